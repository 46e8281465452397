/*
 * A swipe-to-refresh layout that stops intercepting a gesture once the finger has moved
 * horizontally farther than the touch slop from where it went down. This leaves horizontal drags
 * to scrolling children; all other cases go to the base class.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SNCSwipeRefreshLayout extends SwipeRefreshLayout {

    private float mPrevX;
    private int mTouchSlop;

    public SNCSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the X of the down point is kept; later moves are measured against it.
                mPrevX = MotionEvent.obtain(event).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                // The distance is measured from the down point, not from the previous move.
                float xDiff = Math.abs(eventX - mPrevX);

                // Horizontal drags are left to the children
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }

}
