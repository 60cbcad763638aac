/*
 * Gives every item of the grid the same margin on all four sides.
 */
package com.pritania.util.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the gifts of the card grid.
 */
public class CardDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 6 dp in pixels, truncated: at density 2.75 that is 16 px, and two neighbours' margins
        // together leave 12 dp between items.
        int space = (int) (6 * view.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
