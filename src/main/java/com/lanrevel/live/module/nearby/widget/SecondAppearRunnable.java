/*
 * Posted by SequenceConsumer onto the pair's second view; starts that view's appear animation with
 * a SecondAppearEndListener, which adds the click handler once the animation ends.
 */
package com.lanrevel.live.module.nearby.widget;

class SecondAppearRunnable implements Runnable {
    final SequenceConsumer consumer;
    final NearbyLayout.NearbyItemPlacement placement;

    SecondAppearRunnable(SequenceConsumer consumer, NearbyLayout.NearbyItemPlacement placement) {
        this.consumer = consumer;
        this.placement = placement;
    }

    @Override
    public void run() {
        placement.pair.second.startAppearAnim(1, 800, 1200, 0, new SecondAppearEndListener(SecondAppearRunnable.this));

    }
}
