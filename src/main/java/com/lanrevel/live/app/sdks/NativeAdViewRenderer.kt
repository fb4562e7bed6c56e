/*
 * Renders a native ad into an inflated layout. createView inflates the layout whose id was given
 * at construction, and renderAdView fills that view's title, detail, call-to-action, media and
 * icon slots from the ad. Each render first resets the slots, so a reused view keeps nothing from
 * a previous ad. It then records the media container and call-to-action view in a list that
 * getAdViews exposes.
 */
package com.lanrevel.live.app.sdks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.lanrevel.live.R
import com.lanrevel.live.util.log.Logger

class NativeAdViewRenderer : ATNativeAdRenderer<CustomNativeAd> {
    /**
     * Rebuilt on every render, so it only reflects the most recent ad; getAdViews returns this
     * same list, not a copy.
     */
    private val adViews: MutableList<View> = ArrayList()
    private var layoutId = 0

    constructor(resourceId: Int) {
        layoutId = resourceId
    }

    fun getAdViews(): List<View> {
        return adViews
    }

    override fun createView(context: Context, networkType: Int): View {
        // Inflated with no parent, so layout parameters on the layout's root element are not
        // applied here.
        return LayoutInflater.from(context).inflate(layoutId, null, false)
    }

    override fun renderAdView(view: View?, ad: CustomNativeAd?) {
        // A null view or a null ad skips rendering and leaves the view as it was.
        if (view == null || ad == null) return
        bindAdContent(view, ad)
    }

    private fun bindAdContent(view: View, ad: CustomNativeAd) {
        adViews.clear()
        val titleTV = view.findViewById<TextView>(R.id.titleTextView)
        val detailTV = view.findViewById<TextView>(R.id.detailTextView)
        val callToActionBtn = view.findViewById<TextView>(R.id.callToActionButton)
        val mediaViewGroup = view.findViewById<FrameLayout>(R.id.mediaViewContent)
        val iconImgViewGroup = view.findViewById<FrameLayout>(R.id.iconImageViewContent)
        titleTV.text = ""
        detailTV.text = ""
        callToActionBtn.text = ""
        // Without clearing, a recycled view would get a second media or icon child on top of the
        // previous ad's.
        mediaViewGroup.removeAllViews()
        iconImgViewGroup.removeAllViews()
        adViews.add(mediaViewGroup)
        adViews.add(callToActionBtn)
        val adType = ad.adType
        Logger.info(
            "NativeDemoRender",
            "Ad type:" + if (adType == "1"
            ) "Video" else if (adType == "2"
            ) "Image" else "0"
        )
        titleTV.visibility = View.VISIBLE
        detailTV.visibility = View.VISIBLE
        callToActionBtn.visibility = View.VISIBLE
        iconImgViewGroup.visibility = View.VISIBLE
        titleTV.text = ad.title
        detailTV.text = ad.descriptionText
        callToActionBtn.text = ad.callToActionText
        // The width is 0 if the container has not been laid out yet.
        val mediaView = ad.getAdMediaView(mediaViewGroup, mediaViewGroup.width)
        if (mediaView != null) {
            (mediaView.parent as? ViewGroup)?.removeView(mediaView)
            mediaViewGroup.addView(
                mediaView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        } else {
            // When the ad supplies no media view, a plain image view loaded from the main image
            // URL is used instead.
            val mainImageView = ATNativeImageView(mediaViewGroup.context)
            mainImageView.setImage(ad.mainImageUrl)
            mediaViewGroup.addView(mainImageView)
        }
        if (ad.adIconView == null) {
            val iconRenderImageView = ATNativeImageView(iconImgViewGroup.context)
            iconRenderImageView.setImage(ad.iconImageUrl)
            iconImgViewGroup.addView(iconRenderImageView)
        } else {
            iconImgViewGroup.addView(ad.adIconView)
        }
    }
}
