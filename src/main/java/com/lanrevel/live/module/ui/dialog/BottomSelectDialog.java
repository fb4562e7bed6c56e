/*
 * Bottom sheet whose rows are built in code. Callers chain buildItem, buildCancelItem and the
 * divider builders, and each one appends a view to the binding's container. The builders need the
 * binding, so they belong inside viewProcessor, which onViewCreated runs once the layout is
 * inflated; called earlier, they would hit a null binding. Every text row runs its own listener
 * and then dismisses the sheet. show and dismissAllowingStateLoss ignore IllegalStateException, so
 * late calls do not throw.
 */
package com.lanrevel.live.module.ui.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanrevel.live.R;
import com.lanrevel.live.databinding.BottomSelectDialogBinding;
import com.lanrevel.live.util.ResourceUtils;

public class BottomSelectDialog extends BottomSheetDialogFragment{

    public BottomSelectDialogBinding bottomSelectDialogBinding;

    /**
     * Set by the caller before show. It receives this dialog once the view exists, and rows should
     * be added there.
     */
    public ViewProcessor viewProcessor;

    public interface ViewProcessor {
        void process(BottomSelectDialog bottomSelectDialog);
    }

    /**
     * Shared params for 56 dp rows, thin dividers, 6 dp spacers and wrap-height content. onCreate
     * adds 8 dp side margins to every set except the spacer. Each instance is reused by all views
     * of its kind, so editing one changes all of them.
     */
    public LinearLayout.LayoutParams _56dpLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(56));
    public LinearLayout.LayoutParams _0_5dpLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(0.5F));
    public LinearLayout.LayoutParams _6dpLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(6));

    public LinearLayout.LayoutParams _wrapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Creates a centred TextView whose click runs the caller's listener and then dismisses the
     * sheet. It gives the view the theme's selectable background and appends it with the shared 56
     * dp params. The view is returned so callers can restyle it.
     */
    private TextView createItemView(String text, View.OnClickListener onClickListener) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                try {
                    BottomSelectDialog.this.dismissAllowingStateLoss();
                } catch (IllegalStateException e) {

                }
            }
        });
        // Resolves selectableItemBackground to a resource id and loads that drawable. This is
        // skipped when the fragment has no activity, leaving the default background.
        TypedValue tv1 = new TypedValue();
        if (getActivity() != null) {
            Resources.Theme theme = getActivity().getTheme();
            getActivity().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, tv1, true);
            Drawable drawable = theme.obtainStyledAttributes(tv1.resourceId, new int[]{android.R.attr.selectableItemBackground}).getDrawable(0);
            tv.setBackground(drawable);
        }
        bottomSelectDialogBinding.container.addView(tv, _56dpLayoutParams);
        return tv;
    }

    public static BottomSelectDialog newInstance() {
        BottomSelectDialog instance = new BottomSelectDialog();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Appends a 0.5 dp light-grey line with the shared side margins and returns this for chaining.
     */
    public BottomSelectDialog build0_5DividerItem() {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        bottomSelectDialogBinding.container.addView(view, _0_5dpLayoutParams);
        return BottomSelectDialog.this;
    }

    /**
     * Appends an empty 6 dp gap with no margins and no background.
     */
    public BottomSelectDialog build6dpDividerItem() {
        View view = new View(getActivity());
        bottomSelectDialogBinding.container.addView(view, _6dpLayoutParams);
        return BottomSelectDialog.this;
    }

    /**
     * Cancel row. It swaps the shared 56 dp params for its own instance with 8 dp start, end and
     * bottom margins, so the bottom margin does not spread to other rows.
     */
    public BottomSelectDialog buildCancelItem(String text, View.OnClickListener onClickListener) {
        TextView tv = createItemView(text, onClickListener);
        tv.setTextColor(ResourceUtils.getColorStateList(R.color.color_10_percent_gray));
        tv.setTextSize(18);
        tv.setBackgroundResource(R.drawable.bg_white_r4);
        tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(56));
        int m = ResourceUtils.dpToPx(8);
        layoutParams.setMarginEnd(m);
        layoutParams.setMarginStart(m);
        layoutParams.bottomMargin = m;

        tv.setLayoutParams(layoutParams);
        return BottomSelectDialog.this;
    }

    /**
     * color and bg are resource ids. color is read as a color state list, and bg replaces the
     * ripple background set in createItemView.
     */
    public BottomSelectDialog buildItem(String text, View.OnClickListener onClickListener, int color, int bg) {
        TextView tv = createItemView(text, onClickListener);
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(ResourceUtils.getColorStateList(color));
        tv.setTextSize(18);
        tv.setBackgroundResource(bg);
        return BottomSelectDialog.this;
    }

    /**
     * Same as the four-argument overload, using the default text colour and the white rounded
     * background.
     */
    public BottomSelectDialog buildItem(String text, View.OnClickListener onClickListener) {
        TextView tv = createItemView(text, onClickListener);
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(ResourceUtils.getColorStateList(R.color.color_32b6c));
        tv.setTextSize(18);
        tv.setBackgroundResource(R.drawable.bg_white_r4);
        return BottomSelectDialog.this;
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    /**
     * The style must be set here, before the dialog is created. The 8 dp margins are applied to
     * the shared params once per instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.WhiteBottomSheetDialog);
        int m = ResourceUtils.dpToPx(8);
        _56dpLayoutParams.setMarginEnd(m);
        _56dpLayoutParams.setMarginStart(m);
        _0_5dpLayoutParams.setMarginEnd(m);
        _0_5dpLayoutParams.setMarginStart(m);
        _wrapLayoutParams.setMarginEnd(m);
        _wrapLayoutParams.setMarginStart(m);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bottomSelectDialogBinding = BottomSelectDialogBinding.inflate(inflater,container,false);
        return bottomSelectDialogBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the caller's builder once the binding exists. Without a processor the sheet shows
        // an empty container.
        if (viewProcessor != null) {
            viewProcessor.process(this);
        }
    }

    /**
     * An IllegalStateException from show, such as one thrown after the host has saved its state,
     * is ignored and the sheet does not appear.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignore) {
            if (isAdded()) {

            }
        }
    }
}
