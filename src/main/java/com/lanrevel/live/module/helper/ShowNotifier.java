/*
 * A shared broadcaster that passes a string to registered ShowListeners and holds an integer
 * status. setStatus records the status only while CountDownManager is counting, and isReady checks
 * it against 258.
 */
package com.lanrevel.live.module.helper;

import java.util.ArrayList;
import java.util.List;

public class ShowNotifier {
    public static ShowNotifier instance = new ShowNotifier();
    public List<ShowListener> listeners = new ArrayList<>();
    public int status;

    public interface ShowListener {
        void onShow(String str);
    }

    public static ShowNotifier getInstance() {
        if (instance == null) {
            synchronized (ShowNotifier.class) {
                if (instance == null) {
                    instance = new ShowNotifier();
                }
            }
        }
        return instance;
    }

    public void addListener(ShowListener showListener) {
        // Duplicates are ignored, so a listener is called once per notifyShow.
        if (!this.listeners.contains(showListener)) {
            this.listeners.add(showListener);
        }
    }

    public void removeListener(ShowListener showListener) {
        if (this.listeners.indexOf(showListener) != -1) {
            this.listeners.remove(showListener);
        }
    }

    public void notifyShow(String str) {
        if (!this.listeners.isEmpty()) {
            for (ShowListener showListener : this.listeners) {
                showListener.onShow(str);
            }
        }
    }

    // The status is only recorded while a countdown is running.
    public void setStatus(int i) {
        // Once recorded, the value stays after the countdown ends, because only a later setStatus
        // during a count can change it.
        if (CountDownManager.getInstance().isCounting()) {
            this.status = i;
        }
    }

    public boolean isReady() {
        return this.status == 258;
    }
}
