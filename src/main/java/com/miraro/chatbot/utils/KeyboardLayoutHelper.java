/*
 * Shrinks an activity's main content view to the visible window height while the soft keyboard
 * covers much of the screen, and restores full height otherwise. attach takes the first child of
 * android.R.id.content, stores its FrameLayout params and registers a global layout listener. On
 * each layout pass, adjustLayout compares the visible frame height with the previous one and
 * resizes. That child must use FrameLayout.LayoutParams or the cast in attach throws.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardLayoutHelper {

	private static KeyboardLayoutHelper instance;

	/**
	 * content view
	 */
	private View contentView;
	private int lastVisibleHeight;
	private FrameLayout.LayoutParams contentLayoutParams;

	private KeyboardLayoutHelper(){
	}

	/**
	 * Creates a new helper on every call and overwrites the static field, so each call returns a
	 * distinct instance.
	 */
	public static KeyboardLayoutHelper getInstance(){
		instance = new KeyboardLayoutHelper();
		return instance;
	}

	/**
	 * Height of the part of the window not covered by system UI such as the keyboard.
	 */
	private int getVisibleHeight(){
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return r.bottom - r.top;
	}

	private void adjustLayout() {
		int currentVisibleHeight = getVisibleHeight();
		// Returning early when the height is unchanged stops the requestLayout below from resizing
		// again on every layout pass it triggers.
		if (currentVisibleHeight == lastVisibleHeight) return;

		int windowHeight = contentView.getRootView().getHeight();
		int hiddenHeight = windowHeight - currentVisibleHeight;
		// More than a quarter hidden counts as keyboard shown. With a 1920 window and 1100
		// visible, 820 > 480 sets height 1100; with 1850 visible, 70 hidden restores 1920.
		if (hiddenHeight > windowHeight / 4) {
			contentLayoutParams.height = windowHeight - hiddenHeight;
		} else {
			contentLayoutParams.height = windowHeight;
		}
		contentView.requestLayout();

		lastVisibleHeight = currentVisibleHeight;
	}

	public void attach(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		contentView = content.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				adjustLayout();
			}
		});

		// The listener only fires on a later layout pass, so these params are set before
		// adjustLayout first uses them.
		contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}
}
