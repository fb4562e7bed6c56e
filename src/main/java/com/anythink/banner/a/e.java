/*
 * Forwards load results to the listener held in a, passing whether u equals 1, and gives the
 * banner view to custom banner adapters. The view is held weakly, and b() clears the listener,
 * after which results are dropped.
 */
package com.anythink.banner.a;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.common.h_2;

import java.lang.ref.WeakReference;

public final class e extends h_2 {
    d a;
    /**
     * Weak so this object does not keep the banner view alive; get() may return null once the view
     * is collected.
     */
    private WeakReference<ATBannerView> Z;

    protected e(Context context) {
        super(context);
    }

    private void a(d listener) {
        this.a = listener;
    }

    @Override
    public final void b() {
        this.a = null;
    }

    public final void a(ATBannerView AtBannerView) {
        // A null argument is ignored, so a view set earlier stays in place.
        if (AtBannerView != null) {
            this.Z = new WeakReference<>(AtBannerView);
        }
    }

    @Override
    public final void a() {
        // Read once into a local so the null check and the call use the same value even if b()
        // clears the field in between.
        d listener = this.a;
        if (listener != null) {
            listener.onBannerLoaded(this.u == 1);
        }
    }

    @Override
    public final void a(AdError error) {
        d listener = this.a;
        if (listener != null) {
            listener.onBannerFailed(this.u == 1, error);
        }
    }

    @Override
    public final void a(ATBaseAdAdapter adapter) {
        if (adapter instanceof CustomBannerAdapter) {
            WeakReference<ATBannerView> weakReference = this.Z;
            ATBannerView bannerView = weakReference != null ? weakReference.get() : null;
            if (bannerView != null) {
                ((CustomBannerAdapter) adapter).setATBannerView(bannerView);
            }
        }
    }
}
