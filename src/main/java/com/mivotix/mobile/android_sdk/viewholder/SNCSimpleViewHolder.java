package com.mivotix.mobile.android_sdk.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Simple view holder keeping the item view's context
 */
public class SNCSimpleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the item view when the holder is created.
     */
    private Context context;

    public SNCSimpleViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }
}
