/*
 * Static helpers for screen and status-bar sizes, soft-keyboard height, text measuring, opening
 * links, and showing, hiding or cleaning up the input method. Several of them read the application
 * context from AppState, and SCREEN_HEIGHT is computed when the class loads, so AppState must
 * already hold a context the first time UiUtils is touched. saveSoftInputHeight stores the
 * keyboard height in ConfigStore under "message_soft_input_height", and getSoftInputHeight and
 * getMaxSoftInputHeight read it back, raising it to a default floor. getRealScreenHeight caches
 * its result in cachedScreenHeight, and getScreenHeightOrDefault builds on it.
 */
package com.lanrevel.live.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.data.preferences.ConfigStore;

import java.lang.reflect.Field;
import java.util.Objects;

public final class UiUtils {

    /**
     * getRealScreenHeight fills this and reuses it only while it is at least SCREEN_HEIGHT, so the
     * initial 0 counts as unset. It is public and writable, so outside code can change what gets
     * reused.
     */
    public static int cachedScreenHeight = 0;

    /**
     * Set once in the static initializer from the app's display metrics; a null app context at
     * class load makes initialization fail.
     */
    public static final int SCREEN_HEIGHT = getScreenHeight();

    public static void openMarket(Context context, Uri uri) {
        // If the com.android.vending package has a launch intent, it is reused so the uri opens in
        // that app; otherwise a plain VIEW intent lets any matching handler take it.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage("com.android.vending");
        if (intent != null) {
            intent.setData(uri);
            intent.setAction("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent("android.intent.action.VIEW", uri);
        }
        // When nothing resolves the intent, the method returns silently with nothing opened.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Deprecated
    public static int getScreenHeight() {
        // heightPixels from resources covers the app's display area; getRealScreenHeight and
        // getRealHeightOrDefault read getRealMetrics for the full physical height instead.
        return AppState.getAppContext()
                .getResources().getDisplayMetrics().heightPixels;
    }

    public static void addStatusBarPadding(View v) {
        final int paddingSmall = ResourceUtils.getDimenPixelSize(R.dimen.spacing_xxlarge);
        final int statusBarHeight = getStatusBarHeight(v.getContext());
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // This adds to lp.height, so the view needs layout params holding a pixel size: 48 plus a
        // 24px bar becomes 72. A negative constant such as MATCH_PARENT would change meaning.
        lp.height += statusBarHeight;
        v.setLayoutParams(lp);
        v.setPadding(paddingSmall, statusBarHeight, paddingSmall, 0);
    }

    public static int getDisplayHeight(Activity activity) {
        final Point size = new Point();
        // getSize reports the window's default display area for this activity, not the real
        // metrics the other height helpers read.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    public static int getRealScreenHeight() {
        // The cache counts only when it is at least SCREEN_HEIGHT. A failed lookup returns
        // getScreenHeight() without caching, so the next call tries the real metrics again.
        if (cachedScreenHeight >= SCREEN_HEIGHT) {
            return cachedScreenHeight;
        }
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) AppState.getAppContext()
                    .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRealMetrics(metrics);
            cachedScreenHeight = metrics.heightPixels;
            return cachedScreenHeight;
        } catch (Exception e) {
            return getScreenHeight();
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Get status bar height.
     *
     * @param context The context used to get status bar height.
     * @return The height of status bar.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimen by name, where an id of 0 means not
        // found. If the lookup fails or gives 0, the app's own R.dimen.status_bar is used.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height == 0 ? context.getResources().getDimensionPixelSize(R.dimen.status_bar) : height;
    }

    public static float getTextHeight(TextPaint textPaint) {
        Objects.requireNonNull(textPaint, "textPaint is null");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // top lies above the baseline and is negative, bottom is positive, so top -28 and bottom 7
        // give a full line height of 35.
        return fm.bottom - fm.top;
    }

    public static void setHeightToStatusBar(View v) {
        // Sets the height outright rather than adding to it as addStatusBarPadding does, and
        // measures through the app context, not the view's.
        int statusBarHeight = getStatusBarHeightCompat(AppState.getAppContext());
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = statusBarHeight;
        v.setLayoutParams(lp);
    }

    public static void openUrl(Context context, String url) {
        try {
            // NEW_TASK lets this start from a non-activity context; if no app handles the url or
            // the start is refused, the error is only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
    }

    public static int getStatusBarHeightSafe(Context context) {
        int statusBarHeight = 0;
        // A null context falls back to the app context; otherwise this matches getStatusBarHeight.
        if (context == null) {
            context = AppState.getAppContext();
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(R.dimen.status_bar);
        }
        return statusBarHeight;
    }

    public static void saveSoftInputHeight(int height) {
        // Non-positive heights are ignored. Because height is positive here, the condition below
        // amounts to "stored value differs", so repeating the same height skips the write.
        if (height > 0) {
            int savedHeightValue = ConfigStore.getInstance().getInt("message_soft_input_height");
            if (savedHeightValue <= 0 || savedHeightValue != height) {
                ConfigStore.getInstance().putInt("message_soft_input_height", height);
            }
        }
    }

    public static boolean isChildOf(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            throw new NullPointerException("parent view group or child view is null");
        }
        // Only the view itself and its direct children count; a grandchild returns false.
        if (parent == child) {
            return true;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View pChildView = parent.getChildAt(i);
            if (pChildView == child) {
                return true;
            }
        }
        return false;
    }

    public static int getStatusBarHeightCompat(Context context) {
        return getStatusBarHeightSafe(context);
    }

    public static int measureTextWidth(Paint paint, String s) {
        if (paint == null || s == null) {
            throw new NullPointerException("paint or s is null");
        }
        int result = 0;
        int length = s.length();
        if (length > 0) {
            float[] widths = new float[length];
            paint.getTextWidths(s, widths);
            int i = 0;
            do {
                // Each glyph width is rounded up before summing, so widths 3.2 and 4.1 give 9
                // rather than 7.3; the total can exceed a plain measureText result.
                result += (int) Math.ceil(widths[i]);
                i++;
            } while (i < length);
        }
        return result;
    }

    public static boolean isRtl(Context context) {
        return context.getResources()
                .getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null
                && !activity.isDestroyed()
                && !activity.isFinishing();
    }

    public static int getSoftInputHeight(String pkg) {
        // Keys and defaults match getMaxSoftInputHeight.
        int savedHeightValue = ConfigStore.getInstance().getInt("message_soft_input_height");
        int defaultHeight = ResourceUtils.dpToPx(250.0F);
        if (TextUtils.equals(pkg, "video_input")) {
            defaultHeight = ResourceUtils.dpToPx(288.0F);
        }
        // A stored height below the default is raised to it. For example, if the default works out
        // to 750 and 600 is stored, 750 is returned; the "video_input" pkg uses the larger 288dp
        // floor.
        if (savedHeightValue < defaultHeight) {
            savedHeightValue = defaultHeight;
        }
        return savedHeightValue;
    }

    public static void setDrawableLeft(TextView textView, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        // setCompoundDrawables draws with the drawable's current bounds, so without these
        // intrinsic bounds the icon would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void clearInputMethodViews(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // Each named field is read by reflection and cleared only if it holds a view whose context
        // is exactly the given one. A missing or inaccessible field throws, is caught, and the
        // loop moves to the next name.
        final String[] fields = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        for (String field : fields) {
            try {
                Field f = inputMethodManager.getClass().getDeclaredField(field);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(inputMethodManager);
                if (obj_get != null && obj_get instanceof View) {
                    View view = (View) obj_get;
                    if (view.getContext() == context) {
                        f.set(inputMethodManager, null);
                    } else {
                        // A view from another context stops the loop, so the fields after it in
                        // the array are left unchecked.
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    public static int getMaxTopInset() {
        int statusHeight = getStatusBarHeight(AppState.getAppContext());
        int screenHeight = ResourceUtils.getScreenHeight();
        // The result is the larger of the status-bar height and the screen height, so 72 and 2340
        // give 2340.
        if (statusHeight < screenHeight) {
            statusHeight = screenHeight;
        }
        return statusHeight;
    }

    public static int getMaxSoftInputHeight(String pkg) {
        int savedHeightValue = ConfigStore.getInstance().getInt("message_soft_input_height");
        int defaultHeight = ResourceUtils.dpToPx(250.0F);
        if (TextUtils.equals(pkg, "video_input")) {
            defaultHeight = ResourceUtils.dpToPx(288.0F);
        }
        // Math.max gives the same value as getSoftInputHeight for any stored value.
        return Math.max(savedHeightValue, defaultHeight);
    }

    public static long getTextAsLong(TextView v) {
        CharSequence text = v.getText();
        // Returns -1 for empty text, 0 for unparseable text and the parsed value otherwise: "42"
        // gives 42, "" gives -1, "4a" gives 0, and " 42" also gives 0 because parseLong does not
        // trim.
        long result = -1L;
        try {
            if (!TextUtils.isEmpty(text)) {
                result = Long.parseLong(String.valueOf(text));
            }
        } catch (NumberFormatException e) {
            result = 0L;
            e.printStackTrace();
        }
        return result;
    }

    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers through getBaseContext until one is an Activity; a chain
        // that reaches a non-wrapper context returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getScreenHeightOrDefault() {
        // getRealScreenHeight already falls back on failure; this extra check also swaps in the
        // metrics height whenever the real height comes back below SCREEN_HEIGHT.
        int screenHeight = getRealScreenHeight();

        if (screenHeight < SCREEN_HEIGHT) {
            screenHeight = getScreenHeight();
        }

        return screenHeight;
    }

    public static void setImmersiveMode(Activity activity) {
        try {
            // Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe shows them
            // briefly and they hide again. Any failure, such as a null window, is swallowed.
            int flag = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
        } catch (Exception ignored) {

        }
    }

    /**
     * get real height
     *
     * @return real height
     */
    public static int getRealHeightOrDefault() {
        int realHeight = 0;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager)
                    AppState.getAppContext()
                            .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRealMetrics(metrics);
            // Unlike getRealScreenHeight, this does not read or fill cachedScreenHeight, and its
            // fallback is ResourceUtils.getScreenHeight.
            realHeight = metrics.heightPixels;
        } catch (Exception e) {
            realHeight = ResourceUtils.getScreenHeight();
        }
        return realHeight;
    }

    public static void clearInputMethodViewsSafe(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // Same steps as clearInputMethodViews: a field holding a view from another context ends
        // the loop early, and reflection failures are logged per field.
        final String[] fields = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        for (String field : fields) {
            try {
                Field f = inputMethodManager.getClass().getDeclaredField(field);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(inputMethodManager);
                if (obj_get != null && obj_get instanceof View) {
                    View view = (View) obj_get;
                    if (view.getContext() == context) {
                        f.set(inputMethodManager, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * close keyboard
     */
    public static void hideKeyboard(Context context, View editView) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editView != null) {
            // The keyboard is hidden through editView's window token, so the view should be
            // attached to the window that holds the input.
            imm.hideSoftInputFromWindow(
                    editView.getWindowToken(), 0);
        }
    }
}
