/*
 * In right-to-left locales, setAdapter wraps the caller's adapter in ReversingAdapter, which maps
 * physical position p to count - 1 - p. convert applies the same mapping while the wrapper is
 * installed and is the identity otherwise. getAdapter, getCurrentItem, setCurrentItem and every
 * page change listener pass through it, so callers only see logical positions. The locale is
 * checked only when an adapter is set.
 */
package com.lanrevel.live.widget.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * ViewPager that lays its pages out from right to left when the locale is written right to left.
 * Callers keep using logical positions (0 is the first page) in the adapter, the current item
 * and the page change listeners.
 */
public class RtlViewPager extends ViewPager {

    /**
     * Maps each caller's listener to the wrapper registered with the superclass, so
     * removeOnPageChangeListener can find the wrapper to remove.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> mListeners = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    private int convert(int position) {
        PagerAdapter adapter = super.getAdapter();
        // The mapping is its own inverse, so it turns logical into physical and back: with 5
        // pages, 0 and 4 swap and 2 stays.
        return adapter instanceof ReversingAdapter ? adapter.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        boolean reverse = adapter != null && isRtl();
        super.setAdapter(reverse ? new ReversingAdapter(adapter) : adapter);
        if (reverse) {
            // Starts on the last physical page, which is logical page 0, so a reversed pager opens
            // on its first page. The call goes through super because the index is already
            // physical.
            super.setCurrentItem(adapter.getCount() - 1, false);
        }
    }

    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        // Returns the caller's own adapter, never the wrapper, so callers can cast it and notify
        // it of changes.
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public int getCurrentItem() {
        return convert(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(convert(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(convert(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener reversing = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Between physical pages p and p + 1, the logical lower page is the right-hand
                // one, so the offset and pixels are measured from it. For example, with 5 pages,
                // physical 2 at offset 0.25 and 270 px on a 1080 px page with no margin becomes
                // logical 1 at 0.75 and 810 px.
                if (positionOffset > 0 && RtlViewPager.super.getAdapter() instanceof ReversingAdapter) {
                    // Physical pages p and p + 1 are logical pages convert(p) and convert(p) - 1.
                    listener.onPageScrolled(convert(position + 1), 1 - positionOffset, getMeasuredWidth()
                            - getPaddingLeft() - getPaddingRight() + getPageMargin() - positionOffsetPixels);
                    return;
                }
                listener.onPageScrolled(convert(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(convert(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        mListeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener reversing = mListeners.remove(listener);
        // Falls back to the listener itself when no wrapper was recorded for it.
        super.removeOnPageChangeListener(reversing != null ? reversing : listener);
    }

    /**
     * Shows the pages of the wrapped adapter in reverse order.
     */
    private static class ReversingAdapter extends PagerAdapter {

        final PagerAdapter delegate;

        /** The logical position of each page the pager holds, so they survive a change of count. */
        private final Map<Object, Integer> mPositions = new HashMap<>();

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // Forwards the caller's notifyDataSetChanged to the wrapper, because the pager
            // observes only the wrapper and would otherwise never rebuild its pages.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    ReversingAdapter.this.notifyDataSetChanged();
                }
            });
        }

        /**
         * Uses the current count: with 4 pages, physical 0 is logical 3.
         */
        private int reverse(int position) {
            return getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = delegate.instantiateItem(container, reverse(position));
            // Records the logical position at creation, so destroyItem and getItemPosition still
            // know it after the count changes and reverse would give a different answer.
            mPositions.put(item, reverse(position));
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Integer logical = mPositions.remove(object);
            delegate.destroyItem(container, logical != null ? logical : reverse(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Both POSITION_UNCHANGED and POSITION_NONE are negative. UNCHANGED is swapped for the
            // recorded logical position, which is then reversed with the new count. For example, a
            // page recorded at logical 0 of 3 pages moves to physical 4 once the count is 5. NONE
            // stays negative and passes through unchanged.
            int position = delegate.getItemPosition(object);
            if (position == POSITION_UNCHANGED && mPositions.containsKey(object)) {
                position = mPositions.get(object);
            }
            // Keeps the record in step with any logical position the delegate reports.
            if (position >= 0) {
                mPositions.put(object, position);
            }
            return position < 0 ? position : reverse(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(reverse(position));
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
