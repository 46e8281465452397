/*
 * Shows a horizontally scrolling row of breadcrumb entries with an optional back control, built
 * from a layout resource chosen by style attributes. The constructor reads the attributes first,
 * then inflates the chosen bar layout into this frame, then looks up its child views, so the
 * attributes decide which views exist. Items are kept in a list next to the views made for them,
 * and addItems replaces both and scrolls to the last entry. Tapping an entry starts its intent or
 * else posts a go-to-action event on the default EventBus, while tapping the back icon calls the
 * registered listener.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Breadcrumbs bar view
 */
public class SNCBreadcrumbsBarLayout extends FrameLayout {

    private static final String TAG = SNCBreadcrumbsBarLayout.class.getSimpleName();

    private ViewGroup breadcrumbBarLayout;
    private ViewGroup backLayout;
    private LinearLayout breadcrumbItemsContainer;
    private HorizontalScrollView scrollView;
    private ImageView backIcon;

    private View verticalSeparator;

    private OnActionListener onActionListener;

    private int breadcrumbLayout = R.layout.ope_breadcrumbsbar_layout;
    private int breadcrumbItemLayout = R.layout.item_row_breadcrumb_black;
    private int breadcrumbItemDrawable = 0;
    private int breadcrumbAccentColor = 0;
    private int breadcrumbBackgroundColor = 0;
    private boolean breadcrumbBackEnabled = true;

    private List<SNCBreadcrumbItem> items = new ArrayList<>();

    public SNCBreadcrumbsBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes must be read before inflateLayout, because the breadcrumbLayout value set
        // here decides which layout gets inflated.
        initAttrs(getContext().obtainStyledAttributes(attrs, R.styleable.SNCBreadcrumbsBarLayout));

