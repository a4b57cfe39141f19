/*
 * Generic callback for a tap on a list item, giving its position and the item.
 */
package com.cymedor.tongpinhudong.listener;

public interface OnGeneralItemClickListener<T> {
    public void onItemClick(int index, T item);
}
