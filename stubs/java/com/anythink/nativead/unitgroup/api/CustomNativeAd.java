// Stand-in for TopOn / AnyThink's CustomNativeAd (the TopOn SDK is not served by any registry): the
// content of one native ad.
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

public class CustomNativeAd {

    private final String adType;
    private final String title;
    private final String descriptionText;
    private final String callToActionText;
    private final String iconImageUrl;
    private final String mainImageUrl;

    public CustomNativeAd(String adType, String title, String descriptionText, String callToActionText, String iconImageUrl, String mainImageUrl) {
        this.adType = adType;
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
        this.iconImageUrl = iconImageUrl;
        this.mainImageUrl = mainImageUrl;
    }

    public String getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    /** A network's own icon view; none here, so renderers show iconImageUrl. */
    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    /** A network's own media view (video); none here, so renderers show mainImageUrl. */
    public View getAdMediaView(ViewGroup parent, int width) {
        return null;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }
}
