/*
 * Clickable load-more footer that swaps a message for a progress indicator while a load runs.
 * During construction, init asks initLayoutIds for the layout, text and progress ids, inflates the
 * layout into this frame and looks up both child views. A click calls startLoading only when no
 * load is running. The caller ends the cycle with stopLoading, and the listener hears onStart and
 * onEnd at those two points.
 */
package com.mivotix.mobile.android_sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * =================================================================================================
 * CLASS
 * =================================================================================================
 */
public class SNCLoadMoreView extends FrameLayout implements View.OnClickListener {

    /**
     * =================================================================================================
     * CLASS - INTERNAL LISTENER
     * =================================================================================================
     */

    public static abstract class SNCLoadMoreListener {
        /**
         * onStart is called from startLoading, and onEnd is called from stopLoading.
         */
        public abstract void onStart();
        public abstract void onLoading();
        public abstract void onEnd();
    }

    /**
     * =================================================================================================
     * PRIVATE PROPERTIES
     * =================================================================================================
     */

    /**
     * Boolean to know if the view is loading
     */
    private boolean isLoading = false;

    /**
     * Customize the layout
     */
    protected int layoutId = 0;
    /**
     * Ids looked up inside the inflated layout: textLayoutId finds the message and
     * progressBarLayoutId finds the loader.
     */
    protected int progressBarLayoutId = 0;
    protected int textLayoutId = 0;

    private SNCTextView messageText;
    private View loader;

    /**
     * Callback for click action
     */
    private SNCLoadMoreListener listener;

    /**
     * =================================================================================================
     * CLASS CONSTRUCTOR
     * =================================================================================================
     */

    public SNCLoadMoreView(Context context) {
        super(context);
        init();
    }
    public SNCLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public SNCLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * =================================================================================================
     * GETTERS/SETTERS
     * =================================================================================================
     */

    public SNCTextView getMessageText() {
        return messageText;
    }
    /**
     * Replaces the view that startLoading hides and stopLoading shows, so it must not be null when
     * either of them runs.
     */
    public void setMessageText(SNCTextView messageText) {
        this.messageText = messageText;
    }
    public View getLoader() {
        return loader;
    }
    public void setLoader(SNCProgressBar loader) {
        this.loader = loader;
    }
    public boolean isLoading() {
        return isLoading;
    }
    /**
     * Only changes the flag and leaves visibility and listener calls untouched. It does decide
     * whether the next click starts a load.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }
    public SNCLoadMoreListener getListener() {
        return listener;
    }
    public int getLayoutId() {
        return layoutId;
    }
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
    public int getProgressBarLayoutId() {
        return progressBarLayoutId;
    }
    public void setProgressBarLayoutId(int progressBarLayoutId) {
        this.progressBarLayoutId = progressBarLayoutId;
    }
    public int getTextLayoutId() {
        return textLayoutId;
    }
    public void setTextLayoutId(int textLayoutId) {
        this.textLayoutId = textLayoutId;
    }

    /**
     * =================================================================================================
     * METHODS - INTERNAL
     * =================================================================================================
     */

    /**
     * Init view with default layout and click listener
     */
    private void init() {
        // This runs from every constructor, so a subclass override executes before the subclass's
        // own field initializers. The override must assign the ids directly rather than rely on
        // those fields.
        initLayoutIds();
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot true adds the layout as a child of this view, which
        // bindViews then searches.
        inflater.inflate(layoutId, this, true);

        bindViews();
    }

    /**
     * Bind custom layout
     */
    private void bindViews() {

        // Both lookups use the ids set by initLayoutIds. Calling the id setters later does not
        // re-run this binding.
        messageText = findViewById(textLayoutId);
        loader = findViewById(progressBarLayoutId);

        // The whole frame is the click target, not just the message.
        setOnClickListener(this);
    }

    /**
     * Init custom layout ids
     */
    protected void initLayoutIds() {

    }

    /**
     * Internal callback onclick, do not call startLoading when already loading
     */
    @Override
    public void onClick(View view) {
        // A second tap during a load is ignored until stopLoading resets the flag.
        if (!isLoading) {
            startLoading();
        }
    }

    /**
     * Call it to start loading
     */
    public void startLoading() {

        // The flag is set before the listener runs, so a click during onStart does not restart
        // loading. Calling startLoading directly skips the click guard.
        isLoading = true;

        messageText.setVisibility(GONE);
        loader.setVisibility(VISIBLE);

        if (listener != null) {
            listener.onStart();
        }
    }

    public void setListener(SNCLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Call it to stop loading
     */
    public void stopLoading() {

        // Clearing the flag re-enables clicks, and then the message returns in place of the
        // loader.
        isLoading = false;

        loader.setVisibility(GONE);
        messageText.setVisibility(VISIBLE);

        if (listener != null) {
            listener.onEnd();
        }
    }
}
