/*
 * Callback contract for a click on a list row, given its view and position.
 */
package com.pritania.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClicked(View view, int position);
}
