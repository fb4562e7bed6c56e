/*
 * Returns a new VolumeRatio on each call, as OmidTracker.createObserver needs.
 */
package new_.try_.do_.do_.do_.volume;

public class VolumeRatioProvider {
    public VolumeRatio createRatio(){
        return new VolumeRatio();
    }
}
