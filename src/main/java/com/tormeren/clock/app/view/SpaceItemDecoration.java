/*
 * Gives every item half of space on all four sides, so two neighbours end up a full space apart
 * while the outer edges get half.
 */
package com.tormeren.clock.app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space pixels around each item of a list or grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer division: a space of 5 gives 2 per side and a gap of 4 between items.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
