/*
 * Callback for a clicked list item, given its position, item and holder.
 */
package com.zaltenia.hs.itf;

public interface OnItemClickListener {
    void OnItemClick(int position, Object item, Object itemHolder);
}
