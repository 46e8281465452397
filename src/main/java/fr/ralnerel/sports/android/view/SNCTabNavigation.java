/*
 * Bottom-navigation tab that inflates a configurable layout into itself and binds an optional
 * title, badge and icon view. It switches the icon, icon tint and title color between a selected
 * set and an unselected set. The constructor fixes the order of work: it reads the XML attributes
 * first, because they choose the layout, then inflates and binds, then pushes the stored values
 * into the bound views. Every view access is null-checked, since a layout may omit any of the
 * three ids.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class SNCTabNavigation extends ConstraintLayout {

    private String TAG = SNCTabNavigation.class.getSimpleName();
    private int layoutRes = R.layout.item_tab_bottom_navigation_default;
    private String title;
    private String badgeTitle;
    private int position;
    private boolean selected;
    private boolean tabNavigationHideBadgeIfNull;
    private int iconUnselected;
    private int iconSelected;
    private int iconTintSelected;
    private int iconTintUnselected;
    private int titleTextColorSelected;
    private int titleTextColorUnselected;
    private Intent intent;

    @BindView(R.id.text_title)
    BWTextView titleText;

    @BindView(R.id.text_count)
    BWTextView badgeText;

    @BindView(R.id.icon)
    ImageView iconView;

    public SNCTabNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Init attrs
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.SNCTabNavigation);
        // Must run before inflateLayout because it can replace layoutRes; it also recycles the
        // TypedArray.
        initAttrs(attributes);
        // Init layout and butterknife
        inflateLayout();
        // Init views
        initView();
    }

    private void initView() {
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
        if (badgeText != null && badgeTitle != null) {
            setBadgeText(badgeTitle);
        }
        if (iconView != null && iconSelected != 0) {
            setIcon(iconSelected);
        }
        // Called last so the state's icon and colors override the icon set just above; with
        // selected false, the icon becomes iconUnselected when that is non-zero.
        setSelected(selected);
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(layoutRes, this, true);
        // Binding has to follow inflation, because the child views exist only once the layout is
        // attached; an id missing from the layout leaves its field null.
        ButterKnife.bind(this);
    }

    private void initAttrs(TypedArray attributes) {
        // Styleable entries are read by raw index; an absent entry keeps the current value or the
        // given default.
        layoutRes = attributes.getResourceId(10, layoutRes);
        if (attributes.getString(12) != null) {
            title = attributes.getString(12);
        }
        if (attributes.getString(0) != null) {
            badgeTitle = attributes.getString(0);
        }
        // Position is taken only when positive: a value of 3 sets position to 3, while 0 or an
        // absent attribute (read as -1) leaves it at 0.
        if (attributes.getInteger(11, -1) > 0) {
            position = attributes.getInteger(11, 0);
        }
        iconUnselected = attributes.getResourceId(8, 0);
        iconSelected = attributes.getResourceId(5, 0);
        iconTintSelected = attributes.getColor(6, 0);
        iconTintUnselected =
                attributes.getColor(7, 0);
        titleTextColorSelected =
                attributes.getColor(13, 0);
        titleTextColorUnselected =
                attributes.getColor(14, 0);
        selected = attributes.getBoolean(9, false);
        tabNavigationHideBadgeIfNull =
                attributes.getBoolean(4, false);
        attributes.recycle();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public String getBadgeCount() {
        // Reads the text currently shown in the badge view, not badgeTitle.
        String titleStr = badgeText.getText().toString();
        return titleStr;
    }

    public SNCTextView getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        if (this.badgeText != null) {
            this.badgeText.setText(badgeText);
            this.badgeText.setVisibility(View.VISIBLE);
            // With the hide flag set, a count such as "0" or "-2" hides the badge that was just
            // made visible; the text must then parse as an integer, or parseInt throws
            // NumberFormatException.
            if (tabNavigationHideBadgeIfNull && Integer.parseInt(badgeText) <= 0) {
                this.badgeText.setVisibility(View.GONE);
            }
        }
    }

    public int getIcon() {
        // Returns the selected-state icon whatever the current selection.
        return iconSelected;
    }

    public void setIcon(int resIdIcon) {
        // A resource id of 0 is ignored, so the previous image stays.
        if (iconView != null && resIdIcon != 0) {
            iconView.setImageResource(resIdIcon);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A zero value in either branch is skipped, so the view keeps what the other state set; a
        // zero iconTintUnselected leaves the selected tint in place after deselection.
        if (selected) {
            setIcon(iconSelected);
            if (iconView != null && iconTintSelected != 0) {
                iconView.setColorFilter(iconTintSelected);
            }
            if (titleText != null && titleTextColorSelected != 0) {
                titleText.setTextColor(titleTextColorSelected);
            }
        } else {
            setIcon(iconUnselected);
            if (iconView != null && iconTintUnselected != 0) {
                iconView.setColorFilter(iconTintUnselected);
            }
            if (titleText != null && titleTextColorUnselected != 0) {
                titleText.setTextColor(titleTextColorUnselected);
            }
        }
    }
}
