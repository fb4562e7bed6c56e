/*
 * Static helpers for a live-streaming app: price, discount and duration labels, building Order
 * records, filtering prop categories, clipboard and link intents, RxJava subscription setup,
 * running-activity checks, and playing prop animations. Several helpers build on others: both
 * price formatters go through formatCurrencyAmount, the purchase order and discounted price go
 * through microsToUnits, subscribeQuietly wraps subscribeOnMainThread, showPropAnimation hands
 * SVGA files to loadSvgaFile, styleToast reads hidden fields through getPrivateField, and
 * formatVipLabel uses formatDays. The class holds no state of its own. Both order builders read
 * the region and user id from the current login user in SessionManager.
 */
package com.lanrevel.live.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.sdks.LiveManager;
import com.lanrevel.live.data.local.db.Order;
import com.lanrevel.live.data.model.chat.PropCategory;
import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.chat.helper.PropResources;
import com.lanrevel.live.module.chat.helper.SourceType;
import com.lanrevel.live.module.live.LiveActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGACallback;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Triple;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Consumer;

public class AppUtils {
    /**
     * A null or empty currency returns the plain double text, so 4.99 gives "4.99" and 9.0 gives
     * "9.0". Otherwise that same text is passed to formatCurrencyAmount, which returns it
     * unchanged if the code cannot be formatted.
     */
    public static String formatPriceWithCurrency(String currency, double amount) {
        if (TextUtils.isEmpty(currency)) {
            return String.valueOf(amount);
        } else {
            return formatCurrencyAmount(currency, String.valueOf(amount));
        }
    }

    /**
     * Turns a completed billing purchase into an Order. The price is stored as text in whole
     * units, so priceMicros 4990000 becomes "4.99". skuItem and its type must be non-null, because
     * type.key is read directly.
     */
    public static Order buildOrderFromPurchase(Purchase purchase, SkuItem skuItem) {
        Order order = new Order();
        order.orderId = purchase.getOrderId();
        order.channelName = "google_pay";
        order.currency = skuItem.currency;
        order.price = String.valueOf(microsToUnits(skuItem.priceMicros));
        order.productId = skuItem.productId;
        order.productType = skuItem.type.key;
        order.type = "google";
        order.createTimestamp = System.currentTimeMillis();
        order.region = SessionManager.currentLoginUser().getCountry();
        order.uid = SessionManager.currentLoginUser().getUserId();
        return order;
    }

    /**
     * Uses the default locale's currency layout with at least two fraction digits, then swaps in
     * the currency given by its ISO code. For example, "USD" and "4.99" in a US locale give
     * "$4.99". Any failure returns price unchanged, such as an unknown code that
     * Currency.getInstance rejects, a null value, or text that cannot be parsed.
     */
    public static String formatCurrencyAmount(String currency, String price) {
        try {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
            format.setMinimumFractionDigits(2);
            Currency cy = Currency.getInstance(currency);
            format.setCurrency(cy);
            return format.format(Double.parseDouble(price));
        } catch (Exception e) {
            return price;
        }
    }

