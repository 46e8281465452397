/*
 * getItemOffsets reserves space under each row and onDraw paints the divider into that space. Both
 * use isLastRow, so the last adapter position gets neither the gap nor the line.
 */
package fr.ralnerel.sports.android.tool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable, at its intrinsic height, under every row except the last one.
 */
public class BWDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public BWDividerItemDecoration(Context context, Resources resources, int drawableRes) {
        // ResourcesCompat can return null here, and a null divider turns the decoration off: no
        // gap and no drawing.
        divider = ResourcesCompat.getDrawable(resources, drawableRes, context.getTheme());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null && !isLastRow(view, parent, state)) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastRow(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the margin and translation makes the line follow a row that is offset or
            // being animated, instead of staying at the row's layout position.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    private boolean isLastRow(View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, only position 4 matches. A child being removed reports NO_POSITION (-1)
        // and counts as last only when the item count is 0.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
