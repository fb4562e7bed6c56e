/*
 * Runs the VIP subscription screen: a privilege banner with dot indicators, a three-column grid of
 * plans from VipSubViewModel, and a subscribe button. The ViewModel posts plans to skuData, and
 * updateSkuList applies them while keeping or picking a selection. Card taps come back through
 * onItemClick, and the subscribe button either buys the selected plan or first asks an existing
 * VIP to confirm through ResubReminderDialog. Purchase results arrive on resultLiveData, and a
 * success shows VipSubscribedDialog, whose dismissal closes the screen. mSelectedSkuItem is the
 * shared selection read by subscribing, by the trial notice and by list refreshes.
 */
package com.lanrevel.live.module.billing.vip;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.BaseActivity;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.databinding.ActivityVipSubBinding;
import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.purchase.SkuPlacement;
import com.lanrevel.live.module.helper.ShowNotifier;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.ToastUtils;
import com.lanrevel.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class VipSubActivity extends BaseActivity implements ItemClickListener<VipSkuItem> {
    private static final String TAG = "VipSubActivity";

    private ActivityVipSubBinding mBinding;
    private VipSubViewModel vipSubViewModel;
    private VipSkuItem mSelectedSkuItem;
    private MultiTypeAdapter multiTypeAdapter;

    /**
     * Starts the screen with a "source" extra, which setUpBannerView looks up among the page
     * titles to choose the first banner page. The slide-in transition is only applied when the
     * caller is an Activity.
     */
    public static void launch(Context context, String source) {
        Intent intent = new Intent(context, VipSubActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_open_flip);
        }
    }

    private void onCloseButtonClick(View view) {
        onClickedClose(view);
    }

    private void onSubButtonClick(View view) {
        onClickedSub(view);
    }

    private void onPurchaseResult(PurchaseViewModel.PurchaseResult result) {
        handlePurchaseResult(result);
    }

    private void onSkuListChanged(List<VipSkuItem> list) {
        updateSkuList(list);
    }

    /**
     * Runs when the success dialog is dismissed: it reports a status to ShowNotifier, then closes
     * the screen with the same exit animation as the close button.
     */
    private void onSubscribedDismissed(DialogInterface dialog) {
        ShowNotifier.getInstance().setStatus(257);
        finish();
        overridePendingTransition(R.anim.activity_open_right, R.anim.activity_close_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_vip_sub);
        mBinding.ivClose.setOnClickListener(this::onCloseButtonClick);
        mBinding.realSub.setOnClickListener(this::onSubButtonClick);
        ShowNotifier.getInstance().setStatus(258);
        // The ready flag stays true for the activity's lifetime; onDestroy sets it back to false.
        AppState.setReady(true);
        initData();
    }

    public void initData() {
        // The ViewModel is scoped to this activity through NewInstanceFactory, so it survives
        // configuration changes and needs a no-argument constructor.
        vipSubViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(VipSubViewModel.class);
        vipSubViewModel.setUp(this, getSupportFragmentManager(),TAG);
        // Only plans for the SUBSCRIBE placement are wanted, and onSkuItemsLoaded reads the same
        // placement key.
        vipSubViewModel.billingPresent.placementId = SkuPlacement.SUBSCRIBE.value;
        // Observers are attached before fetchSkuItem so that the first plan list and any purchase
        // result reach updateSkuList and handlePurchaseResult.
        vipSubViewModel.skuData.observe(this,this::onSkuListChanged);
        vipSubViewModel.resultLiveData.observe(this,this::onPurchaseResult);

        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(VipSkuItem.class,new VipSubItemBinder(this,vipSubViewModel));
        mBinding.subItem.setLayoutManager(new GridLayoutManager(this,3));
        mBinding.subItem.setAdapter(multiTypeAdapter);
        // The spinner stays up until updateSkuList receives a non-empty list.
        mBinding.progressBar.changeVisibility(View.VISIBLE);
        vipSubViewModel.fetchSkuItem(false);
        setUpBannerView();
    }

    public void onClickedClose(View view) {
        finish();
        overridePendingTransition(R.anim.activity_open_right, R.anim.activity_close_right);
    }

    /**
     * Does nothing until a plan is selected. A VIP user must confirm through ResubReminderDialog
     * first; everyone else goes straight to the purchase flow for the selected plan.
     */
    public void onClickedSub(View view) {
        if (mSelectedSkuItem == null) {
            return;
        }
        if (AccountBalance.getInstance().isVip()) {
            showUnbindDialog();
        } else {
            vipSubViewModel.onSkuItemClick(mSelectedSkuItem.skuItem);
        }
    }

    private void setUpBannerView(){
        // buildPrivilegeDesList appends titles and descriptions together, so it is only called
        // while the titles are still empty.
        if (vipSubViewModel.pageTitles.isEmpty()){
            vipSubViewModel.buildPrivilegeDesList();
        }
        // Relies on the extras that launch sets. A source missing from pageTitles gives -1 and
        // falls back to page 0; for example, "nearby" maps to page 2.
        int index = vipSubViewModel.pageTitles.indexOf(getIntent().getExtras().getString("source"));
        if (index >= vipSubViewModel.pageTitles.size() || index <= 0){
            index = 0;
        }
        List<TextView> indicators = new ArrayList<>();
        for (int i = 0; i < vipSubViewModel.getPrivilegeDesList().size(); i++) {
            TextView point = new TextView(this);
            // Each dot is 6dp square with 3dp of margin on either side, and the first dot starts
            // highlighted.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtils.dpToPx(6.0F), ResourceUtils.dpToPx(6.0F));
            if (i == 0) {
                point.setBackgroundResource(R.drawable.point_selected);
            } else {
                point.setBackgroundResource(R.drawable.point_no_select);
            }
            layoutParams.setMargins(ResourceUtils.dpToPx(3.0F), 0, ResourceUtils.dpToPx(3.0F), 0);
            point.setLayoutParams(layoutParams);
            mBinding.ciIndicator.addView(point);
            indicators.add(point);
        }
        VipTopBannerAdapter vipTopBannerAdapter = new VipTopBannerAdapter(this,vipSubViewModel.getPrivilegeDesList());
        mBinding.viewPager.setAdapter(vipTopBannerAdapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Highlights exactly one dot, the one at position modulo the dot count, and resets
                // all the others.
                for (int i = 0; i < indicators.size(); i++) {
                    if (position % indicators.size() == i) {
                        indicators.get(i).setBackgroundResource(R.drawable.point_selected);
                    } else {
                        indicators.get(i).setBackgroundResource(R.drawable.point_no_select);
                    }
                }
            }
        });
        // Guards against a title index beyond the banner pages, which are counted from the
        // description list and not from the titles.
        int position = index <  vipSubViewModel.getPrivilegeDesList().size() ? index : 0;
        mBinding.viewPager.setCurrentItem(position);
    }

    public void updateSkuList(List<VipSkuItem> vipSkuItems) {
        // A null or empty list is ignored, leaving the grid, the selection and the spinner as they
        // were.
        if (vipSkuItems == null || vipSkuItems.isEmpty())  {
            return;
        }

        // Re-points an existing selection at the fresh object with the same productId, so later
        // taps and purchases use the new data, and copies that object's checked flag into
        // recommended.
        for (VipSkuItem vipSkuItem : vipSkuItems) {
                if (mSelectedSkuItem != null &&
                    TextUtils.equals(mSelectedSkuItem.skuItem.productId,
                            vipSkuItem.skuItem.productId)) {
                    this.mSelectedSkuItem = vipSkuItem;
                    this.mSelectedSkuItem.recommended = this.mSelectedSkuItem.checked;
                }
        }

        // With no earlier selection, the last recommended item in the list becomes selected. If
        // none is recommended, the selection stays null and subscribing does nothing.
        if (mSelectedSkuItem == null) {
            for (VipSkuItem vipSkuItem : vipSkuItems) {
                if (vipSkuItem.recommended) {
                    this.mSelectedSkuItem = vipSkuItem;
                }
            }
        }
        checkFreeTrial();
        multiTypeAdapter.setItems(vipSkuItems);
        multiTypeAdapter.notifyDataSetChanged();
        mBinding.progressBar.changeVisibility(View.GONE);
    }

    @Override
    public void onItemClick(VipSkuItem model) {
        // Tapping the current selection again does nothing. Otherwise every item's recommended
        // flag is cleared and only the tapped item's is set, because the binder styles cards by
        // recommended; the whole grid is then redrawn.
        if (mSelectedSkuItem != model) {
            List<?> items = multiTypeAdapter.getItems();
            int sel = items.indexOf(model);

            for (int i = 0; i < items.size(); i++) {
                VipSkuItem skuItem = (VipSkuItem) items.get(i);
                boolean select = skuItem.recommended;
                skuItem.recommended = false;
            }
            model.recommended = true;
            mSelectedSkuItem = model;
            checkFreeTrial();
            multiTypeAdapter.notifyDataSetChanged();

        }
    }
    /**
     * A failed purchase only shows a toast and leaves the screen open. A success shows
     * VipSubscribedDialog, whose dismissal closes this screen through onSubscribedDismissed.
     */
    public void handlePurchaseResult(PurchaseViewModel.PurchaseResult event) {
        if (!event.success) {
            ToastUtils.makeToast(this, R.string.google_pay_error_tips, Toast.LENGTH_SHORT).show();
        } else {
            VipSubscribedDialog vipSubscribedDialog = new VipSubscribedDialog();
            vipSubscribedDialog.setOnDismissListener(dialog -> onSubscribedDismissed(dialog));
            vipSubscribedDialog.show(getSupportFragmentManager(), "VipSubscribedDialog");
        }
    }

    /**
     * The dialog does not close itself, so both buttons dismiss it. Yes then starts the purchase
     * with whatever plan is selected at the moment of the tap.
     */
    private void showUnbindDialog() {
        ResubReminderDialog dialog = new ResubReminderDialog(this);
        dialog.setListener(new ResubReminderDialog.ReminderListener() {
            @Override
            public void onNo(View v) {
                dialog.dismissDialog();
            }

            @Override
            public void onYes(View v) {
                dialog.dismissDialog();
                vipSubViewModel.onSkuItemClick(mSelectedSkuItem.skuItem);
            }
        });
        dialog.showDialog();
    }

    /**
     * Shows the per-period price notice only when isFreeTrialItem accepts the selected plan;
     * otherwise the notice is hidden.
     */
    public final void checkFreeTrial() {
        if (mSelectedSkuItem != null && mSelectedSkuItem.skuItem!= null && vipSubViewModel.isFreeTrialItem(mSelectedSkuItem.skuItem)) {
            // The notice becomes visible 200 ms later, after its text has been set below.
            mBinding.parent.postDelayed(this::showNotify, 200);
            SkuItem item = mSelectedSkuItem.skuItem;
            long priceMicros = item.priceMicros;
            // The divisor is days/7 when days is set, otherwise months*4. For example, a 3-month
            // plan divides priceMicros by 12 and a 14-day plan divides it by 2.
            int trialDays = item.days > 0 ? item.days / 7 : item.months * 4;
            mBinding.ivNotify.setText(getResources().getString(R.string.free_trial_price_tips,
                    AppUtils.formatPriceWithCurrency(mSelectedSkuItem.skuItem.currency,(double)priceMicros/(trialDays))));
        } else {
            mBinding.ivNotify.setVisibility(View.GONE);
        }
    }

    private void showNotify() {
        mBinding.ivNotify.setVisibility(View.VISIBLE);
    }
    @Override
    public void onDestroy() {
        // Resets the ready flag set in onCreate and notifies ShowNotifier with this screen's key
        // before the base teardown runs.
        UiUtils.clearInputMethodViewsSafe(this);
        ShowNotifier.getInstance().notifyShow("NewVipSubActivity");
        AppState.setReady(false);
        super.onDestroy();
    }
}
