/*
 * RecyclerView decoration that insets every item by the same spacing on all four sides.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration
{
    public int spacing;

    public SpacingDecoration(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Offsets of neighbouring items add up, so with spacing 8 two items end up 16 apart while
        // the outer edges of the list get 8.
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.top = spacing;
    }
}
