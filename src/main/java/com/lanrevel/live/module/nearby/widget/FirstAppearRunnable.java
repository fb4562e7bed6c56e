/*
 * Posted by SequenceConsumer onto the pair's first view; starts that view's appear animation with
 * a FirstAppearEndListener, which adds the click handler once the animation ends.
 */
package com.lanrevel.live.module.nearby.widget;

class FirstAppearRunnable implements Runnable {
    final SequenceConsumer consumer;
    final NearbyLayout.NearbyItemPlacement placement;

    FirstAppearRunnable(SequenceConsumer consumer, NearbyLayout.NearbyItemPlacement placement) {
        this.consumer = consumer;
        this.placement = placement;
    }

    @Override
    public void run() {
        placement.pair.first.startAppearAnim(1, 800, 1200, 0, new FirstAppearEndListener(FirstAppearRunnable.this));
    }
}
