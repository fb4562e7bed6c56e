/*
 * Builds and posts a push notification from a PopupNotice. showPushNotification loads the small
 * and expanded images off the main thread with Glide and crops the small one to a centered square.
 * It then switches to the main thread and passes both bitmaps to notifyPush. notifyPush uses
 * either the standard layout or a custom RemoteViews layout, may add an expanded layout with a
 * highlighted title segment, and sets a view intent for the notice's uri. Both stages catch and
 * print exceptions, so a failed image load only leaves that bitmap null and a failed build posts
 * nothing.
 */
package com.lanrevel.live.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.lanrevel.live.R
import com.lanrevel.live.data.preferences.PopupNotice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationUtils {

    /**
     * Load a bitmap from URL
     * */
    private fun loadBitmap(context: Context,url : String) : Bitmap? {
        // submit().get() blocks until the image is decoded, so this must run off the main thread;
        // any failure (bad url, network, decode) is printed and yields null.
        try{
            return Glide.with(context)
                .asBitmap()
                .load(url)
                .submit()
                .get()
        }catch (e : Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Show a notification
     *
     * This notification can be standard or custom.
     * With an option to show an expanded view.
     *
     * Both custom box and expanded boxes are customizable.
     * */
    @JvmStatic
    fun showPushNotification(context: Context, pushPacket: PopupNotice){
        // The two images load one after the other on the IO dispatcher; GlobalScope ties this work
        // to no caller lifecycle.
        GlobalScope.launch(Dispatchers.IO) {

            var dpBitmap = loadBitmap(context,pushPacket.dpLink)
            // Only the small image is cropped; the expanded image keeps its original proportions.
            dpBitmap?.let {
                dpBitmap = cropToSquare(it)
            }
            var expandedDpBitmap : Bitmap? = null
            // Non-expandable notices skip the second network load entirely.
            if (pushPacket.expandable){
                expandedDpBitmap = loadBitmap(context,pushPacket.expandedDpLink)
            }
            // Posting happens on Main only after both loads have finished or failed.
            withContext(Dispatchers.Main) {
                notifyPush(
                    context,
                    pushPacket,
                    dpBitmap,
                    expandedDpBitmap
                )
            }
        }
    }

    private fun notifyPush(context: Context, pushPacket: PopupNotice,
                           dpBitmap : Bitmap?, expandedDpBitmap : Bitmap?) {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26; the id here must match the one given
            // to the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "com.lanrevel.live", ResourceUtils.getStringRes(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            val notificationBuilder = NotificationCompat.Builder(context, "com.lanrevel.live")
                .setTicker(pushPacket.title)
                .setSmallIcon(R.drawable.ic_small_notify)
                .setAutoCancel(true)
                .setColor(ResourceUtils.getColor(R.color.colorAccent))

            // This second setColor overrides the accent color set just above, so the notification
            // is tinted with notification_bg.
            val colorBG = ResourceUtils.getColor(R.color.notification_bg)
            notificationBuilder.setColor(colorBG)
            if (pushPacket.showStandardNotification) {
                notificationBuilder.setContentTitle(pushPacket.title)
                val smallText = pushPacket.subTitle
                // A null or empty subtitle leaves the content text unset rather than showing a
                // blank line.
                if (smallText == null || smallText.isEmpty()) {
                } else {
                    notificationBuilder.setContentText(smallText)
                }
                if (dpBitmap != null) {
                    notificationBuilder.setLargeIcon(dpBitmap)
                }
            } else {
                // In the custom collapsed layout, a size of -1 means the layout's own text size is
                // kept.
                val customView = RemoteViews(
                    context.packageName,
                    R.layout.simple_push_layout
                )
                customView.setTextViewText(R.id.title, pushPacket.title)
                if (pushPacket.titleSize != -1) {
                    customView.setTextViewTextSize(
                        R.id.title, TypedValue.COMPLEX_UNIT_DIP,
                        pushPacket.titleSize.toFloat()
                    )
                }
                // Unlike the standard path, the subtitle is set here even when it is null or
                // empty.
                customView.setTextViewText(
                    R.id.description,
                    pushPacket.subTitle
                )
                if (pushPacket.subTitleSize != -1) {
                    customView.setTextViewTextSize(
                        R.id.description, TypedValue.COMPLEX_UNIT_DIP,
                        pushPacket.subTitleSize.toFloat()
                    )
                }
                if (dpBitmap != null) {
                    customView.setImageViewBitmap(
                        R.id.image,
                        dpBitmap
                    )
                }
                notificationBuilder.setCustomContentView(customView)
            }

            // The expanded layout is attached only when its image loaded, so an expandable notice
            // whose image failed shows without one.
            if (pushPacket.expandable && expandedDpBitmap != null){
                val expandableView = RemoteViews(
                    context.packageName,
                    R.layout.expandable_push_layout
                )
                // the part between the "**" markers is highlighted
                var maximizedTitle = pushPacket.maxTitle
                // Example: "Get **50%** off" gives start 4; after removing the first marker, "Get
                // 50%** off" gives end 7; after removing the rest, "Get 50% off" is styled over 4
                // to 7, which is "50%".
                val indexBoldStart = maximizedTitle.indexOf("**")
                maximizedTitle = maximizedTitle.replaceFirst(Regex("\\*\\*"),"")
                // The end is searched after the first marker is removed, so it already counts in
                // the shortened string; with only one marker it is -1 and no styling applies.
                val indexBoldEnd = maximizedTitle.lastIndexOf("**")
                maximizedTitle = maximizedTitle.replace(Regex("\\*\\*"),"")

                val styledTitle = SpannableStringBuilder(maximizedTitle)

                // All three spans cover the same range: sans-serif typeface, 1.25× size and white
                // text.
                if (indexBoldStart != -1 && indexBoldEnd != -1){
                    styledTitle.setSpan(
                        TypefaceSpan("sans-serif"),
                        indexBoldStart, indexBoldEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    styledTitle.setSpan(
                        RelativeSizeSpan(1.25f),
                        indexBoldStart, indexBoldEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    styledTitle.setSpan(
                        ForegroundColorSpan(Color.rgb(255, 255, 255)),
                        indexBoldStart, indexBoldEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                expandableView.setTextViewText(R.id.title, styledTitle)
                if (pushPacket.titleSize != -1) {
                    expandableView.setTextViewTextSize(
                        R.id.title, TypedValue.COMPLEX_UNIT_DIP,
                        pushPacket.titleSize.toFloat()
                    )
                }
                // A null or empty expanded subtitle hides the description view instead of leaving
                // an empty gap.
                if (pushPacket.maxSubTitle.isNullOrEmpty()){
                    expandableView.setViewVisibility(R.id.description,View.GONE)
                }
                else{
                    expandableView.setTextViewText(
                        R.id.description,
                        pushPacket.maxSubTitle
                    )
                    if (pushPacket.maxSubTitleSize != -1) {
                        expandableView.setTextViewTextSize(
                            R.id.description, TypedValue.COMPLEX_UNIT_DIP,
                            pushPacket.maxSubTitleSize.toFloat()
                        )
                    }
                }
                if (pushPacket.maxSubTitleMinor.isNullOrEmpty()){
                    expandableView.setViewVisibility(R.id.text_ad_offer,View.GONE)
                }
                else{
                    // Visibility is set explicitly so the text shows whatever the layout's default
                    // visibility is.
                    expandableView.setViewVisibility(R.id.text_ad_offer,View.VISIBLE)
                    expandableView.setTextViewText(
                        R.id.text_ad_offer,
                        pushPacket.maxSubTitleMinor
                    )
                    if (pushPacket.maxSubTitleMinorSize != -1) {
                        expandableView.setTextViewTextSize(
                            R.id.text_ad_offer, TypedValue.COMPLEX_UNIT_DIP,
                            pushPacket.maxSubTitleMinorSize.toFloat()
                        )
                    }
                }
                expandableView.setImageViewBitmap(
                    R.id.image,
                    expandedDpBitmap
                )
                notificationBuilder.setCustomBigContentView(expandableView)
            }

            // Tapping opens whatever handles ACTION_VIEW for the notice's uri; NEW_TASK is needed
            // because the context may not be an Activity.
            val notifyIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pushPacket.uri))
            notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val pendingIntent: PendingIntent
            pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A request code taken from uptime keeps each notification's PendingIntent
                    // distinct, so FLAG_UPDATE_CURRENT does not overwrite an earlier
                    // notification's intent.
                    PendingIntent.getActivity(
                        context, SystemClock.uptimeMillis().toInt(), notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        context, SystemClock.uptimeMillis().toInt(), notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

            notificationBuilder.setContentIntent(pendingIntent)
            // The id falls back to the uri when missing; a later notice with the same key hash
            // replaces the earlier notification instead of adding another.
            val key = if (pushPacket.id.isNullOrEmpty()) pushPacket.uri else pushPacket.id
            notificationManager.notify(key.hashCode(),
                notificationBuilder.build()
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the largest centered square. Example: 400×300 gives x = 200 − 150 = 50 and a 300×300
     * crop; 300×500 gives y = 250 − 150 = 100 and a 300×300 crop.
     */
    private fun cropToSquare(bitmap: Bitmap): Bitmap {
        val output = if (bitmap.width >= bitmap.height){
            Bitmap.createBitmap(
                bitmap,
                bitmap.width / 2 - bitmap.height / 2,
                0,
                bitmap.height,
                bitmap.height
            )
        }
        else{
            Bitmap.createBitmap(
                bitmap,
                0,
                bitmap.height / 2 - bitmap.width / 2,
                bitmap.width,
                bitmap.width
            )
        }
        return output
    }
}
