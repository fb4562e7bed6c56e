// Stand-in for SVGAPlayer's SVGAParser (SVGAPlayer is JitPack only, not served): decodes .svga
// sources. The stand-in reads the source and hands back an entity without frames; an unreadable
// source reports onError.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> files);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final SVGAParser SHARED = new SVGAParser();

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    /**
     * Reads and answers on the calling thread before returning, where SVGAPlayer decodes on its
     * own worker thread and posts the result to the main thread; playCallback and alias are
     * ignored, and nothing is cached under cacheKey.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        boolean ok = true;
        try {
            byte[] buffer = new byte[4096];
            while (inputStream.read(buffer) > 0) {
                // read through the source
            }
        } catch (IOException e) {
            ok = false;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (callback == null) return;
        if (ok) callback.onComplete(new SVGAVideoEntity(cacheKey));
        else callback.onError();
    }

    /** Downloads off the main thread; the result arrives on the main thread. */
    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok;
            try (InputStream in = url.openStream()) {
                byte[] buffer = new byte[4096];
                while (in.read(buffer) > 0) {
                    // read through the source
                }
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
            final boolean done = ok;
            if (callback != null) {
                main.post(() -> {
                    if (done) callback.onComplete(new SVGAVideoEntity(url.toString()));
                    else callback.onError();
                });
            }
        }).start();
    }
}
