package fr.ralnerel.sports.android.view;

import android.content.Context;

import com.mivotix.mobile.android_sdk.view.SNCLoadMoreView;

import fr.ralnerel.sports.android.R;

/**
 * The "load more" footer of the paged lists: a tap starts loading the next page.
 */
public class BWLoadMoreView extends SNCLoadMoreView {

    public BWLoadMoreView(Context context) {
        super(context);
    }

    /**
     * Gives SNCLoadMoreView this app's footer layout and the ids of its text and progress bar.
     */
    @Override
    protected void initLayoutIds() {
        layoutId = R.layout.item_load_more;
        textLayoutId = R.id.text_load_more;
        progressBarLayoutId = R.id.progressbar_load_more;
    }
}
