/*
 * Finds a view's parent as a ViewGroup and detaches the view from it. removeFromParent is
 * detachFromParent with the returned parent dropped.
 */
package com.lanrevel.live.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewParentUtils {

    public static ViewGroup parentOf(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        // The result is null for a null view, for a view that is not attached, or for a parent
        // that is only a ViewParent, as at the root of a window.
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    /**
     * Removes the view from its parent and returns that parent (null if it had none).
     */
    public static ViewGroup detachFromParent(View view) {
        ViewGroup parent = parentOf(view);
        if (parent != null) {
            parent.removeView(view);
        }
        return parent;
    }

    public static void removeFromParent(View view) {
        detachFromParent(view);
    }
}
