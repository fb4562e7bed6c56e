/*
 * Static helper that diffs a snapshot of the old list against the new one, rewrites the old list
 * in place and then sends the resulting inserts, removals and moves to the adapter.
 */
package com.lanrevel.live.module.base;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Replaces the contents of a list that backs an adapter and tells the adapter what changed.
 */
public final class DiffCallbackUtil {

    private DiffCallbackUtil() {
    }

    public static <T> void create(List<T> oldList, List<T> newList, RecyclerView.Adapter<?> adapter) {
        final List<T> before = new ArrayList<>(oldList);
        final List<T> after = new ArrayList<>(newList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Both identity and contents use equals, so an edited item shows up as a removal
                // plus an insertion rather than a change.
                return Objects.equals(before.get(oldItemPosition), after.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return Objects.equals(before.get(oldItemPosition), after.get(newItemPosition));
            }
        });
        // The backing list must hold the new items before dispatch, because the adapter may read
        // it while handling the notifications. The copy in after keeps this correct even if
        // newList is oldList itself.
        oldList.clear();
        oldList.addAll(after);
        result.dispatchUpdatesTo(adapter);
    }
}
