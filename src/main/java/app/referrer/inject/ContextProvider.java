/*
 * Supplies the Context stored in an ApplicationComponent each time a() is called, passing it
 * through finally_.catch__2 before returning it. The factories in this package read their Context
 * from it.
 */
package app.referrer.inject;

import android.content.Context;

import com.google.android.play.core.internal.finally_;
import com.google.android.play.core.internal.u2bd;

public final class ContextProvider implements u2bd<Context> {

    @Override
    public final Context a() {
        final Context result = holder.getContext();
        finally_.catch__2(result);
        return result;
    }

    public ContextProvider(ApplicationComponent holder) {
        this.holder = holder;
    }

    private final ApplicationComponent holder;
}
