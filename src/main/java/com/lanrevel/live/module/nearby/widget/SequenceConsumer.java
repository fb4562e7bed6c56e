/*
 * Applies one sequence-step placement on the main thread by cross-fading a pair: by showFirst it
 * moves, scales and fills one view, posts its appear runnable, and fades the other view out
 * without its click handler.
 */
package com.lanrevel.live.module.nearby.widget;

import io.reactivex.rxjava3.functions.Consumer;

class SequenceConsumer implements Consumer<NearbyLayout.NearbyItemPlacement> {
    final NearbyLayout nearbyLayout;

    SequenceConsumer(NearbyLayout nearbyLayout) {
        this.nearbyLayout = nearbyLayout;
    }

    @Override
    public void accept(NearbyLayout.NearbyItemPlacement rectScalePair) throws Throwable {
        if (rectScalePair == null || rectScalePair.rect == null || rectScalePair.pair == null) {
            return;
        }
        // Both branches mirror each other; with showFirst false the second view takes the entry
        // and the first view leaves.
        if (nearbyLayout.showFirst) {
            if (rectScalePair.pair.first != null && rectScalePair.info != null) {
                rectScalePair.pair.first.setTranslationX(rectScalePair.rect.left * (nearbyLayout.isRtL ? -1 : 1));
                rectScalePair.pair.first.setTranslationY(rectScalePair.rect.top);
                rectScalePair.pair.first.setScaleX(rectScalePair.scale);
                rectScalePair.pair.first.setScaleY(rectScalePair.scale);
                rectScalePair.pair.first.loadNearbyInfo(rectScalePair.info);
                // The appear animation starts from a later message on the view's queue; its end
                // listener then attaches the click handler for this entry.
                rectScalePair.pair.first.post(new FirstAppearRunnable(SequenceConsumer.this, rectScalePair));
            }
            if (rectScalePair.pair.second != null) {
                // The click handler is removed at once, so the fading view stops reporting its old
                // entry.
                rectScalePair.pair.second.setOnClickListener(null);
                rectScalePair.pair.second.startDisappearAnim(1, 400, 600, 0, null);
            }
        } else {
            // With a null info nothing new is shown; only the other view fades out.
            if (rectScalePair.pair.second != null && rectScalePair.info != null) {
                rectScalePair.pair.second.setTranslationX(rectScalePair.rect.left * (nearbyLayout.isRtL ? -1 : 1));
                rectScalePair.pair.second.setTranslationY(rectScalePair.rect.top);
                rectScalePair.pair.second.setScaleX(rectScalePair.scale);
                rectScalePair.pair.second.setScaleY(rectScalePair.scale);
                rectScalePair.pair.second.loadNearbyInfo(rectScalePair.info);
                rectScalePair.pair.second.post(new SecondAppearRunnable(SequenceConsumer.this, rectScalePair));
            }

            if (rectScalePair.pair.first != null) {
                rectScalePair.pair.first.setOnClickListener(null);
                rectScalePair.pair.first.startDisappearAnim(1, 400, 600, 0, null);
            }
        }
    }

}
