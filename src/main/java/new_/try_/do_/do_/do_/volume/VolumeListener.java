/*
 * Callback for each volume ratio that VolumeObserver reports.
 */
package new_.try_.do_.do_.do_.volume;

public interface VolumeListener {

    void onVolumeChanged(float volume);
}
