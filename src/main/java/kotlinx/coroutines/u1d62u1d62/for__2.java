/*
 * A single static method forwards a function to the same package's new__2.do__4 and returns its
 * result unchanged.
 */
package kotlinx.coroutines.u1d62u1d62;

import kotlin.jvm.if_.throw_;
import kotlin.native_;

public final class for__2 {

    public static final <T> do_<T> do__4(throw_<? super if_<? super T>, ? super kotlin.coroutines.for__2<? super native_>, ? extends Object> function) {
        return new__2.do__4(function);
    }
}
