/*
 * Turns loaded subscription products into the plan list for VipSubActivity and supplies the banner
 * content. onSkuItemsLoaded, an override that receives products keyed by placement, keeps the
 * SUBSCRIBE products, works out which plan the user already owns, and posts the result to skuData.
 * buildPrivilegeDesList fills two parallel lists: page titles matched against the activity's
 * source extra, and banner descriptions. isFreeTrialItem checks current and restored purchases to
 * decide whether a plan still offers a trial.
 */
package com.lanrevel.live.module.billing.vip;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.lanrevel.live.R;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.module.billing.purchase.PurchaseRestorer;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.purchase.SkuPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipSubViewModel extends PurchaseViewModel {

    /**
     * Observed by VipSubActivity and written only with setValue, which requires the main thread,
     * so onSkuItemsLoaded must run there.
     */
    public MutableLiveData<List<VipSkuItem>> skuData = new MutableLiveData<>();
    public List<String> pageTitles = new ArrayList<>();
    public List<PrivilegeDescription> privilegeDesList = new ArrayList<>();


    @Override
    public void onSkuItemsLoaded(Map<Integer, List<SkuItem>> itemsMap) {
        List<SkuItem> skuItemList = itemsMap.get(SkuPlacement.SUBSCRIBE.value);
        // Missing or empty products post nothing, so observers keep the previous list.
        if (skuItemList == null || skuItemList.isEmpty()) return;

        List<VipSkuItem> vipSkuItems = new ArrayList<>();

        // A lifetime VIP sees every active plan with the flag set to false, so nothing is
        // recommended.
        if (AccountBalance.getInstance().hasLifetimeVip()) {
            for (int i = 0; i < skuItemList.size(); i++) {
                SkuItem skuItem = skuItemList.get(i);
                if (skuItem.isActive) {
                    vipSkuItems.add(new VipSkuItem(skuItem, false));
                }
            }
            skuData.setValue(vipSkuItems);
            return;
        }

        // Walks backwards to find the owned plan. Only products with a purchase count, and each
        // must be longer than baseMonths so far; the first PURCHASED one becomes baseSkuItem, and
        // a non-purchased one still raises baseMonths. For example, with months [1,3,12] and only
        // the 3-month plan purchased, baseSkuItem is the 3-month plan and baseMonths is 3. If the
        // 12-month plan had a pending purchase, baseMonths would be 12 and there would be no base.
        SkuItem baseSkuItem = null;
        int baseMonths = -1;
        for (int i = skuItemList.size() - 1; i >= 0; i--) {
            SkuItem sItem = skuItemList.get(i);
            if (sItem.purchase == null) {
                continue;
            }
            if (sItem.months <= baseMonths) {
                continue;
            }
            if (sItem.purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                baseSkuItem = sItem;
                baseMonths = sItem.months;
                break;
            }
            baseMonths = sItem.months;
        }

        // Keeps active products plus the owned one even if it is inactive, and drops any other
        // product of the same length as the owned plan. The flag passed is true only for plans
        // longer than baseMonths; with baseMonths 3, that is the 12-month plan. Recommended needs
        // both the product's isSelected and the item's checked flag.
        for (int i = 0; i < skuItemList.size(); i++) {
            SkuItem skuItem = skuItemList.get(i);
            if (skuItem.isActive || skuItem == baseSkuItem) {
                if (baseSkuItem != null && baseSkuItem != skuItem &&
                        skuItem.months == baseSkuItem.months) {
                    continue;
                }
                VipSkuItem vipSkuItem = new VipSkuItem(skuItem, skuItem.months > baseMonths);
                vipSkuItem.recommended = skuItem.isSelected && vipSkuItem.checked;
                vipSkuItems.add(vipSkuItem);
            }
        }
        skuData.setValue(vipSkuItems);
    }

    /**
     * Appends eight titles and eight descriptions in page order, so a title's position is its
     * banner page. Calling it on filled lists would duplicate them, which is why callers check for
     * empty first.
     */
    public final void buildPrivilegeDesList(){
        pageTitles.add("language");
        pageTitles.add("home_page_vip_dialog");
        pageTitles.add("nearby");
        pageTitles.add("free_message_dialog");
        pageTitles.add("private_video");
        pageTitles.add("unique_logo");
        pageTitles.add("remove_ad");
        pageTitles.add("view_more_video");

        privilegeDesList.add(new PrivilegeDescription(R.string.vip_des_high_speed_game_title_text,
                R.color.vip_des_title_text_purple_1, R.string.vip_des_high_speed_game_content_text,
                R.drawable.vip_des_high_speed_img));
        privilegeDesList.add(new PrivilegeDescription(R.string.vip_des_deeper_discount_title_text,
                R.color.vip_des_title_text_red, R.string.vip_des_deeper_discount_content_text,
                R.drawable.vip_des_discount_img));
        privilegeDesList.add(new PrivilegeDescription(R.string.vip_des_simutaneos_access_title_text,
                R.color.vip_des_title_text_green_2, R.string.vip_des_simultaneous_access_content_text,
                R.drawable.vip_des_simutaneos_access_img));
        privilegeDesList.add(new PrivilegeDescription(R.string.vip_des_exclusive_badge_title_text,
                R.color.vip_des_title_text_purple, R.string.vip_des_exclusive_badge_content_text,
                R.drawable.vip_des_filter_img));
        privilegeDesList.add(new PrivilegeDescription(R.string.vip_des_efficient_matching_title_text,
                R.color.vip_des_title_text_orange, R.string.vip_des_efficient_matching_content_text,
                R.drawable.vip_des_efficient_matching_img));
        privilegeDesList.add(new PrivilegeDescription(R.string.vip_des_high_quality_video_title_text,
                R.color.vip_des_title_text_big_gap, R.string.vip_des_high_quality_video_content_text,
                R.drawable.vip_des_high_quality_img));
        privilegeDesList.add(new PrivilegeDescription(R.string.vip_des_additional_focus_title_text,
                R.color.vip_des_title_text_blue, R.string.vip_des_additional_focus_content_text,
                R.drawable.vip_des_focus_img));
        privilegeDesList.add(new PrivilegeDescription(R.string.vip_des_coin_gift_title_text,
                R.color.vip_des_title_text_green, R.string.vip_des_coin_gift_content_text,
                R.drawable.vip_des_coin_gift_img));
    }
    public List<PrivilegeDescription> getPrivilegeDesList(){
        if (privilegeDesList.isEmpty()){
            buildPrivilegeDesList();
        }
        return privilegeDesList;
    }

    /**
     * True only when the product is flagged isProbation, has a non-empty freeTrialPeriod and has
     * no current purchase in billingPresent, and restored purchases are loaded and hold no entry
     * for it. A null restored map means no trial.
     */
    public boolean isFreeTrialItem(SkuItem item) {
        if (item == null ) return false;
        Map<String, PurchaseHistoryRecord> restoredPurchases = PurchaseRestorer.getInstance().restoredPurchases;
        return item.isProbation && !TextUtils.isEmpty(item.freeTrialPeriod) && (billingPresent.purchases.get(item.productId) == null)
                && (restoredPurchases != null && (restoredPurchases.isEmpty() || restoredPurchases.get(item.productId) == null));
    }

    /**
     * Holds resource ids for one banner page: title text and colour, body text and image. The
     * constructor's iconRes is stored as imageRes.
     */
    public static class PrivilegeDescription {
        public int titleRes;
        public int titleColorRes;
        public int contentRes;
        public int imageRes;

        public PrivilegeDescription(int titleRes, int titleColorRes, int contentRes, int iconRes) {
            this.titleRes = titleRes;
            this.titleColorRes = titleColorRes;
            this.contentRes = contentRes;
            this.imageRes = iconRes;
        }
    }

}
