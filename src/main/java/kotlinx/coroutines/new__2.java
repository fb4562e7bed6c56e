/*
 * Static forwarders that pass every argument unchanged to the same-named static methods of try__2
 * and return that call's result; they add no logic, state or checks of their own.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class new__2 {

    /**
     * The trailing int and Object are passed along exactly as received, so how they are read is
     * decided entirely by try__2.if__3.
     */
    public static u1d62 if__3(abstract_ coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, kotlin.jvm.if_.throw_ function, int i, Object obj) {
        return try__2.if__3(coroutineScope, coroutineContext, coroutineStart, function, i, obj);
    }

    public static final <T> Object for__4(CoroutineContext coroutineContext, kotlin.jvm.if_.throw_<? super abstract_, ? super kotlin.coroutines.for__2<? super T>, ? extends Object> function, kotlin.coroutines.for__2<? super T> continuation) {
        return try__2.for__4(coroutineContext, function, continuation);
    }

    public static final u1d62 do__4(abstract_ coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, kotlin.jvm.if_.throw_<? super abstract_, ? super kotlin.coroutines.for__2<? super kotlin.native_>, ? extends Object> function) {
        return try__2.do__4(coroutineScope, coroutineContext, coroutineStart, function);
    }
}
