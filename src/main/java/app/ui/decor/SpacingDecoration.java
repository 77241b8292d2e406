/*
 * Gives every RecyclerView item the same spacing on all four sides, so two neighbouring items end
 * up two spacing widths apart.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Public and mutable, and read on every getItemOffsets call.
     */
    public int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.right = spacing;
        outRect.bottom = spacing;

        outRect.left = spacing;
        outRect.top = spacing;

    }

}
