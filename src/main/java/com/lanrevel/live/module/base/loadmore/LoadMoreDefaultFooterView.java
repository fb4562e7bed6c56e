/*
 * Shows load-more state in a RelativeLayout that holds a message text and a progress bar. It
 * switches between three looks: loading (progress shown, message hidden, view disabled), error
 * (message shown, view enabled) and no more data (message shown, view disabled). Every constructor
 * reaches initView, so both child views exist before any state method runs.
 */
package com.lanrevel.live.module.base.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrevel.live.R;

/**
 * implement {@link LoadMoreFooter} and simply show information.
 */
public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreFooter {

    private TextView messageView;
    private View progressView;


    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        final Context context = getContext();
        // Inflating with this view as root attaches the layout's children here, which is what lets
        // the two findViewById calls below find them.
        LayoutInflater.from(context).inflate(2131493035, this);

        messageView = findViewById(R.id.message);

        progressView = findViewById(R.id.progress_bar);
    }

    @Override
    public final void onHasMoreChanged(View header, boolean hasMore) {
        // Only the false case changes anything; hasMore true leaves the current look as it is, and
        // the view argument is not used.
        if (!hasMore) {
            progressView.setVisibility(GONE);

            messageView.setVisibility(VISIBLE);
            messageView.setText(2131820992);
            setEnabled(false);
        }
    }

    @Override
    public final void showError(View footer, int errorCode, String msg) {
        // The error text is a fixed resource, so errorCode and msg do not reach the screen.
        progressView.setVisibility(GONE);

        messageView.setVisibility(VISIBLE);
        messageView.setText(2131820990);
        setEnabled(true);
    }

    @Override
    public final void showLoading(View footer) {
        messageView.setVisibility(GONE);
        messageView.setText(2131820991);

        progressView.setVisibility(VISIBLE);
        setEnabled(false);
    }

    public View getLoadMoreView() {
        return this;
    }
}