    /**
     * Reads the integer meta-data entry "_CHANNEL" from the app's own manifest. Bundle.getInt
     * returns 0 for a missing key, so that case yields "0". An empty string is returned only when
     * the package lookup fails.
     */
    public static String getChannelName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            int cd = applicationInfo.metaData.getInt("_CHANNEL");
            return String.valueOf(cd);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Finds the entry whose pid equals this process's pid and returns its process name. If no
     * entry matches, the result is "".
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return processName;
    }

    /**
     * Returns a new list, but the kept PropCategory objects are the response's own, and their prop
     * lists are replaced in place. A null response or a status other than 1 gives an empty list.
     */
    public static List<PropCategory> filterActivePropCategories(MainInfoResponse infoResponse) {
        List<PropCategory> result = new ArrayList<>();
        if (infoResponse != null && infoResponse.getStatus() == 1) {
            if (infoResponse.getPropCategories() != null
                    && infoResponse.getPropCategories().size() > 0) {
                for (PropCategory category : infoResponse.getPropCategories()) {
                    if (category != null) {
                        result.add(category);
                    }
                }
            }
            // Second pass: each category keeps only its non-null, active props. A category whose
            // props end up empty, or that had none to begin with, is removed. For example, props
            // [active, inactive, null] leave [active], and [inactive] alone drops the category.
            Iterator<PropCategory> iterator = result.iterator();
            while (iterator.hasNext()) {
                PropCategory category = iterator.next();
                if (category != null && category.getVpbProps() != null
                        && category.getVpbProps().size() > 0) {
                    List<VPBProp> activeList = new ArrayList<>();
                    for (VPBProp prop : category.getVpbProps()) {
                        if (prop != null && prop.isActive()) {
                            activeList.add(prop);
                        }
                    }
                    if (activeList.size() > 0) {
                        category.setVpbProps(activeList);
                    } else {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }
        return result;
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Any exception is swallowed and no feedback is shown, unlike copyToClipboardWithToast.
     */
    public static void copyToClipboard(Context context, String label, String text) {
        try {
            ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(label, text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Already-disposed entries are skipped. An exception from one dispose is logged and the loop
     * goes on, so the rest are still disposed. The set itself is not cleared.
     */
    public static void disposeAll(Set<Disposable> disposables) {
        if (disposables != null && disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                try {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks at up to four running tasks and matches on substrings. It is true when the given name
     * contains a task's base activity short class name. A fully qualified name therefore matches
     * that class's short form.
     */
    public static boolean isActivityRunning(String activityClassName, Context context) {
        List<ActivityManager.RunningTaskInfo> tasks =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(4);

        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {

                if (activityClassName.contains(task.baseActivity.getShortClassName())) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The argument must be non-null, because comparing it to 0 unboxes it. 0 gives "", -1 gives
     * the deal label and -2 the hot label. Any other value is read as a fraction and truncated to
     * a whole percent: 0.25 gives "25% " plus the off label, and 0.333 gives "33%".
     */
    public static String formatDiscountLabel(Float discount) {
        if (discount == 0) {
            return "";
        }
        if (discount == -1) {
            return ResourceUtils.getStringRes(R.string.label_deal);
        }
        if (discount == -2) {
            return ResourceUtils.getStringRes(R.string.label_hot);
        }
        return String.format(Locale.US, "%s %s", ((int) (discount * 100)) + "%",
                ResourceUtils.getStringRes(R.string.label_off));
    }

    /**
     * Only the most recent task's top activity is checked. If there is none, or its short name is
     * empty, the result is false. Otherwise it uses the same substring test as isActivityRunning:
     * the given name must contain the short class name.
     */
    public static boolean isTopActivity(String activityName, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoLists = am.getRunningTasks(1);
        String runningActivity = null;
        if (taskInfoLists != null && !taskInfoLists.isEmpty()) {
            ComponentName runningTaskInfo = taskInfoLists.get(0).topActivity;
            runningActivity = runningTaskInfo.getShortClassName().toString();
        }
        if (TextUtils.isEmpty(runningActivity)) {
            return false;
        }
        return activityName.contains(runningActivity);
    }

    /**
     * Passes an empty error consumer, so failures are dropped silently instead of reaching
     * RxJava's missing-error-handler path.
     */
    public static <T> Disposable subscribeQuietly(io.reactivex.rxjava3.core.Observable<T> single,
                                                  Consumer<T> onSuccess) {
        return subscribeOnMainThread(single, onSuccess, e -> {
        });
    }

    /**
     * Splits the list into consecutive chunks of the given size; the last chunk holds the remainder.
     */
    public static <T> ArrayList<List<T>> partitionList(List<T> list,
                                                       int numberOfPartitions) {
        // numberOfPartitions is used as the chunk size, and this is a ceiling division. With 10
        // items and size 3, the result is (9 + 3) / 3 = 4 chunks. The size must be positive, or
        // the division throws. An empty list gives 0 here, and the method then returns a single
        // empty chunk.
        int listSize = list.size();
        int partitions = (listSize - 1 + numberOfPartitions)
                / numberOfPartitions;
        ArrayList<List<T>> result = new ArrayList<>();
        int index = 0;
        int actualCount = 0;
        // Builds the first partitions - 1 full chunks. For 10 items and size 3, these end at
        // indexes 3, 6 and 9.
        for (int i = 1; i < partitions; i++) {
            actualCount = i * numberOfPartitions;
            List<T> section = new ArrayList<>();
            while (index < actualCount) {
                section.add(list.get(index));
                index++;
            }
            result.add(section);
        }
        // The final chunk takes everything left. In the 10-item example that is just element 9, so
        // the chunk sizes are 3, 3, 3 and 1.
        actualCount = listSize;
        List<T> section = new ArrayList<>();
        while (index < actualCount) {
            section.add(list.get(index));
            index++;
        }
        result.add(section);
        return result;
    }

    /**
     * Has no try/catch, so exceptions reach the caller. The toast appears only when the clipboard
     * service exists, and it always shows the fixed "profile ID copied" text, whatever text was
     * copied.
     */
    public static void copyToClipboardWithToast(Context context, String label, String text) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastHelper.showShortToast(context, R.string.PROFILE_ID_COPIED);
        }
    }

    /**
     * Does nothing for a null prop or an empty id. The resource lookup returns a pair of local
     * file path and source type. Props known to PropResources use their animate source, and others
     * use getSource.
     */
    public static void showPropAnimation(SVGAImageView svgaImg,
                                         SimpleDraweeView animView,
                                         VPBProp prop) {
        if (prop == null || TextUtils.isEmpty(prop.id)) {
            return;
        }
        try {
            Pair<String, SourceType> localSource;
            if (PropResources.containsProp(prop)) {
                localSource = PropResources.getAnimateSource(prop);
            } else {
                localSource = PropResources.getSource(prop);
            }
            // SVGA files play in svgaImg. Every other type is loaded by Fresco from the local file
            // into animView, with autoplay on and the old controller reused.
            if (localSource.second.equals(SourceType.SVGA)) {
                loadSvgaFile(svgaImg, localSource.first);
            } else {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setOldController(animView.getController())
                        .setUri(Uri.fromFile(new File(localSource.first)))
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id,
                                                        ImageInfo imageInfo,
                                                        Animatable animatable) {
                                // Only AnimatedDrawable2 results get the listener. The listener
                                // shows the view when playback starts and sets it to GONE when
                                // playback stops, so the view disappears after playing. A static
                                // image gets no listener and stays visible.
                                if (animatable instanceof AnimatedDrawable2) {
                                    if (animatable != null && !animatable.isRunning()) {
                                        animatable.start();
                                        ((AnimatedDrawable2) animatable).setAnimationListener(new AnimationListener() {
                                            @Override
                                            public void onAnimationStart(AnimatedDrawable2 drawable) {
                                                animView.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationStop(AnimatedDrawable2 drawable) {
                                                animView.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                                            }

                                            @Override
                                            public void onAnimationReset(AnimatedDrawable2 drawable) {

                                            }
                                        });
                                    }
                                }
                            }
                        })
                        .build();
                // Set visible before the controller is attached, so the view is shown while the
                // file is still loading.
                animView.setVisibility(View.VISIBLE);
                animView.setController(controller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the file with the shared SVGA parser. On completion it binds the decoded entity and
     * starts playback. A parse error leaves the view as it is.
     */
    private static void loadSvgaFile(SVGAImageView svgaImg, String filePath) {
        try {
            svgaImg.setVisibility(View.VISIBLE);
            SVGAParser parser = SVGAParser.Companion.shareParser();
            parser.decodeFromInputStream(new FileInputStream(filePath), filePath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    svgaImg.setVisibility(View.VISIBLE);
                    svgaImg.setVideoItem(svgaVideoEntity);
                    svgaImg.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, true, null, null);
            svgaImg.setVisibility(View.VISIBLE);
            // The finish callback hides the view once playback ends. It is registered right after
            // the decode request, so it is in place before playback starts from onComplete.
            svgaImg.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    svgaImg.setVisibility(View.GONE);
                }

                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onRepeat() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the decimal digits of count. Zero or a negative count counts as 0 digits and is
     * returned as is. When the digits exceed maxDigits, the result is 10^maxDigits - 1 followed by
     * "+". For example, 1234 with 3 gives "999+", 999 with 3 gives "999", and 5 with 0 gives "0+".
     */
    public static String formatCappedCount(int count, int maxDigits) {
        int digits = 0;
        int maxValue = 1;
        int temp = count;
        while (temp > 0) {
            temp = temp / 10;
            ++digits;
        }
        if (digits > maxDigits) {
            for (int i = 0; i != maxDigits; ++i) {
                maxValue *= 10;
            }
            return String.valueOf(maxValue - 1) + "+";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Looks only at fields declared directly on the runtime class, not inherited ones. A missing
     * field throws NoSuchFieldException. setAccessible allows reading a private field.
     */
    public static Object getPrivateField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field temp = object.getClass().getDeclaredField(fieldName);
        if (temp == null) {
            return null;
        }
        temp.setAccessible(true);
        return temp.get(object);
    }

    /**
     * Returns the text of the first item in the primary clip. The result is null when there is no
     * clip, the clip has no items, or anything throws. A non-text item gives a null from getText,
     * and the resulting exception is also caught as null.
     */
    public static String getClipboardText(Context context) {
        try {
            ClipboardManager clipboardManager =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager.hasPrimaryClip()
                    && clipboardManager.getPrimaryClip() != null
                    && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                String text =
                        clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                return text;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Dividing by a double literal keeps the fraction, so 4990000 gives 4.99.
     */
    public static double microsToUnits(long micros) {
        return micros / 1000000.0;
    }

    /**
     * The upstream work runs on the IO scheduler, and both callbacks run on the Android main
     * thread. The caller owns the returned Disposable and must dispose it, for example through
     * disposeAll.
     */
    public static <T> Disposable subscribeOnMainThread(io.reactivex.rxjava3.core.Observable<T> single,
                                                       Consumer<T> onSuccess,
                                                       Consumer<Throwable> onError) {
        return single.subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer. An empty URL is
     * ignored, and any failure is swallowed, such as having no app that can handle the URI.
     */
    public static void openUrl(Context context, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The title extra is added only when non-empty, and the chooser has no title. No
     * FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity.
     */
    public static void shareText(Context context, String title, String content,
                                         Uri thumbnail) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        if (!TextUtils.isEmpty(title)) {
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        }
        context.startActivity(Intent.createChooser(shareIntent, null));
    }

    /**
     * For example, ua "App", version "1.2" and release "11" produce "App/1.2 (Linux;Android 11)
     * ExoPlayerLib/" followed by the fixed library suffix. If the package lookup fails, the
     * version is "?".
     */
    public static String buildUserAgent(Context context, String ua) {
        String versionName = "?";
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing.
        }
        return ua + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") " + "ExoPlayerLib/" + "2.10.8";
    }

    /**
     * Reads the Base64 "key" query parameter of a transfer link and splits it into three '|'-separated parts.
     */
    public static Triple<String, String, String> parseTransferLink(String text) {
        // Only text containing the transfer marker is parsed, and anything else returns null, as
        // does a link without the query parameter.
        if (text != null && text.contains("haku://transfer")) {
            String key = Uri.parse(text).getQueryParameter("key");
            if (key == null) {
                return null;
            }
            String[] infoParts;
            try {
                // Invalid Base64 throws IllegalArgumentException, which is turned into null. The
                // bytes become a string with the platform default charset, and the escaped regex
                // splits on a literal '|'.
                infoParts = new String(Base64.decode(key, Base64.DEFAULT)).split("\\|");
            } catch (IllegalArgumentException e) {
                return null;
            }
            // Exactly three parts are required. String.split drops trailing empty strings, so a
            // decoded "a|b|" gives two parts and returns null.
            if (infoParts != null && infoParts.length == 3) {
                return new Triple<String, String, String>(infoParts[0],
                        infoParts[1], infoParts[2]);
            }
        }
        return null;
    }

    /**
     * Picks the largest whole unit, truncating with integer division. 18 months gives 1 year, 5
     * months gives 5 months, and with 0 months, 10 days gives 1 week and 6 days gives 6 days.
     * Every '+' is then removed from the formatted plural text.
     */
    public static String formatSkuDuration(SkuItem itemBase) {
        String rewardDay = "";
        int stringResId = R.plurals.label_days;
        int times = itemBase.months;
        if (times >= 12) {
            times = times / 12;
            stringResId = R.plurals.label_years;
            rewardDay = ResourceUtils.formatPlural(stringResId, times);
        } else {
            if (times >= 1) {
                stringResId = R.plurals.label_months;
                rewardDay = ResourceUtils.formatPlural(stringResId, times);
            } else {
                times = itemBase.days / 7;
                if (times > 0) {
                    stringResId = R.plurals.label_weeks;
                    rewardDay = ResourceUtils.formatPlural(stringResId, times);
                } else {
                    stringResId = R.plurals.label_days;
                    times = itemBase.days;
                    rewardDay = ResourceUtils.formatPlural(stringResId, times);
                }
            }
        }
        rewardDay = rewardDay.replaceAll("\\+", "");
        return rewardDay;
    }

    /**
     * The existing params must be FrameLayout.LayoutParams, or the cast throws. The width becomes
     * the screen width minus 16dp. Calling setLayoutParams again makes the view apply the new
     * width.
     */
    public static void setFullWidthLayout(ViewGroup frameLayout) {
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.width = UiUtils.getScreenWidth(AppState.getAppContext())
                - ResourceUtils.dpToPx(16.0F);
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * A null or empty path, a null suffix, or a path that is not an existing directory returns the
     * path unchanged. For a directory, it returns the first entry whose path ends with suffix, in
     * the order listFiles gives. Subdirectories can match too. No match, or an exception, gives
     * null.
     */
    public static String findFileBySuffix(String path, String suffix) {
        if (!TextUtils.isEmpty(path) && suffix != null) {
            try {
                File fileDir = new File(path);
                if (fileDir.exists() && fileDir.isDirectory()) {
                    File[] allAnim = fileDir.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            if (pathname.getPath().endsWith(suffix)) {
                                return true;
                            }
                            return false;
                        }
                    });
                    if (allAnim != null && allAnim.length > 0) {
                        return allAnim[0].getPath();
                    }
                } else {
                    return path;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return path;
        }
    }

    /**
     * Treats a month as 30 days and truncates at each step. 400 days gives 13 months, which
     * becomes 1 year. 45 days gives 1 month, 20 days gives 2 weeks, and 5 days gives 5 days.
     * Unlike formatSkuDuration, any '+' in the text is kept.
     */
    public static String formatDays(int days) {
        String rewardDay = "";
        int stringResId = R.plurals.label_days;
        int times = days / 30;
        if (times >= 12) {
            times = times / 12;
            stringResId = R.plurals.label_years;
            rewardDay = ResourceUtils.formatPlural(stringResId, times);
        } else {
            if (times >= 1) {
                stringResId = R.plurals.label_months;
                rewardDay = ResourceUtils.formatPlural(stringResId, times);
            } else {
                times = days / 7;
                if (times > 0) {
                    stringResId = R.plurals.label_weeks;
                    rewardDay = ResourceUtils.formatPlural(stringResId, times);
                } else {
                    stringResId = R.plurals.label_days;
                    times = days;
                    rewardDay = ResourceUtils.formatPlural(stringResId, times);
                }
            }
        }
        return rewardDay;
    }

    /**
     * The box-blur postprocessor runs the given number of iterations at blurRadius. Resize options
     * are set only when both maximum dimensions are positive, so the image is decoded no larger
     * than the view allows before blurring.
     */
    public static void loadBlurredImage(SimpleDraweeView draweeView, String url, int blurRadius, int iteration) {
        int maxViewWidth = draweeView.getMaxWidth();
        int maxViewHeight = draweeView.getMaxHeight();
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url)).setPostprocessor(
                        new IterativeBoxBlurPostProcessor(iteration, blurRadius));
        if (maxViewWidth > 0 && maxViewHeight > 0) {
            builder.setResizeOptions(new ResizeOptions(maxViewWidth, maxViewHeight));
        }
        ImageRequest imageRequest = builder.build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Recovers the pre-discount price as price / (1 - discount). A discount outside 0..1 is
     * treated as 0. For example, 4000000 micros with 0.2 gives 4.0 / 0.8 = 5.0, formatted as
     * "5.00". Because the ".00" pattern has no leading zero, 0.5 becomes ".50". That text is then
     * passed to formatCurrencyAmount when a currency is set.
     */
    public static String formatDiscountedPrice(SkuItem item) {
        double price = microsToUnits(item.priceMicros);
        float discount = item.discount;
        if (discount > 1 || discount < 0) {
            discount = 0;
        }
        DecimalFormat format = new DecimalFormat(".00", DecimalFormatSymbols
                .getInstance(Locale.US));
        if (TextUtils.isEmpty(item.currency)) {
            return format.format(price / (1 - discount));
        } else {
            return formatCurrencyAmount(item.currency,
                    format.format(price / (1 - discount)));
        }
    }

    /**
     * For example, 30 reward days gives the one-month plural text followed by " VIP".
     */
    public static String formatVipLabel(SkuItem item) {
        return String.format("%s VIP", formatDays(item.rewardDays));
    }

    /**
     * The checks run in order, and the first match returns false. The blocking cases are
     * LiveActivity on top, a nonzero live status, AppState.isReady() being true, and the account's
     * disturbed flag. Only when none of these holds does it return true.
     */
    public static boolean canShowOverlay() {
        if (isTopActivity(LiveActivity.class.getName(), AppState.getAppContext())) {
            return false;
        }
        if (LiveManager.getInstance().getLiveStatus().getValue() != 0) {
            return false;
        }
        if (AppState.isReady()) {
            return false;
        }
        if (AccountBalance.getInstance().getAccount().isDisturbed()) {
            return false;
        }
        return true;
    }

    /**
     * Builds an Order from a result Bundle's string entries. A missing key leaves its field null,
     * because Bundle.getString returns null for it. The type is "web", unlike "google" in
     * buildOrderFromPurchase.
     */
    public static Order buildOrderFromBundle(Bundle result) {
        Order order = new Order();
        order.orderId = result.getString("order_id");
        order.channelName = result.getString("channel_name");
        order.currency = result.getString("currency");
        order.price = result.getString("price");
        order.productId = result.getString("sku");
        order.productType = result.getString("sku_type");
        order.type = "web";
        order.createTimestamp = System.currentTimeMillis();
        order.region = SessionManager.currentLoginUser().getCountry();
        order.uid = SessionManager.currentLoginUser().getUserId();
        return order;
    }

    /**
     * Adjusts the toast's window parameters through its hidden fields.
     */
    public static void styleToast(Toast toast) {
        try {
            // Follows the toast's mTN field to its mParams field. If either field does not exist,
            // getPrivateField throws, the empty catch swallows it, and the toast stays unchanged.
            Object mTN = getPrivateField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getPrivateField(mTN, "mParams");
                if (mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) (mParams);
                    params.windowAnimations = R.style.holoDeviceToastAnimation;
                    // Replaces the flags outright instead of adding to them, so any flags set
                    // earlier are dropped.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception exception) {
        }
    }
}
