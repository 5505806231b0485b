package com.raltedex.library.listener;

import android.view.View;

/**
 * Click on one item of a list.
 */
public interface SDItemClickListener<T> {

    /**
     * @return true when the click was consumed
     */
    boolean onClick(int position, T item, View view);
}
