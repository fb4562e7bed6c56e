/*
 * Keeps the dialog's progress flag and the currently chosen pre-payment item, and exposes the
 * manager's item list to the fragment.
 */
package com.lanrevel.live.module.billing.channel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrevel.live.module.billing.channel.base.PrePaymentItem;
import com.lanrevel.live.module.billing.channel.base.PrePaymentManager;

import java.util.List;

public class PayChannelsViewModel extends ViewModel {

    public MutableLiveData<Boolean> progressEvent = new MutableLiveData<>(false);
    public PrePaymentItem mCurrentPrePaymentItem;

    /**
     * Builds the manager's items only when its list is empty. It then points
     * mCurrentPrePaymentItem at the first selected item, or leaves the old value when no item is
     * selected, and returns the manager's own list rather than a copy.
     */
    public List<PrePaymentItem> buildPrePaymentItems(PrePaymentManager prePaymentManager) {
        if (prePaymentManager.items.isEmpty()) {
            prePaymentManager.buildPaymentItems();
        }

        for (PrePaymentItem item : prePaymentManager.items) {
            if (item.selected) {
                mCurrentPrePaymentItem = item;
                break;
            }
        }

        return prePaymentManager.items;
    }
}
