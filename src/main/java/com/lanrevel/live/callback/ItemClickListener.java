/*
 * Receives the item of type T that a click refers to.
 */
package com.lanrevel.live.callback;

public interface ItemClickListener<T> {

    void onItemClick(T item);
}
