/*
 * Watches system settings for changes, turns the music stream volume into a ratio through
 * VolumeRatio, and passes each new value to a VolumeListener. register takes a first sample and
 * reports it before it starts observing. onChange then reports only values that differ from the
 * last one, so the listener sees each distinct level once.
 */
package new_.try_.do_.do_.do_.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final AudioManager audioManager;
    private final VolumeListener listener;
    /**
     * Last reported ratio; an exact float comparison with it decides whether a change is passed
     * on.
     */
    private float lastRatio;
    private final VolumeRatio ratioCalculator;

    public VolumeObserver(Handler handler, Context context,VolumeRatio volumeRatioCalculator,
                          VolumeListener listener) {

        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ratioCalculator = volumeRatioCalculator;
        this.listener = listener;
    }

    private boolean hasChanged(float newRatio) {
        return newRatio != lastRatio;
    }

    private float readCurrentRatio() {
        // For example, 7 out of a maximum of 15 gives about 0.467, and a maximum of zero gives 0.
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return ratioCalculator.computeRatio(streamVolume, streamMaxVolume);
    }

    private void notifyListener() {
        listener.onVolumeChanged(lastRatio);
    }

    public void register() {
        //first sample
        lastRatio = readCurrentRatio();
        notifyListener();
        // Passing true also watches URIs below this one, so any system setting change triggers a
        // read. onChange then drops it if the volume is unchanged.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float ratio = readCurrentRatio();
        if (!hasChanged(ratio)) return;

        lastRatio = ratio;
        notifyListener();
    }
}
