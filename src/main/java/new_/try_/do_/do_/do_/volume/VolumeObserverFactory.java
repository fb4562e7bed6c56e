/*
 * Builds a VolumeObserver from its four parts, letting OmidTracker take a replacement factory
 * through its constructor.
 */
package new_.try_.do_.do_.do_.volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
 public VolumeObserver create(Handler handler, Context context,
                              VolumeRatio volumeRatioCalculator, VolumeListener listener){

    return new VolumeObserver(handler,context,volumeRatioCalculator,listener);
 }
}
