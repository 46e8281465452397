/*
 * Builds one material tab per SNCFilter, keeping each filter both as the tab's tag and in the
 * filters list. Layout choice, title length, icon-versus-text priority, tints and font keys are
 * read once from the SNCTabLayout styleable attributes in init. addAllFilters rebuilds the whole
 * strip, passing first and last flags that pick the first and last layouts, then selectDefaultTab
 * selects the filter flagged as selected. Selection changes restyle the tab's title font and icon
 * tint, then forward the tab's custom view, filter and position to OnActionListener.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SNCTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    private static String TAG = SNCTabLayout.class.getSimpleName();

    //region DECLARATIONS
    private int tabDefaultLayout = R.layout.item_tab_default;
    /**
     * Key looked up in the title view's font style map when a tab is selected; attribute 11 can
     * replace it.
     */
    private String tabSelectedTextFontAttrs = "if_std_regular.ttf";
    private String tabSelectedTextFontName;

    private TabSelectedFont tabSelectedFont;
    private String tabTextFontAttrs = "if_std_regular.ttf";
    private String tabTextFontName;

    private TabFont tabFont;
    private int tabIconSelectedTint;
    private int tabIconTint;
    private String tabDefaultIconName;
    private String tabDisabledSuffixName = "";

    private int tabFirstLayout;
    private int tabLastLayout;
    private int tabCustomLayout;
    private int tabHighlightedLayout;
    private boolean tabBadgeEnabled = false;

    private ViewPriority viewPriority;
    private TitleType titleType;
    /**
     * Maps a filter highlight type to the index of the tab added for it; a later filter with the
     * same type overwrites the earlier index.
     */
    private HashMap<String, Integer> highlightTabsMap = new HashMap<>();

    /**
     * Follows the tabs in insertion order and is cleared together with them in removeAllTabs.
     */
    private List<SNCFilter> filters = new ArrayList<>();
    //endregion DECLARATIONS

    //region CONSTRUCTORS
    public SNCTabLayout(Context context) {
        // This constructor skips initView, so the view is not registered as its own tab listener
        // until addFilter registers it.
        super(context);
        init(null, 0);
    }

    public SNCTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
        initView();
    }

    public SNCTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
        initView();
    }

    private void initView() {
        addOnTabSelectedListener(this);
    }
    //endregion CONSTRUCTORS

    //region ACCESSORS

    private OnActionListener onActionListener;

    public interface OnActionListener {
        /**
         * SNCTabLayout.java
         * Method on Filter reselected
         *
         * @param filterView the view that were return throw filter layout
         * @param filter     the filter which popped the event
         * @param position   the position where filter the filter set
         */
        void onFilterReselected(View filterView, SNCFilter filter, int position);

        /**
         * SNCTabLayout.java
         * Method on Filter selected
         *
         * @param filterView the view that were return throw filter layout
         * @param filter     the filter which popped the event
         * @param position   the position where filter the filter set
         */
        void onFilterSelected(View filterView, SNCFilter filter, int position);

        /**
         * SNCTabLayout.java
         * Method on Filter set unselected
         *
         * @param filterView the view that were return throw filter layout
         * @param filter     the filter which popped the event
         * @param position   the position where filter the filter set
         */
        void onFilterUnselected(View filterView, SNCFilter filter, int position);
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    //endregion ACCESSORS

    //region METHODES
    private void init(AttributeSet attrs, int defStyle) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SNCTabLayout);
        // Layouts fall back in a chain: custom to the default item layout, first and last to
        // custom.
        tabCustomLayout = a.getResourceId(2, tabDefaultLayout);
        tabFirstLayout = a.getResourceId(4, tabCustomLayout);
        tabLastLayout = a.getResourceId(10, tabCustomLayout);
        tabDefaultIconName = a.getString(3);

        // Attribute integers are used as enum ordinals, so they must stay within 0..2 for priority
        // and 0..1 for title type, or values() indexing throws.
        viewPriority = ViewPriority.values()[a.getInt(16, 0)];
        titleType = TitleType.values()[a.getInt(15, 0)];

        // Read only when the attribute is present; 0 means highlighted filters use the normal
        // layout choice.
        if (a.getString(5) != null) {
            tabHighlightedLayout = a.getResourceId(5, 0);
        }

        tabBadgeEnabled = a.getBoolean(0, false);

        // A colour of 0 stands for no tint, because the selection handlers skip tinting on 0.
        tabIconTint = a.getColor(9, 0);
        tabIconSelectedTint = a.getColor(7, 0);


        // Attribute 14 is kept as an explicit font name; only when it is absent does attribute 13
        // replace the default style key.
        if (a.getString(14) != null) {
            tabTextFontName = a.getString(14);
        } else {
            if (a.getString(13) != null) {
                tabTextFontAttrs = a.getString(13);
            }
        }


        if (a.getString(12) != null) {
            tabSelectedTextFontName = a.getString(12);
        } else {
            if (a.getString(11) != null) {
                tabSelectedTextFontAttrs = a.getString(11);
            }
        }

        a.recycle();
    }

    /**
     * SNCTabLayout.java
     * Method removeAllTabs
     */
    @Override
    public void removeAllTabs() {
        super.removeAllTabs();
        // Clearing after the superclass call keeps filters in step with the now empty tab strip.
        filters.clear();
    }

    /**
     * SNCTabLayout.java
     * Method clear
     */
    public void clear() {
        filters.clear();
        removeAllTabs();
    }

    /**
     * pos is a layout resource id, with 0 meaning tabCustomLayout; a filter with a highlight type
     * uses the highlighted layout instead whenever one is configured.
     */
    public void addFilter(SNCFilter filter, int pos) {

        enableOnTabSelectedListener(false);

        filters.add(filter);

        if (filter.getHighlightType() != null && tabHighlightedLayout != 0) {
            // false keeps the new tab from being selected as it is added.
            addTab(newTab().setCustomView(tabHighlightedLayout).setTag(filter), false);
        } else {
            if (pos != 0) {
                addTab(newTab().setCustomView(pos).setTag(filter), false);
            } else {
                addTab(newTab().setCustomView(tabCustomLayout).setTag(filter), false);
            }
        }

        if (filter.getHighlightType() != null) {
            highlightTabsMap.put(filter.getHighlightType(), getTabCount() - 1);
        }

        // All lookups target the tab just added; missing ids in the inflated layout give null
        // views, which the checks below tolerate.
        ImageView icon = (ImageView) getTabAt(getTabCount() - 1).getCustomView().findViewById(R.id.icon_tab);
        SNCTextView text = (SNCTextView) getTabAt(getTabCount() - 1).getCustomView().findViewById(R.id.text_tab_title);
        SNCTextView subText = (SNCTextView) getTabAt(getTabCount() - 1).getCustomView().findViewById(R.id.text_tab_subtitle);

        // TINY prefers the short title and falls back to the full title; NORMAL always uses the
        // full title.
        String title = null;
        if (titleType == TitleType.TINY) {
            if (filter.getShortTitle() != null) {
                title = filter.getShortTitle();
            } else {
                title = filter.getTitle();
            }
        } else if (titleType == TitleType.NORMAL) {
            title = filter.getTitle();
        }

        // BOTH shows the title even if it is null and shows the icon only when a drawable resolves
        // from the filter icon or the default icon name.
        if (viewPriority == ViewPriority.BOTH) {

            if (text != null) {
                text.setText(title);
                if (tabTextFontAttrs != null) {
                    text.setFont(text.getFontStyleMap().get(tabTextFontAttrs));
                } else if (tabTextFontName != null) {
                    text.setFont(tabTextFontName);
                }
                text.setVisibility(VISIBLE);
            }

            if (icon != null) {
                int iconId = SNCTools.getIconResource(getContext(), filter.getIcon(), tabDefaultIconName);
                if (iconId != 0) {
                    SNCTools.setIcon(getContext(), icon, filter.getIcon(), tabDefaultIconName, false);
                    icon.setVisibility(VISIBLE);
                }
            }

        } else if (viewPriority == ViewPriority.TITLE) {
            if (text != null && title != null) {
                text.setText(title);
                if (tabTextFontAttrs != null) {
                    text.setFont(text.getFontStyleMap().get(tabTextFontAttrs));
                } else if (tabTextFontName != null) {
                    text.setFont(tabTextFontName);
                }
                text.setVisibility(VISIBLE);
                if (icon != null) {
                    icon.setVisibility(GONE);
                }
            } else {
                if (icon != null) {
                    SNCTools.setIcon(getContext(), icon, filter.getIcon(), "ic_sport_default", false);
                    icon.setVisibility(VISIBLE);
                }
            }

        } else if (viewPriority == ViewPriority.ICON) {

            // The drawable name is built from the icon with hyphens turned into underscores, e.g.
            // "ice-hockey" is checked as "ic_ice_hockey"; if it exists the icon replaces the text,
            // otherwise the title is shown.
            if (icon != null && filter.getIcon() != null && getResources().getIdentifier("ic_" + filter.getIcon().replace("-", "_"), "drawable", getContext().getPackageName()) != 0) {
                SNCTools.setIcon(getContext(), icon, filter.getIcon(), "ic_sport_default", false);
                icon.setVisibility(VISIBLE);
                if (text != null) {
                    text.setVisibility(GONE);
                }
            } else {
                if (text != null && title != null) {
                    text.setText(title);
                    if (tabTextFontAttrs != null) {
                        text.setFont(text.getFontStyleMap().get(tabTextFontAttrs));
                    } else if (tabTextFontName != null) {
                        text.setFont(tabTextFontName);
                    }
                    text.setVisibility(VISIBLE);
                }

            }
        }

        if (subText != null && filter.getSubtitle() != null) {
            subText.setText(filter.getSubtitle());
        }

        // A count of 0 or less leaves the badge view as inflated.
        if (tabBadgeEnabled && filter.getCount() > 0) {
            SNCTextView bagdeValue = (SNCTextView) getTabAt(getTabCount() - 1).getCustomView().findViewById(R.id.text_badge);

            if (bagdeValue != null) {
                bagdeValue.setText(String.valueOf(filter.getCount()));
                bagdeValue.setVisibility(VISIBLE);
            }
        }

        // Applies the filter's enabled flag to the tab just added, which is always the last index.
        setTabEnabled(getTabCount() - 1, filter.isEnabled());

        enableOnTabSelectedListener(true);
    }

    private void enableOnTabSelectedListener(boolean enable) {
        if (enable) {
            addOnTabSelectedListener(this);
        } else {
            addOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabReselected(Tab tab) {
                    // Do nothing
                }

                @Override
                public void onTabSelected(Tab tab) {
                    // Do nothing
                }

                @Override
                public void onTabUnselected(Tab tab) {
                    // Do nothing
                }
            });
        }
    }

    /**
     * isFirst is checked first, so a single filter that is both first and last gets the first
     * layout; otherwise addFilter(filter, 0) falls through to tabCustomLayout.
     */
    public void addFilter(SNCFilter filter, boolean isFirst, boolean isLast) {

        if (isFirst && tabFirstLayout != 0) {
            addFilter(filter, tabFirstLayout);
        } else if (isLast && tabLastLayout != 0) {
            addFilter(filter, tabLastLayout);
        } else {
            addFilter(filter, 0);
        }
    }

    /**
     * SNCTabLayout.java
     * Method getFilters
     *
     * @return filters List<SNCFilter>
     */
    public List<SNCFilter> getFilters() {
        return filters;
    }

    @Override
    public void onTabSelected(Tab tab) {
        SNCFilter filter = (SNCFilter) tab.getTag();
        SNCTextView titleTextView = (SNCTextView) tab.getCustomView().findViewById(R.id.text_tab_title);

        // The style-map key is tried before the explicit font name.
        if (titleTextView != null && tabSelectedTextFontAttrs != null) {
            titleTextView.setFont(titleTextView.getFontStyleMap().get(tabSelectedTextFontAttrs));
        } else if (titleTextView != null && tabSelectedTextFontName != null) {
            titleTextView.setFont(tabSelectedTextFontName);
        }

        ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.icon_tab);
        if (icon != null && tabIconSelectedTint != 0) {
            icon.setColorFilter(tabIconSelectedTint);
        }
        // With TITLE priority the icon is tinted but never swapped.
        if (filter.getIcon() != null && viewPriority != ViewPriority.TITLE && icon != null) {

            int iconId = SNCTools.getIconResource(getContext(), filter.getIcon(), tabDefaultIconName);
            if (iconId != 0) {
                SNCTools.setIcon(getContext(), icon, filter.getIcon(), tabDefaultIconName, false);
                icon.setVisibility(VISIBLE);
            }
        }

        if (onActionListener != null)
            onActionListener.onFilterSelected(tab.getCustomView(), filter, tab.getPosition());
    }

    @Override
    public void onTabUnselected(Tab tab) {

        SNCFilter filter = (SNCFilter) tab.getTag();
        SNCTextView titleTextView = (SNCTextView) tab.getCustomView().findViewById(R.id.text_tab_title);
        if (titleTextView != null && tabTextFontAttrs != null) {
            titleTextView.setFont(titleTextView.getFontStyleMap().get(tabTextFontAttrs));
        } else if (titleTextView != null && tabTextFontName != null) {
            titleTextView.setFont(tabTextFontName);
        }

        ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.icon_tab);
        if (icon != null && tabIconTint != 0) {
            icon.setColorFilter(tabIconTint);
        }
        // The unselected icon name is the filter icon plus the suffix, e.g. "football" + "" is
        // still "football".
        if (filter.getIcon() != null && tabDisabledSuffixName != null && viewPriority != ViewPriority.TITLE && icon != null) {
            int iconId = SNCTools.getIconResource(getContext(), filter.getIcon() + tabDisabledSuffixName, tabDefaultIconName);
            if (iconId != 0) {
                SNCTools.setIcon(getContext(), icon, filter.getIcon() + tabDisabledSuffixName, tabDefaultIconName, false);
                icon.setVisibility(VISIBLE);
            }
        }

        if (onActionListener != null)
            onActionListener.onFilterUnselected(tab.getCustomView(), filter, tab.getPosition());
    }

    @Override
    public void onTabReselected(Tab tab) {
        if (onActionListener != null) {
            SNCFilter filter = (SNCFilter) tab.getTag();
            onActionListener.onFilterReselected(tab.getCustomView(), filter, tab.getPosition());
        }
    }

    public void setTabEnabled(int tabLayer, boolean enabled) {
        // getTabAt returns null for an index outside the tab range, so tabLayer must name an
        // existing tab.
        getTabAt(tabLayer).view.setEnabled(enabled);
        if (getTabAt(tabLayer).getCustomView() != null)
            getTabAt(tabLayer).getCustomView().setEnabled(enabled);
    }

    public SNCFilter getFilterSelected() {
        // With no selection getSelectedTabPosition is -1 and getTabAt returns null, so this logs
        // and returns null.
        if (getTabSelected() != null && getTabSelected().getTag() != null) {
            return (SNCFilter) getTabSelected().getTag();
        } else {
            Log.e(TAG, "No TAG Filter attached to the tab selected");
        }
        return null;
    }

    public Tab getTabSelected() {
        return getTabAt(getSelectedTabPosition());
    }

    public void setTabCustomLayout(int tabCustomLayout) {
        this.tabCustomLayout = tabCustomLayout;
    }

    /**
     * The last tab whose filter is flagged selected wins, with index 0 as the fallback; tabs not
     * flagged are restyled and reported through onTabUnselected. Example: flags false, true, true
     * pick index 2, and only index 0 gets the unselected call.
     */
    public void selectDefaultTab() {

        int tabPositionSelected = 0;

        for (int i = 0; i < getTabCount(); i++) {
            final SNCFilter filter = (SNCFilter) getTabAt(i).getTag();
            if (filter.isSelected()) {
                tabPositionSelected = i;
            } else {
                onTabUnselected(getTabAt(i));
            }
        }

        // Null only when there are no tabs, so an empty strip selects nothing.
        if (getTabAt(tabPositionSelected) != null) {
            selectTab(getTabAt(tabPositionSelected));
        }
    }

    public void addAllFilters(List<SNCFilter> filters) {
        enableOnTabSelectedListener(false);
        removeAllTabs();
        for (SNCFilter filter : filters) {
            // getTabCount grows by one per loop, so for three filters the counts are 0, 1, 2: the
            // first tab gets isFirst and the third gets isLast.
            addFilter(filter, (getTabCount() == 0), (getTabCount() == filters.size() - 1));
        }

        enableOnTabSelectedListener(true);
        // Runs after this view is registered again, so selecting the default tab goes through
        // onTabSelected and reaches the listener.
        selectDefaultTab();
    }
    //endregion METHODES

    public enum ViewPriority {
        /**
         * Order matters, since attribute 16 is turned into a value by ordinal.
         */
        BOTH,
        TITLE,
        ICON
    }

    /**
     * Order matters, since attribute 15 is turned into a value by ordinal.
     */
    public enum TitleType {
        NORMAL,
        TINY
    }

    public enum TabFont {
        REGULAR,
        BOLD,
        ITALIC
    }

    public enum TabSelectedFont {
        REGULAR,
        BOLD,
        ITALIC
    }

}
