/*
 * Inflates the toolbar layout into itself and keeps the title and confirm text views for the
 * setters below. The back view walks the context's ContextWrapper chain to the first Activity and
 * calls its onBackPressed. showTextConfirm, setTextConfirmEnabled and the confirm listener act
 * only on the confirm view.
 */
package com.lanrevel.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.lanrevel.live.R;

/**
 * Title bar of a screen: a back button that goes back in the hosting activity, a title and an
 * optional confirm text button.
 */
public class Toolbar extends FrameLayout {

    private TextView mTitleView;
    private TextView mConfirmView;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.toolbar, this, true);
        mTitleView = findViewById(R.id.tv_title);
        mConfirmView = findViewById(R.id.tv_confirm);
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(v -> {
            Context ctx = getContext();
            // A view's context can be a wrapper, such as a themed one, around the activity. So
            // this unwraps until it finds an Activity or reaches a context that is not a wrapper;
            // in that case the click does nothing.
            while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            if (ctx instanceof Activity) {
                ((Activity) ctx).onBackPressed();
            }
        });
    }

    public void setTbTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTbTitle(@StringRes int titleRes) {
        mTitleView.setText(titleRes);
    }

    public void showTextConfirm() {
        mConfirmView.setVisibility(VISIBLE);
    }

    public void setTextConfirmEnabled(boolean enabled) {
        mConfirmView.setEnabled(enabled);
    }

    public void setOnConfirmClickListener(OnClickListener listener) {
        mConfirmView.setOnClickListener(listener);
    }
}
