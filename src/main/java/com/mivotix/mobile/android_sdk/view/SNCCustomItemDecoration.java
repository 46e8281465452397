/*
 * A RecyclerView decoration that reserves space for dividers and draws a line under item views.
 * The constructor sets the paint colour and converts the height from dp to pixels, using it as the
 * stroke width. getItemOffsets turns that width into top and bottom gaps according to the words
 * "beginning", "middle" and "end" in showDividerArray, and onDraw draws the lines.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SNCCustomItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    private List<String> showDividerArray = new ArrayList<>();

    public SNCCustomItemDecoration(Context context, int dividerColor, float height, List<String> showDividerArray) {
        mPaint.setColor(dividerColor);
        this.showDividerArray = showDividerArray;

        // divider height is given in dp
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics()));
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The view's adapter position decides whether it is the first or last item.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        int top = 0;
        int bottom = 0;

        boolean isTop = this.showDividerArray.contains("beginning");
        boolean isMiddle = this.showDividerArray.contains("middle");
        boolean isBottom = this.showDividerArray.contains("end");

        // With "middle" and 5 items, positions 0 to 3 get a bottom gap and position 4 gets one
        // only with "end"; "beginning" adds a top gap to position 0. The cast truncates, so a 1.5
        // px stroke reserves 1 px.
        if (isTop && position == 0) top = (int) mPaint.getStrokeWidth();
        if (isBottom && position == state.getItemCount() - 1) bottom = (int) mPaint.getStrokeWidth();
        if (isMiddle && position < state.getItemCount() - 1) bottom = (int) mPaint.getStrokeWidth();

        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Moving the line half the stroke width below the item's bottom puts the stroke in the gap
        // under the view; for a 4 px stroke the offset is 2, so the line covers the bottom edge
        // down to 4 px below it.
        int offset = (int) (mPaint.getStrokeWidth() / 2);

        for (int i=0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);

            int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            // A line is drawn only for children whose adapter position is below the current item
            // count.
            if(index < state.getItemCount()) {
                canvas.drawLine(view.getLeft(), view.getBottom() + offset, view.getRight(), view.getBottom() + offset , mPaint);

            }
        }
    }
}
