package new_.case_.system.util;

/**
 * Calls to ignore have no effect, and the argument is evaluated only for its side effects.
 */
public class NoOp {

    /**
     * Does nothing with the given value.
     *
     * @param value Ignored.
     */
    public static final void ignore(String value) {}

}
