// Stand-in for Fresco's RenderScriptBlurFilter (com.facebook.fresco:imagepipeline 2.6.0): RenderScript
// does not run on this host, so it answers that it can't be used and BlurPostProcessor takes Fresco's
// own Java blur (IterativeBoxBlurFilter).
package com.facebook.imagepipeline.filter;

public abstract class RenderScriptBlurFilter {

    public static boolean canUseRenderScript() {
        return false;
    }
}
