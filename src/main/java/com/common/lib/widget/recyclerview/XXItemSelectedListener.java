/*
 * Callback that receives the position of an item that was chosen.
 */
package com.common.lib.widget.recyclerview;

/**
 * 选中某一项
 */
public interface XXItemSelectedListener {
    void onItemSelected(int position);
}
