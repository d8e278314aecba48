/*
 * RecyclerView calls this for each child to set its insets from the child's adapter position; the
 * column is the position modulo spanCount.
 */
package com.evdavex.nwhrszho.sddvc.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid: columnSpacing between columns, shared out so every cell keeps the same width,
 * and rowSpacing above every row but the first.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up columnSpacing*(spanCount-1)/spanCount in total. For spanCount 3 and
        // columnSpacing 30, left/right come out as 0/20, 10/10 and 20/0, so each inner gap is
        // 20+10 = 30. Integer division can make cells differ by a pixel when columnSpacing is not
        // a multiple of spanCount.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
