/*
 * Connects volume and visibility events to the sessions in SessionRegistry. The registry starts it
 * when the first active session appears and stops it when the last one leaves. startTracking makes
 * this object the ActivityLifecycleTracker listener and registers the volume observer, whose
 * changes then reach every active session. createObserver must run before startTracking or
 * stopTracking, because volumeObserver is assigned only there.
 */
package new_.try_.do_.do_.do_.session;

import android.content.Context;
import android.os.Handler;

import new_.try_.do_.do_.do_.volume.VolumeListener;
import new_.try_.do_.do_.do_.volume.VolumeObserver;
import new_.try_.do_.do_.do_.volume.VolumeObserverFactory;
import new_.try_.do_.do_.do_.volume.VolumeRatio;
import new_.try_.do_.do_.do_.volume.VolumeRatioProvider;

import com.iab.omid.library.vungle.adsession.case__2;
import com.iab.omid.library.vungle.walking.do_;

public class OmidTracker implements VolumeListener, ActivityLifecycleTracker.ForegroundListener {

    private final  VolumeRatioProvider ratioProvider;

    private static OmidTracker instance;

    private SessionRegistry registry;

    private final VolumeObserverFactory observerFactory;

    private  VolumeObserver volumeObserver;

    /**
     * Holds the latest ratio from the observer, between 0 and 1, and stays 0 until the first
     * sample arrives.
     */
    private float volume = 0.0f;


    public OmidTracker(VolumeObserverFactory volumeObserverFactory,VolumeRatioProvider
                       volumeRatioProvider){
        observerFactory = volumeObserverFactory;
        ratioProvider = volumeRatioProvider;
    }

    private SessionRegistry getRegistry() {
        // Resolved on first use, then reused.
        if (registry == null) {
            registry = SessionRegistry.getInstance();
        }
        return registry;
    }
    public static OmidTracker getInstance(){
        // Built on the first call with a default factory and provider, then reused.
        if(instance == null){
            VolumeRatioProvider volumeRatioProvider = new VolumeRatioProvider();
            VolumeObserverFactory volumeObserverFactory = new VolumeObserverFactory();
            instance = new OmidTracker(volumeObserverFactory,volumeRatioProvider);
        }
        return instance;
    }

    /**
     * Handle volume changes and deliver them to the active sessions.
     * @param vol the new volume value provided by the observer.
     */
    @Override
    public void onVolumeChanged(float vol) {
        volume = vol;
        for (case__2 adSession : getRegistry().getActiveSessions()) {
            // Each active session receives the same ratio through if__3 on what catch__2 returns.
            adSession.catch__2().if__3(vol);
        }
    }


    /**
     * Handle visibility changes of the app.
     * @param visible whether the app is visible.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // When visible, for__4 is called on what do_.throw__2 returns; when hidden, catch__2 is
        // called. The choice follows the hidden flag of ActivityLifecycleTracker.
        if (visible) {
            do_.throw__2().for__4();
        } else {
            do_.throw__2().catch__2();
        }
    }

    /**
     * Start listening for volume and visibility changes.
     */
    public void startTracking() {
        // The listener is set before start so that later transitions reach onVisibilityChanged.
        // register, further down, samples the volume once and reports it through onVolumeChanged
        // straight away.
        ActivityLifecycleTracker.getInstance().setListener(this);
        ActivityLifecycleTracker.getInstance().start();
        do_.throw__2().for__4();
        volumeObserver.register();
    }

    /**
     * Stop listening for volume and visibility changes.
     */
    public void stopTracking() {
        do_.throw__2().goto__3();
        ActivityLifecycleTracker.getInstance().stop();
        // stop has already cleared the listener, so no visibility callback arrives after this
        // point.
        volumeObserver.unregister();
    }

    public void createObserver(Context context){
        VolumeRatio ratioCalculator = ratioProvider.createRatio();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Volume changes are then delivered on that thread.
        volumeObserver = observerFactory.create(new Handler(),context,ratioCalculator,this);
    }

    public float getVolume() {
        return volume;
    }
}
