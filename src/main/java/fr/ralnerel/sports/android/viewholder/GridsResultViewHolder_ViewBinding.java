/*
 * Connects a GridsResultViewHolder to its layout. The constructor finds five views by id and
 * stores them in the holder, and unbind nulls the same five fields. Optional lookups leave a field
 * null when its id is absent from the layout.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

public class GridsResultViewHolder_ViewBinding implements Unbinder {
    private GridsResultViewHolder target;

    @UiThread
    public GridsResultViewHolder_ViewBinding(GridsResultViewHolder target, View source) {
        this.target = target;

        target.gridTitleText = Utils.findOptionalViewAsType(source, R.id.text_grid_title, "field 'gridTitleText'", SNCTextView.class);
        target.gridDateTimeText = Utils.findOptionalViewAsType(source, R.id.text_grid_date_time, "field 'gridDateTimeText'", SNCTextView.class);
        // setupGridStake uses gridEventsContainer and gridResultLayout without null checks, so
        // layouts for this holder need both ids.
        target.gridEventsContainer = Utils.findOptionalViewAsType(source, R.id.container_grid_events, "field 'gridEventsContainer'", LinearLayout.class);
        target.gridContainer = Utils.findOptionalViewAsType(source, R.id.container_grid, "field 'gridContainer'", LinearLayout.class);
        target.gridResultLayout = Utils.findOptionalViewAsType(source, R.id.layout_grid_results, "field 'gridResultLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GridsResultViewHolder target = this.target;
        // Only one unbind per binding is allowed. target is null after the first call, so a repeat
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridTitleText = null;
        target.gridDateTimeText = null;
        target.gridEventsContainer = null;
        target.gridContainer = null;
        target.gridResultLayout = null;
    }
}
