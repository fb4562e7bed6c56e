/*
 * Shows a grid of language tabs with an optional search cell, and switches between a folded list
 * of at most spanSize × defaultLine cells and the full list. initData builds both lists from
 * TabInfo entries, selects the first tab and reports it to the host HomeTabCallback, while clicks
 * on cells arrive through onItemClick. Every change of headerOpen goes through setData, which
 * swaps the adapter's list, fades the shadow and animates the RecyclerView height through
 * animateLayout. The host must set its callback before initData to receive the first selection and
 * height.
 */
package com.lanrevel.live.module.discover.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanrevel.live.callback.ItemClickListener;
import com.lanrevel.live.data.model.discover.FontConfig;
import com.lanrevel.live.data.model.discover.TabInfo;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.databinding.LayoutHomeTabBinding;
import com.lanrevel.live.module.discover.tab.holder.LanguageHeaderItem;
import com.lanrevel.live.module.discover.tab.holder.MoreHeaderItem;
import com.lanrevel.live.module.discover.tab.holder.SearchHeaderItem;
import com.lanrevel.live.module.discover.tab.item.LanguageItem;
import com.lanrevel.live.module.discover.tab.item.MoreItem;
import com.lanrevel.live.module.discover.tab.item.SearchItem;
import com.lanrevel.live.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @Describe 主页语言栏
 */
public class HomeTabLayout extends ConstraintLayout implements ItemClickListener {

    /**
     * Implemented by the host: onClickLanguageItem gets the selection after initData and after
     * each language click, onClickSearch fires for the search cell, and updateLayoutParams gets
     * the folded minimum height in pixels.
     */
    public interface HomeTabCallback {

        void onClickLanguageItem(LanguageItem item);

        void onClickSearch();

        void updateLayoutParams(int recyclerviewHeight);

    }

    public LayoutHomeTabBinding binding = null;
    public MultiTypeAdapter adapter;
    /**
     * Cells shown while folded: the first fold entries of languages, plus moreItem when languages
     * holds more than spanSize * defaultLine cells.
     */
    public List<Object> dataFold = new ArrayList<>();
    /**
     * Every cell, language items followed by the search cell when enabled, shown while the header
     * is open.
     */
    public List<Object> languages = new ArrayList<>();

    public HomeTabCallback homeTabInterface;
    public ValueAnimator valueAnimator;
    public FontConfig config;

    public MoreItem moreItem;
    public LanguageItem selectedLanguageItem;

    /**
     * Rows shown while folded; initData overwrites it with fontConfig.spanSmall.
     */
    public int defaultLine = 2;
    public boolean enableSearch = true;
    /**
     * True while the full list is shown; setData and animateLayout read it to choose the list, the
     * shadow direction and the target height.
     */
    public AtomicBoolean headerOpen = new AtomicBoolean(false);
    /**
     * Lower bound in pixels for the animated height; initData resets it to 44dp per folded row and
     * updateLayoutParams adjusts it.
     */
    public int minHeight = ResourceUtils.dpToPx(88);
    /**
     * Grid columns; initData sets it from spanLarge, and the same value drives both the
     * GridLayoutManager and every row count here.
     */
    public int spanSize = 4;