        inflateLayout();
        initView();
    }

    private void initAttrs(TypedArray attrs) {
        // Each lookup falls back to the field's current value when the attribute is absent, so the
        // defaults declared on the fields apply.
        breadcrumbLayout = attrs.getResourceId(5, breadcrumbLayout);
        breadcrumbItemLayout = attrs.getResourceId(4, breadcrumbItemLayout);
        breadcrumbBackgroundColor = attrs.getResourceId(2, Color.BLACK);
        breadcrumbBackEnabled = attrs.getBoolean(1, true);
        breadcrumbItemDrawable = attrs.getResourceId(3, breadcrumbItemDrawable);
        breadcrumbAccentColor = attrs.getResourceId(0, breadcrumbAccentColor);
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated views as children of this FrameLayout, which is what
        // lets findViewById in initView reach them.
        layoutInflater.inflate(breadcrumbLayout, this, true);
    }

    private void initView() {
        try {
            // Each child is taken only if present, so a custom bar layout may leave any of these
            // views out; the matching field then stays null.
            if (findViewById(R.id.main_view) != null) {
                breadcrumbBarLayout = (ViewGroup) findViewById(R.id.main_view);
            }

            if (findViewById(R.id.container_breadcrumb) != null) {
                breadcrumbItemsContainer = (LinearLayout) findViewById(R.id.container_breadcrumb);
            }

            if (findViewById(R.id.scroll_view) != null) {
                scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
            }

            if (findViewById(R.id.separator_vertical) != null) {
                verticalSeparator = (View) findViewById(R.id.separator_vertical);
                // Zero means no accent attribute was given, and the separator then keeps the color
                // from its layout.
                if (breadcrumbAccentColor != 0) {
                    verticalSeparator.setBackgroundColor(getResources().getColor(breadcrumbAccentColor));
                }

                verticalSeparator.setVisibility(VISIBLE);
            }

            if (findViewById(R.id.layout_back) != null) {
                backLayout = (ViewGroup) findViewById(R.id.layout_back);

                if (findViewById(R.id.icon_back) != null) {
                    backIcon = (ImageView) findViewById(R.id.icon_back);

                    if (breadcrumbBackEnabled) {
                        // The listener field is read at tap time, so a listener set after
                        // construction still receives onBack.
                        backIcon.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onActionListener != null) {
                                    onActionListener.onBack();
                                }
                            }
                        });

                        backLayout.setVisibility(VISIBLE);
                    } else {
                        backLayout.setVisibility(GONE);
                    }
                }
            }
        } catch (Exception ex) {
            // An exception here is logged and construction goes on, with only the fields assigned
            // before it set.
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Does nothing when the bar layout has no layout_back view.
     */
    public void setBackEnabled(boolean enabled) {
        if (backLayout != null) {
            if (enabled == true) {
                backLayout.setVisibility(VISIBLE);
            } else {
                backLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears only the views; the items list keeps its entries.
     */
    public void removeAllBreadcrumbItem() {
        breadcrumbItemsContainer.removeAllViews();
    }

    private ViewGroup createItemView(final SNCBreadcrumbItem item) {
        // Inflated without a parent, so the params set next give each entry wrap-content width and
        // a fixed height of 26 dp converted to pixels.
        ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(breadcrumbItemLayout, null, true);
        itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SNCTools.dpToPx(getContext(), 26)));

        final TextView breadcrumbItemText = itemLayout.findViewById(R.id.text_breadcrumb);

        // Set item text
        breadcrumbItemText.setText(item.getTitle());

        // Set item background
        if (breadcrumbItemDrawable != 0) {
            breadcrumbItemText.setBackground(ContextCompat.getDrawable(getContext(), breadcrumbItemDrawable));
        }

        // Set CLick Listener
        if (item.getIntent() != null || item.getAction() != null) {
            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent takes priority: when both are set, only the activity is started
                    // and no event is posted.
                    if (item.getIntent() != null) {
                        getContext().startActivity(item.getIntent());
                    } else if (item.getAction() != null) {
                        SNCGoToActionEvent goToEvent = new SNCGoToActionEvent();
                        goToEvent.setAction(item.getAction());
                        goToEvent.setUrlKey(item.getUrl());

                        EventBus.getDefault().post(goToEvent);
                    }
                }
            });
        }

        return itemLayout;
    }

    /**
     * Appends one item to both the list and the container; null is ignored, and the bar is not
     * scrolled.
     */
    public void addItem(SNCBreadcrumbItem item) {
        if (item != null) {
            items.add(item);
            breadcrumbItemsContainer.addView(createItemView(item));
        }
    }

    public void addBreadcrumbItem(SNCBreadcrumbItem breadcrumbItem) {
        addItem(breadcrumbItem);
    }

    private void scrollToEnd() {
        // Posting defers the scroll until after the next layout pass, when newly added views have
        // their widths; FOCUS_RIGHT then brings the rightmost, latest entry into view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Replaces the whole contents: list and views are cleared first, so null or empty input leaves
     * an empty bar and no scroll.
     */
    public void addItems(List<SNCBreadcrumbItem> items) {
        this.items.clear();
        breadcrumbItemsContainer.removeAllViews();

        if (items != null && items.isEmpty() == false) {
            // Copies the given entries into the internal list instead of keeping the caller's
            // list.
            this.items.addAll(items);

            for (SNCBreadcrumbItem breadcrumbItem : items) {
                breadcrumbItemsContainer.addView(createItemView(breadcrumbItem));
            }

            scrollToEnd();
        }
    }


    /**
     * Replaces the stored reference that showBackIcon later toggles.
     */
    public void setBackIcon(ImageView backIcon) {
        this.backIcon = backIcon;
    }


    // region PUBLIC
    // ---------------------------------------------------------------------------------------------

    public List<SNCBreadcrumbItem> getItems() {
        // Returns the internal list itself, so changes made by the caller affect it but add or
        // remove no views.
        return items;
    }

    public void setItems(List<SNCBreadcrumbItem> items) {
        // Replaces the list reference only; the views on screen are not rebuilt.
        this.items = items;
    }


    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Toggles the back icon and the separator together, whereas setBackEnabled toggles the whole
     * back layout.
     */
    public void showBackIcon(boolean show) {
        if (show == true) {
            backIcon.setVisibility(VISIBLE);
            verticalSeparator.setVisibility(VISIBLE);
        } else {
            backIcon.setVisibility(GONE);
            verticalSeparator.setVisibility(GONE);
        }
    }

    /**
     * Same deferred scroll as scrollToEnd, for callers that add items one by one with addItem.
     */
    public void fullScrollToEnd() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }
    // endregion


    public interface OnActionListener {
        /**
         * Called when the back icon is tapped, which only has a listener if back was enabled when
         * the view was built.
         */
        void onBack();
    }
}
