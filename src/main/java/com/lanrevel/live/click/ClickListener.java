/*
 * Adapts View clicks to one shared callback, so a single ClickCallback can serve many views by
 * giving each listener a fixed source id.
 */
package com.lanrevel.live.click;

import android.view.View;

/**
 * Click listener of data-binding layouts: passes each click on to the binding with the id of the
 * view it was set on.
 */
public final class ClickListener implements View.OnClickListener {

    private final ClickCallback mListener;
    private final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The id comes from construction, not from the clicked view, so two listeners built with
        // the same id cannot be told apart by it.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
