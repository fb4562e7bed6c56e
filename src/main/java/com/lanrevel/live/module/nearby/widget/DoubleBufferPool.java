/*
 * Hands out items in batches from one of two lists while the other list waits for the next refill.
 * Before the first refill, acquire only notifies the listener and returns an empty list; the first
 * refill fills list 0 and makes it active. Later refills replace the standby list, and acquire
 * switches to that list once the active one runs dry, notifying the listener again.
 */
package com.lanrevel.live.module.nearby.widget;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class DoubleBufferPool<K> {

    public interface PoolEmptyListener {

        void onPoolEmpty();
    }

    private SparseArray<List<K>> buckets = new SparseArray<>();

    private int activeIndex = -1;

    private PoolEmptyListener callback;

    public DoubleBufferPool(PoolEmptyListener callback) {
        this.callback = callback;
        buckets.put(0, new ArrayList<>());
        buckets.put(1, new ArrayList<>());
    }

    /**
     * While one list is active, source replaces the contents of the other, so a refill never
     * disturbs items still being handed out.
     */
    public void refill(List<K> source) {
        synchronized (this) {
            if (activeIndex == -1) {
                activeIndex = 0;
                buckets.get(0).addAll(source);
            } else {
                if (activeIndex == 0) {
                    buckets.get(1).clear();
                    buckets.get(1).addAll(source);
                } else {
                    buckets.get(0).clear();
                    buckets.get(0).addAll(source);
                }
            }
        }
    }

    public List<K> acquire(int size) {
        synchronized (this) {
            if (activeIndex == -1) {
                callback.onPoolEmpty();
                return new ArrayList<>();
            }
            List<K> result = new ArrayList<>();
            // Clamps to what is left: with 2 items left and size 5, it takes 2, which empties the
            // list and triggers the switch below.
            if (size > buckets.get(activeIndex).size()) {
                size = buckets.get(activeIndex).size();
            }
            for (int i = 0; i < size; i++) {
                result.add(buckets.get(activeIndex).get(i));
            }
            for (int i = 0; i < size; i++) {
                buckets.get(activeIndex).remove(result.get(i));
            }
            if (buckets.get(activeIndex).isEmpty()) {
                if (activeIndex == 0) {
                    activeIndex = 1;
                } else {
                    activeIndex = 0;
                }
                callback.onPoolEmpty();
            }
            return result;
        }
    }

}
