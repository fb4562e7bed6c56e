package new_.try_.do_.do_.do_.viewref;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds a view weakly so a tracked view can still be garbage collected; get() returns null once it
 * is gone.
 */
public class ViewRef extends WeakReference<View>{

    /**
     * Create a new WeakReference that refers to the given object.  The new
     * reference is not registered with any queue.
     *
     * @param referent object the new WeakReference will refer to
     */
    public ViewRef(View referent) {
        super(referent);
    }
}
