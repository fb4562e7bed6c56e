/*
 * Collects the ApplicationComponent and builds a ConsentFormModule from it. setComponent must come
 * before build, because build uses whatever component is held, which is null if none was set.
 */
package app.referrer.inject;

import com.google.android.play.core.internal.finally_;

public final class ConsentFormModuleBuilder {
    private ApplicationComponent component;

    ConsentFormModuleBuilder(byte[] marker) {
    }

    public final void setComponent(ApplicationComponent component) {
        this.component = component;
    }

    public final ConsentFormModule build() {
        finally_.this__2(component, ApplicationComponent.class);
        return new ConsentFormModule(component);
    }
}
