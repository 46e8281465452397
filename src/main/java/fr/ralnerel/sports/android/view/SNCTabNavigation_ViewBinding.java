/*
 * Finds the title, badge and icon child views by id inside a source view and stores them in the
 * matching fields of a SNCTabNavigation; unbind clears them again.
 */
package fr.ralnerel.sports.android.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class SNCTabNavigation_ViewBinding implements Unbinder {
    private SNCTabNavigation target;

    public SNCTabNavigation_ViewBinding(SNCTabNavigation target) {
        // Searches the tab view itself.
        this(target, target);
    }

    public SNCTabNavigation_ViewBinding(SNCTabNavigation target, View source) {
        this.target = target;

        // Optional lookup: a layout without this id leaves the field null instead of failing.
        target.titleText = Utils.findOptionalViewAsType(source, R.id.text_title, "field 'titleText'",
                BWTextView.class);
        target.badgeText = Utils.findOptionalViewAsType(source, R.id.text_count, "field 'badgeText'",
                BWTextView.class);
        target.iconView = Utils.findOptionalViewAsType(source, R.id.icon, "field 'iconView'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        SNCTabNavigation target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.badgeText = null;
        target.iconView = null;
    }
}
