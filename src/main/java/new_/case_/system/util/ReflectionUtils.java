package new_.case_.system.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReflectionUtils {
    /**
     * Map of wrapper classes to their primitive types, plus identity entries for the primitive types
     */
    private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        wrapperToPrimitive = new HashMap<>();
        wrapperToPrimitive.put(Boolean.class, Boolean.TYPE);
        wrapperToPrimitive.put(Byte.class, Byte.TYPE);
        wrapperToPrimitive.put(Character.class, Character.TYPE);
        wrapperToPrimitive.put(Short.class, Short.TYPE);
        wrapperToPrimitive.put(Integer.class, Integer.TYPE);
        wrapperToPrimitive.put(Float.class, Float.TYPE);
        wrapperToPrimitive.put(Long.class, Long.TYPE);
        wrapperToPrimitive.put(Double.class, Double.TYPE);

        // identity entries for the primitive types
        wrapperToPrimitive.put(Boolean.TYPE, Boolean.TYPE);
        wrapperToPrimitive.put(Byte.TYPE, Byte.TYPE);
        wrapperToPrimitive.put(Character.TYPE, Character.TYPE);
        wrapperToPrimitive.put(Short.TYPE, Short.TYPE);
        wrapperToPrimitive.put(Integer.TYPE, Integer.TYPE);
        wrapperToPrimitive.put(Float.TYPE, Float.TYPE);
        wrapperToPrimitive.put(Long.TYPE, Long.TYPE);
        wrapperToPrimitive.put(Double.TYPE, Double.TYPE);
    }


    /**
     * Converts an array of arguments into an array of classes.
     *
     * @param args Arguments
     * @return Array of classes.
     */
    private static Class<?>[] toClasses(Object... args) {
        // Null or empty args give a null array, which parametersMatch treats as a request for no
        // parameters.
        Class<?> list[] = null;

        if (args != null && args.length > 0) {
            list = new Class[args.length];

            for (int i = 0; i < args.length; i++) {
                Object object = args[i];
                // A TypedValue2 supplies its declared type, so a parameter can be matched by that
                // type instead of the runtime class.
                if (object != null && object instanceof TypedValue2) {
                    list[i] = ((TypedValue2) object).type;
                } else {
                    // A null argument leaves a null type in the array.
                    list[i] = object == null ? null : object.getClass();
                }
            }
        }

        return list;
    }

    /**
     * Find a method of the given name using the given parameter types.
     *
     * @param theClass       Class that holds the static method to find.
     * @param name           Name of the method to lookup.
     * @param parameterTypes Method parameter types.
     * @return Method reference
     * @throws NoSuchMethodException Couldn't find method.
     */
    private static Method findMethod(Class<?> theClass, String name, Class... parameterTypes) throws NoSuchMethodException {
        // Only declared methods are searched at each level, so inherited and private methods are
        // found by walking up the superclass chain.
        Method method = matchMethod(theClass.getDeclaredMethods(), name, parameterTypes);
        if (method == null) {
            if (theClass.getSuperclass() == null) {
                throw new NoSuchMethodException();
            } else {
                return findMethod(theClass.getSuperclass(), name, parameterTypes);
            }
        }
        // Access checks are turned off so that private and package-private methods can be invoked.
        method.setAccessible(true);
        return method;
    }

    /**
     * Convert the TypedValue args to an array of values.
     *
     * @param args Arguments
     * @return An array of value elements.
     */
    private static Object[] toArgs(Object... args) {
        Object list[] = null;

        if (args != null && args.length > 0) {
            list = new Object[args.length];

            for (int i = 0; i < args.length; i++) {
                Object object = args[i];
                // A TypedValue2 is unwrapped to its value, so the value array stays aligned with
                // the type array from toClasses.
                if (object != null && object instanceof TypedValue2) {
                    list[i] = ((TypedValue2) object).value;
                } else {
                    list[i] = object;
                }
            }
        }
        return list;
    }

    /**
     * Invoke a method of the class using the given parameters.
     *
     * @param theClass Class that holds the static method to find.
     * @param method   Name of the method to lookup.
     * @param args     Method arguments.
     * @throws NoSuchMethodException    Couldn't find method.
     * @throws IllegalAccessException   Illegal access to the method.
     * @throws InvocationTargetException Exception while invoking.
     */
    public static void invokeStatic(Class<?> theClass, String method, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The receiver is null, so only static methods can be invoked.
        findMethod(theClass, method, toClasses(args)).invoke(null, toArgs(args));
    }

    private static Method matchMethod(Method[] allMethods, String name, Class<?>[] parameterTypes) {
        // The first name match whose parameters fit is returned, so with overloads the result
        // depends on the order of getDeclaredMethods.
        Objects.requireNonNull(name, "Method name must not be null.");
        for (Method method : allMethods) {
            if (method.getName().equals(name)) {
                if (parametersMatch(method.getParameterTypes(), parameterTypes)) {
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * Invoke the given class name with the given method name using the given arguments.
     *
     * @param className Class name
     * @param methodName Method name
     * @param args Arguments
     */
    public static void invokeStaticByName(String className, String methodName, Object... args) {
        try {
            // Every failure, whether the class or method is missing or the method itself throws,
            // is swallowed and nothing is reported.
            Class<?> theClass = Class.forName(className);
            invokeStatic(theClass, methodName, args);
        } catch (Exception ignore) {}
    }

    private static boolean parametersMatch(Class<?>[] allParametersTypes, Class<?>[] parameterTypes) {
        if (allParametersTypes == null) {
            if (parameterTypes == null || parameterTypes.length == 0) {
                return true;
            }
            return false;
        }
        if (parameterTypes == null) {
            if (allParametersTypes.length == 0) {
                return true;
            } else {
                return false;
            }
        }
        if (allParametersTypes.length != parameterTypes.length) {
            return false;
        }
        for (int i = 0; i < allParametersTypes.length; i++) {
            // Assignability covers subclasses, and when it fails the map lets a wrapper match its
            // primitive, for example Integer with int.
            if (!allParametersTypes[i].isAssignableFrom(parameterTypes[i])) {
                // ok, maybe auto/un boxing
                if (!wrapperToPrimitive.containsKey(allParametersTypes[i]) || !wrapperToPrimitive.get(allParametersTypes[i]).equals(wrapperToPrimitive.get(parameterTypes[i]))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An object of this class allows you to create a tuple with an object type and an object.
     */
    public static class TypedValue2<T> {

        public Class<? extends T> type;
        public T value;

    }

}
