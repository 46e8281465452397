/*
 * Fills suggestion rows through SimpleCursorAdapter by copying each cursor column named in from
 * into the view id at the same index in to.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

public class SearchFeedResultsAdapter extends SimpleCursorAdapter {

    private static final String TAG =
            "fr.ralnerel.sports.android.adapter.SearchFeedResultsAdapter";

    private Context context;

    public SearchFeedResultsAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.context = context;
    }

    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        super.bindView(view, context, cursor);

    }
}
