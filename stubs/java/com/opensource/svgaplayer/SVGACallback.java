// Stand-in for SVGAPlayer's SVGACallback (SVGAPlayer is JitPack only, not served): playback events.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onStep(int frame, double percentage);

    void onRepeat();
}
