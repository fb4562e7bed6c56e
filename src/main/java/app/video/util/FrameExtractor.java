/*
 * Grabs one video frame at a given time off the main thread, using MediaMetadataRetriever inside
 * an AsyncTask, then hands the Bitmap to a callback on the main thread.
 */
package app.video.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import app.video.support.AppLogger;

import java.util.HashMap;

public class FrameExtractor {
    public interface FrameCallback{
        void onFrame(Bitmap bitmap);
    }

    public static class FrameTask extends AsyncTask<String, Void, Bitmap> {
        private FrameCallback callback;

        private long positionMs = 0;

        public FrameTask(FrameCallback callback, long positionMs){
            this.callback = callback;
            this.positionMs = positionMs;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String source = params[0];
                // Sources starting with http use the overload that takes a header map, here empty;
                // anything else is treated as a local path.
                if (source.startsWith("http")) {
                    retriever.setDataSource(source, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(source);
                }
                // getFrameAtTime takes microseconds, so 1500 ms becomes 1500000; OPTION_CLOSEST
                // asks for the frame nearest that time, not just a sync frame.
                bitmap = retriever.getFrameAtTime(positionMs*1000, MediaMetadataRetriever.OPTION_CLOSEST);
                retriever.release();
            } catch (Throwable e) {
                // Any failure, including a null source, is logged and leaves bitmap null, which
                // the callback then receives.
                AppLogger.errorWithThrowable("MediaUtils", "MediaUtils doInBackground : " , e);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if(null != callback){
                callback.onFrame(bitmap);
            }
        }
    }

    /**
     * 多线程处理抽取帧操作
     * @param url
     */
    public static void extractFrame(long positionMs, String url, FrameCallback frameCallback){
        // AsyncTask requires execute on the UI thread, and each task instance runs only once, so a
        // new one is built per call.
        new FrameTask(frameCallback, positionMs).execute(url);
    }
}
