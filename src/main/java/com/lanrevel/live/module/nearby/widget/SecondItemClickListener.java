/*
 * On tap, follows the end listener back to its runnable and passes that placement's entry to the
 * layout's onClickNearbyInfo callback.
 */
package com.lanrevel.live.module.nearby.widget;

import android.view.View;

class SecondItemClickListener implements View.OnClickListener {
    final SecondAppearEndListener endListener;

    SecondItemClickListener(SecondAppearEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onClick(View v) {
        endListener.runnable.consumer.nearbyLayout.callBack.onClickNearbyInfo(endListener.runnable.placement.info);
    }
}
