/*
 * Treats every direct child as an SNCTabNavigation tab, so lookups and selection work on the child
 * views in their current order. Tabs are selected by comparing each tab's own getPosition value,
 * not its child index. Only the two-argument constructor, used when inflating from XML, sets
 * full-width, 60-pixel-high layout params and runs ButterKnife binding.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation View with Tabs
 *
 */
public class SNCNavigationLayout extends LinearLayout {


    public SNCNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, 60));
        ButterKnife.bind(this);

    }

    public SNCNavigationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Method getTabByPosition
     *
     * @param selectedTabIndex
     * @return SNCTabNavigation
     */
    public SNCTabNavigation getTabByPosition(int selectedTabIndex) {
        // Out-of-range indexes return null from getChildAt; a child of any other type throws
        // ClassCastException.
        return (SNCTabNavigation) getChildAt(selectedTabIndex);
    }

    /**
     * Method getTabs
     *
     * @return List<SNCTabNavigation>
     */
    public List<SNCTabNavigation> getTabs() {
        List<SNCTabNavigation> tabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            tabs.add((SNCTabNavigation) getChildAt(i));
        }
        return tabs;
    }

    /**
     * Method selectTab
     *
     * @param position
     */
    public void selectTab(int position) {
        for (SNCTabNavigation tab : getTabs()) {
            // If no tab reports the given position, all tabs end up deselected; if several share
            // it, all are selected.
            tab.setSelected(tab.getPosition() == position);
        }
    }

}