    public HomeTabLayout(Context context) {
        super(context);
        initView(context);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void animateLayout() {
        // Stops the previous animation first so its listener cannot keep writing an old height.
        resetAnimator();

        int target;
        int line, mod;
        if (headerOpen.get()) {
            line = languages.size() / spanSize;
            mod = languages.size() % spanSize;
        } else {
            line = dataFold.size() / spanSize;
            mod = dataFold.size() % spanSize;
        }

        int tmpHeight = Math.max(minHeight, ResourceUtils.dpToPx((line + (mod > 0 ? 1 : 0)) * 44));
        if (headerOpen.get()) {
            tmpHeight += ResourceUtils.dpToPx(8);
        }
        target = tmpHeight;
        // Starts from the current measured height, so a toggle midway through an animation
        // continues from where the view is.
        valueAnimator = ValueAnimator.ofInt(binding.recycleView.getMeasuredHeight(), target);
        valueAnimator.setDuration(200)
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        MarginLayoutParams params = (LayoutParams)
                                binding.recycleView.getLayoutParams();
                        params.height = (int) animation.getAnimatedValue();
                        binding.recycleView.setLayoutParams(params);
                    }
                });
        valueAnimator.start();
    }

    private void onHeaderClick(View view) {
        fold();
    }

    private void initRecycleView() {
        adapter = new MultiTypeAdapter(new ArrayList<>());

        adapter.register(LanguageItem.class, new LanguageHeaderItem(this));
        adapter.register(MoreItem.class, new MoreHeaderItem(this));
        adapter.register(SearchItem.class, new SearchHeaderItem(this));

        // Without an item animator, notifyDataSetChanged swaps the cells at once and only the
        // container height animates.
        binding.recycleView.setItemAnimator(null);
        binding.recycleView.setAdapter(adapter);
        // Tapping the header collapses the list; fold does nothing when it is already folded.
        binding.header.setOnClickListener(view -> onHeaderClick(view));
    }

    private void initView(Context context) {
        binding = LayoutHomeTabBinding.inflate(LayoutInflater.from(context), this, true);
        initRecycleView();
    }


    /**
     * Listeners are removed before cancel so no update callback writes a height after the reset;
     * runs before each new animation and on detach.
     */
    private void resetAnimator() {
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }

    /**
     * 折叠item布局，数据源，列表高度
     */
    private void setData() {
        //更新数据
        adapter.setItems(headerOpen.get() ? languages : dataFold);
        // A full refresh is needed because the adapter's backing list is replaced, not edited.
        adapter.notifyDataSetChanged();

        //阴影
        if (headerOpen.get()) {
            // Expanding: the shadow starts transparent and fades in over 200ms, the same length as
            // the height animation.
            binding.shadow.clearAnimation();
            binding.shadow.setVisibility(VISIBLE);
            binding.shadow.setAlpha(0f);
            binding.shadow.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();
        } else {
            // Collapsing: fades out from fully opaque, and the view becomes GONE only after the
            // same 200ms so the fade stays visible.
            binding.shadow.clearAnimation();
            binding.shadow.setAlpha(1f);
            binding.shadow.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .start();
            //动画播放完成后再隐藏阴影
            binding.shadow.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.shadow.setVisibility(GONE);
                }
            }, 200);
        }

        // Runs after the adapter holds the new list, so the rows being resized are already the
        // right ones.
        animateLayout();

    }

    /**
     * Rebuilds both lists from TabConfigStore.defaultTabs with the current fonts and keeps the
     * previous selection by code. Needs config from initData first. If no rebuilt item matches,
     * selectedLanguageItem keeps pointing at the old object.
     */
    private void updateData() {
        FontConfig config = this.config;

        Typeface blackTypeface = config.blackTypeface;
        Typeface mediumTypeface = config.mediumTypeface;

        int dataSize = TabConfigStore.defaultTabs.size() +
                (enableSearch ? 1 : 0);
        int totalCount = spanSize * defaultLine;
        // With spanSize 4 and defaultLine 2 (8 cells), 11 entries give fold 7, leaving the eighth
        // cell for moreItem; exactly 8 entries give fold 8 and no moreItem.
        int fold = dataSize > totalCount ? totalCount - 1 : dataSize;

        List<Object> tmpLanguages = new ArrayList<>();
        Collections.addAll(tmpLanguages, TabConfigStore.defaultTabs);
        if (enableSearch) {
            tmpLanguages.add(new SearchItem());
        }

        // Cleared before refilling so repeated calls do not accumulate cells.
        languages.clear();
        dataFold.clear();

        for (int i = 0; i < tmpLanguages.size(); i++) {
            Object object = tmpLanguages.get(i);
            if (object instanceof TabInfo) {
                LanguageItem item = new LanguageItem(((TabInfo) object).title,
                        ((TabInfo) object).key, ((TabInfo) object).privilege, mediumTypeface,
                        blackTypeface);
                languages.add(item);

                if (selectedLanguageItem != null) {
                    // Matched by code because the rebuilt items are new objects, not the ones
                    // previously selected.
                    if (TextUtils.equals(selectedLanguageItem.code, item.code)) {
                        selectedLanguageItem = item;
                        item.selected = true;
                    }
                }

                // Only indices 0 to fold - 1 go into the folded list.
                if (i <= fold - 1) {
                    dataFold.add(item);
                }
            } else if (object instanceof SearchItem) {
                languages.add(object);
                if (i <= fold - 1) {
                    dataFold.add(object);
                }
            }
        }

        if (languages.size() > spanSize * defaultLine) {
            moreItem = new MoreItem(mediumTypeface, blackTypeface);
            dataFold.add(moreItem);
        }

        updateLayoutParams();

        setData();
    }

    /**
     * Counts rows of the full list, rounded up. With fewer rows than defaultLine, minHeight
     * shrinks to 44dp per row; then 8dp is added to whatever minHeight holds and the result goes
     * to the host. Example: 3 cells over 4 columns give 1 row, below defaultLine 2, so minHeight
     * becomes 44dp + 8dp.
     */
    private void updateLayoutParams() {
        int line = languages.size() / spanSize + (languages.size() % spanSize != 0 ? 1 : 0);
        if (line < defaultLine) {
            minHeight = ResourceUtils.dpToPx(44) * line;
        }
        minHeight += ResourceUtils.dpToPx(8);

        if (homeTabInterface != null) {
            homeTabInterface.updateLayoutParams(minHeight);
        }
    }

    /**
     * Collapses only when open, so repeated calls are harmless; unfold mirrors this.
     */
    public void fold() {
        if (headerOpen.get()) {
            switchHeader();
        }
    }

    /**
     * Sets the grid from fontConfig (spanLarge columns, spanSmall folded rows), appends a
     * LanguageItem per TabInfo and then the search cell, and selects the first tab. It appends to
     * languages and dataFold without clearing them first.
     */
    public void initData(List<TabInfo> languages, FontConfig fontConfig) {
        this.config = fontConfig;

        minHeight = ResourceUtils.dpToPx(44) * fontConfig.spanSmall;
        spanSize = fontConfig.spanLarge;
        defaultLine = fontConfig.spanSmall;
        // The column count must equal spanSize, which the row counts in animateLayout and
        // updateLayoutParams assume.
        binding.recycleView.setLayoutManager(new GridLayoutManager(getContext(), spanSize));

        Typeface blackTypeface = fontConfig.blackTypeface;
        Typeface mediumTypeface = fontConfig.mediumTypeface;

        int dataSize = languages.size() + (enableSearch ? 1 : 0);
        int totalCount = spanSize * defaultLine;
        int fold = dataSize > totalCount ? totalCount - 1 : dataSize;

        List<Object> tmpLanguage = new ArrayList<>();
        Collections.addAll(tmpLanguage, languages.toArray());
        if (enableSearch) {
            tmpLanguage.add(new SearchItem());
        }

        for (int i = 0; i < tmpLanguage.size(); i++) {
            Object object = tmpLanguage.get(i);
            if (object instanceof TabInfo) {
                LanguageItem item = new LanguageItem(((TabInfo) object).title,
                        ((TabInfo) object).key, ((TabInfo) object).privilege, mediumTypeface,
                        blackTypeface);

                this.languages.add(item);

                // The first entry is selected; with an empty input only the search cell exists, so
                // nothing is selected and selectedLanguageItem stays as it was.
                if (i == 0) {
                    selectedLanguageItem = item;
                    item.selected = true;
                }

                if (i <= fold - 1) {
                    dataFold.add(item);
                }
            } else if (object instanceof SearchItem) {
                this.languages.add(object);
                if (i <= fold - 1) {
                    dataFold.add(object);
                }
            }
        }

        if (this.languages.size() > spanSize * defaultLine) {
            moreItem = new MoreItem(mediumTypeface, blackTypeface);
            dataFold.add(moreItem);

            //首次语言栏超过折叠数时展开一次
            if (!ConfigStore.getInstance().getBoolean("has_show_language_tab")) {
                headerOpen.set(true);
                ConfigStore.getInstance().putBoolean("has_show_language_tab", true);
            }
        }

        // The host receives the minimum height before setData starts the animation.
        updateLayoutParams();

        setData();

        if (homeTabInterface != null) {
            homeTabInterface.onClickLanguageItem(selectedLanguageItem);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a running animation so it stops changing layout params once the view is off
        // screen.
        resetAnimator();
    }

    /**
     * Dispatches by cell type: a language cell changes the selection, the more cell toggles the
     * list, the search cell notifies the host.
     */
    @Override
    public void onItemClick(Object object) {
        if (object instanceof LanguageItem) {
            selectedLanguageItem = (LanguageItem) object;

            // Marks selection by code across the full list; dataFold holds the same LanguageItem
            // objects, so folded cells update too.
            for (Object item : languages) {
                if (item instanceof LanguageItem) {
                    if (TextUtils.equals(selectedLanguageItem.code, ((LanguageItem) item).code)) {
                        ((LanguageItem) item).selected = true;
                    } else {
                        ((LanguageItem) item).selected = false;
                    }
                }
            }

            // moreItem shows as selected when the chosen language is hidden behind it, that is,
            // not among the folded cells.
            if (moreItem != null) {
                if (!dataFold.contains(selectedLanguageItem)) {
                    moreItem.selected = true;
                } else {
                    moreItem.selected = false;
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Picking a language from the open list collapses it.
            if (headerOpen.get()) {
                switchHeader();
            }

            if (homeTabInterface != null) {
                homeTabInterface.onClickLanguageItem(selectedLanguageItem);
            }

        } else if (object instanceof MoreItem) {
            switchHeader();
        } else if (object instanceof SearchItem) {
            if (homeTabInterface != null) {
                if (homeTabInterface != null) {
                    homeTabInterface.onClickSearch();
                }
            }

        }
    }

    public void setHomeTabInterface(HomeTabCallback homeTabInterface) {
        this.homeTabInterface = homeTabInterface;
    }

    /**
     * Flips the open state and redraws list, shadow and height through setData.
     */
    public void switchHeader() {
        headerOpen.set(!headerOpen.get());
        setData();
    }

    public void unfold() {
        if (!headerOpen.get()) {
            switchHeader();
        }
    }
}
