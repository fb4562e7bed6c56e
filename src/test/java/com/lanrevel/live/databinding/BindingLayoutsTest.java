/*
 * Runs one parameterized case for each layout that the generated data-binding mapper knows. The
 * parameter list comes from the mapper's private tag table, read by reflection. Each case inflates
 * its layout through DataBindingUtil inside a Material-themed context. It then checks that the
 * binding's class name follows the layout name, that the root maps back to the same binding, and
 * that every public view or nested-binding field of the generated binding class is filled.
 */
package com.lanrevel.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrevel.live.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout the app's DataBinderMapperImpl names inflates through DataBindingUtil into its
 * *BindingImpl, and every view and included binding the binding class declares is found.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * Each tag has the form "layout/<name>_0". The TreeSet sorts the names for a stable case
     * order. The substring drops the "layout/" prefix and the two-character "_0" suffix, so
     * "layout/activity_main_0" gives the case "activity_main".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() throws Exception {
        // the mapper's own tag table: "layout/<name>_0" -> R.layout id
        Class<?> map = Class.forName("com.lanrevel.live.DataBinderMapperImpl$LayoutIdMap");
        // The field is static, so f.get(null) reads it without a mapper instance.
        Field f = map.getDeclaredField("layoutIds");
        f.setAccessible(true);
        Collection<Object[]> names = new ArrayList<>();
        for (Object tag : new TreeSet<>(((Map<?, ?>) f.get(null)).keySet())) {
            String t = (String) tag;
            names.add(new Object[] {t.substring("layout/".length(), t.length() - 2)});
        }
        return names;
    }

    private final String name;

    public BindingLayoutsTest(String name) {
        this.name = name;
    }

    /**
     * Layouts holding Fresco views need Fresco before inflation. The guard keeps the setup from
     * running again for each parameterized case in the same JVM.
     */
    @Before
    public void initFresco() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
    }

    @Test
    public void inflatesThroughTheMapperAndFindsTheDeclaredViews() throws Exception {
        // Material Components widgets in the layouts inflate only under a MaterialComponents
        // theme, so the inflater gets a themed wrapper of the application.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light_NoActionBar);
        // getIdentifier returns 0 when no layout of that name exists. The assertNotNull below then
        // fails with the layout name as its message.
        int layoutId = context.getResources().getIdentifier(name, "layout", context.getPackageName());
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);

        assertNotNull(name, binding);
        StringBuilder cls = new StringBuilder();
        // Builds the expected class name from the layout name. "activity_main" splits into
        // "activity" and "main", becomes "ActivityMain", and the assert then expects
        // "ActivityMainBindingImpl".
        for (String part : name.split("_")) {
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        assertEquals(cls + "BindingImpl", binding.getClass().getSimpleName());
        // getBinding on the root finds the binding stored on it during inflation. Getting the same
        // instance back shows the root is tied to this binding.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // The generated *BindingImpl extends the *Binding class, which declares the public view
        // fields, so the fields are read from the superclass.
        for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
            // Only public instance fields typed as a View or a ViewDataBinding count. Statics and
            // other members are skipped.
            if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())
                    && (View.class.isAssignableFrom(field.getType())
                    || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
        }
    }
}
