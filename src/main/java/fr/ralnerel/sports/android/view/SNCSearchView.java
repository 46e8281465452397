package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.mobile.android_sdk.view.SNCEditTextView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

/**
 * Search View
 *
 */
public class SNCSearchView extends LinearLayout implements TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {

    private static String TAG = SNCSearchView.class.getSimpleName();

    //region DECLARATIONS
    private int defaultLayout = R.layout.ope_item_search_bar;
    private int customLayout;
    private ViewGroup containerView;
    private SNCEditTextView queryEditText;
    private View searchIcon;
    private ImageView closeIcon;

    private String hint;
    private SNCTextView hintText;
    //endregion DECLARATIONS

    //region CONSTRUCTORS
    public SNCSearchView(Context cntxt, int customLayout) {
        super(cntxt);
        this.customLayout = customLayout;
        inflateLayout();
        initView();
    }

    public SNCSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hint stays null unless the attribute is set, and the layout falls back to
        // defaultLayout.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SNCSearchView);
        // index 1: custom layout, index 0: hint
        this.customLayout = a.getResourceId(1, defaultLayout);
        if (a.getString(0) != null) {
            this.hint = a.getString(0);
        }
        a.recycle();
        inflateLayout();
        initView();
    }

    public String getHint() {
        return hint;
    }

    //endregion CONSTRUCTORS

    //region ACCESSORS
    public interface OnActionListener {
        /**
         * Event execute when editTextView empty
         */
        void onClear();

        /**
         * Event execute when someone edit the editTextView
         */
        void onEdit();

        /**
         * Event execute when someone quote validation
         *
         * @param query text in editTextView
         */
        void onValidation(String query);
    }

    private OnActionListener onActionListener;

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public void setHint(String hint, boolean edit) {
        this.hint = hint;

        // The text and visibility change only when both views exist, but the stored hint is always
        // updated.
        if (null != hintText && null != queryEditText) {
            hintText.setText(hint);
            // With edit set, the hint text replaces the editor. showEditor reverses this.
            if (edit) {
                queryEditText.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
            } else {
                queryEditText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            }
        }

    }
    //endregion ACCESSORS

    //region METHODES

    /**
     * SNCSearchView.java
     * Method initView
     */
    protected void initView() {
        if (findViewById(R.id.container) != null) {
            containerView = (ViewGroup) findViewById(R.id.container);
        }

        if (findViewById(R.id.text_query) != null) {
            queryEditText = (SNCEditTextView) findViewById(R.id.text_query);
            queryEditText.addTextChangedListener(this);
            queryEditText.setOnEditorActionListener(this);

        }

        if (findViewById(R.id.icon_search) != null) {
            searchIcon = findViewById(R.id.icon_search);
            searchIcon.setOnClickListener(this);

        }

        if (findViewById(R.id.icon_close) != null) {
            closeIcon = (ImageView) findViewById(R.id.icon_close);
            closeIcon.setOnClickListener(this);
        }

        if (findViewById(R.id.text_hint) != null) {
            hintText = (SNCTextView) findViewById(R.id.text_hint);
        }
    }

    //region LAYOUTS

    /**
     * SNCSearchView.java
     * Method inflateLayout
     */
    private void inflateLayout() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(customLayout, this);
    }

    public void showEditor() {
        try {
            // If the layout lacks hintText, the exception is caught and logged, and the editor is
            // not shown.
            hintText.setVisibility(View.GONE);
            queryEditText.setVisibility(View.VISIBLE);
            queryEditText.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(queryEditText, InputMethodManager.SHOW_IMPLICIT);

        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }
    //endregion LAYOUTS

    //region EDITOR_ACTION

    /**
     * update the text in the editor search with the query
     *
     * @param query the query string to show
     */
    public void setQuery(String query, boolean show) {
        // This throws if the layout has no text_query view. Changing the text triggers
        // onTextChanged and therefore onEdit.
        queryEditText.setText(query);
        if (show) {
            queryEditText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Override Method onEditorAction
     *
     * @param v
     * @param actionId
     * @param event
     * @return boolean
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false lets the default IME handling, such as closing the keyboard on DONE,
        // still run after validation.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            if (null != onActionListener) {
                onActionListener.onValidation(v.getText().toString());
            }
        }
        return false;
    }
    //endregion EDITOR_ACTION

    //region TEXT_CHANGE

    /**
     * Override Method beforeTextChanged
     *
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Override Method onTextChanged
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != closeIcon) {
            // The icon is hidden only when the field holds no text.
            if (s.length() == 0) {
                closeIcon.setVisibility(View.GONE);
            } else {
                closeIcon.setVisibility(View.VISIBLE);
            }
        }
        if (null != onActionListener) {
            onActionListener.onEdit();
        }
    }

    /**
     * Override Method afterTextChanged
     *
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
    //endregion TEXT_CHANGE

    //region CLICK

    /**
     * Override Method onClick
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        try {
            // The click source is compared against the close icon by lookup. Clicks on the search
            // icon fall through without any action.
            if (v == findViewById(R.id.icon_close)) {
                // Clearing the text also fires onTextChanged, so listeners receive onEdit before
                // onClear.
                queryEditText.setText(null);
                queryEditText.setVisibility(View.VISIBLE);

                if (null != onActionListener) {
                    onActionListener.onClear();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }
    //endregion CLICK

    public String getQuery() {
        // Surrounding whitespace is removed, so a query of only spaces is returned as an empty
        // string.
        return queryEditText.getText().toString().trim();
    }


    //endregion METHODES
}
