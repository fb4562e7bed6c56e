/*
 * Watches an ad view's hosting activity and reports to a listener through a d_2 object. The
 * constructor registers lifecycle callbacks on an Application and builds the d_2 with k.D() and a
 * runnable that calls a(false). Calling a() sets f and starts the d_2 when k.C() is 2; later
 * resumes call a() again, and pauses call b() on the d_2. c() reports at once when k.C() is 3, and
 * b() unregisters the callbacks and calls c() on the d_2.
 */
package com.anythink.basead.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.anythink.basead.d_2;
import com.anythink.core.common.b.l;
import com.anythink.core.common.e.k;

public final class a_2 {
    d_2 a;
    /**
     * Set to null after unregistering, so each unregister path runs at most once.
     */
    private Application.ActivityLifecycleCallbacks g;
    private View b;
    /**
     * Bound to the first resumed activity unless d() holds; only that activity's events then
     * count.
     */
    private Activity e = null;
    private com.anythink.core.common.e.j c_3;
    private a d;
    /**
     * Set by a(), so a resume restarts the d_2 only after a() was called.
     */
    private boolean f = false;

    public a_2(View view, com.anythink.core.common.e.j adSource, a listener) {
        this.b = view;
        this.c_3 = adSource;
        this.d = listener;

        // Fall back to the SDK's application context when the view's context is not an Application
        Context context = view.getContext().getApplicationContext();
        if (!(context instanceof Application)) {
            context = l.a().e();
        }
        // Final copy for the anonymous class, so destroy unregisters from the same Application
        // that was registered on.
        final Context appContext = context;

        g = new com.anythink.basead.a_2() {
            @Override
            public final void onActivityResumed(Activity activity) {
                // When d() holds, no activity is bound and every activity's events are handled.
                if (a_2.this.e == null && !a_2.this.d()) {
                    a_2.this.e = activity;
                }

                if (a_2.this.e == activity || a_2.this.d()) {
                    a_2.this.e();
                }
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                if (a_2.this.e == activity || a_2.this.d()) {
                    a_2.this.f();
                }
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                if (a_2.this.e == activity || a_2.this.d()) {
                    if (a_2.this.g != null) {
                        ((Application) appContext).unregisterActivityLifecycleCallbacks(a_2.this.g);
                        a_2.this.g = null;
                    }
                }
            }
        };
        try {
            ((Application) context).registerActivityLifecycleCallbacks(g);
        } catch (Exception e) {
            com.anythink.core.common.i.c.a("Error", "Error, cannot registerActivityLifecycleCallbacks here!", l.a().p());
        }

        k k = this.c_3.l;
        // The runnable reports without force, so it reaches the listener only if the view is
        // attached and shown.
        this.a = new d_2(k.D(), new Runnable() {
            @Override
            public final void run() {
                a_2.this.a(false);
            }
        });
    }

    private static void h(a_2 tracker) {
        tracker.a.b();
    }

    /**
     * Unregisters through l.a().e(), not the context captured in the constructor, then calls c()
     * on the d_2.
     */
    public final void b() {
        if (this.g != null) {
            ((Application) l.a().e()).unregisterActivityLifecycleCallbacks(this.g);
            this.g = null;
        }
        this.a.c();
    }

    public final void c() {
        k k = this.c_3.l;
        // With C() equal to 3, the report is forced, skipping the visibility check.
        if (k.C() == 3) {
            a(true);
        }
    }

    private boolean d() {
        return this.c_3.j == 4;
    }

    private void e() {
        if (f) {
            a();
        }
    }

    private void f() {
        this.a.b();
    }

    private void g() {
        if (this.d != null) {
            // The listener call is posted through l.a().a() rather than made directly.
            l.a().a(new Runnable() {
                @Override
                public final void run() {
                    a_2.this.d.a();
                }
            });
        }
    }

    public final void a() {
        // Set before the check so that later resumes call back into here even when nothing starts
        // now.
        f = true;

        k k = this.c_3.l;
        // For example, C() of 2 with D() of 0 starts the d_2; a D() of -1 or a C() of 3 starts
        // nothing.
        if (k.C() == 2 && k.D() >= 0) {
            this.a.a();
        }
    }

    private void a(boolean force) {
        // When j is 2, every report is suppressed, forced ones included.
        if (this.c_3.j == 2) return;

        if (force) {
            g();
            return;
        }

        // Only report when the view is attached and visible
        if (this.b != null && this.b.getParent() != null && this.b.isShown()) {
            g();
        }
    }

    public interface a {
        void a();
    }
}
