/*
 * Connects a GridHistoryViewHolder to the views of its item layout and later releases them. The
 * constructor looks up each view by id under the source view and writes it straight into the
 * holder's package-visible fields. unbind reverses this by nulling every one of those fields.
 * Lookups use the optional variant, so a layout lacking one of the ids leaves that field null
 * instead of failing, and code using the holder must cope with those nulls. unbind may run only
 * once per binding.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

public class GridHistoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private GridHistoryViewHolder target;

    @UiThread
    public GridHistoryViewHolder_ViewBinding(GridHistoryViewHolder target, View source) {
        this.target = target;

        // The description string appears in the library's error message if the found view has the
        // wrong type. The class argument fixes the cast, so the view with id text_grid_title must
        // be an SNCTextView.
        target.gridJackpotAmountText = Utils.findOptionalViewAsType(source, R.id.text_grid_jackpot_amount, "field 'gridJackpotAmountText'", SNCTextView.class);
        target.gridProfitAmountText = Utils.findOptionalViewAsType(source, R.id.text_grid_profit_amount, "field 'gridProfitAmountText'", SNCTextView.class);
        target.gridTitleText = Utils.findOptionalViewAsType(source, R.id.text_grid_title, "field 'gridTitleText'", SNCTextView.class);
        target.gridStakeAmountText = Utils.findOptionalViewAsType(source, R.id.text_grid_stake_amount, "field 'gridStakeAmountText'", SNCTextView.class);
        target.gridReferenceText = Utils.findOptionalViewAsType(source, R.id.text_grid_reference, "field 'gridReferenceText'", SNCTextView.class);
        target.seeMoreBtn = Utils.findOptionalViewAsType(source, R.id.button_see_more, "field 'seeMoreBtn'", SNCButtonView.class);
        target.gridEventsContainer = Utils.findOptionalViewAsType(source, R.id.container_grid_events, "field 'gridEventsContainer'", LinearLayout.class);
        target.gridContainer = Utils.findOptionalViewAsType(source, R.id.container_grid, "field 'gridContainer'", LinearLayout.class);
        target.gridResultIcon = Utils.findOptionalViewAsType(source, R.id.icon_grid_result, "field 'gridResultIcon'", ImageView.class);
        target.gridJackpotLayout = Utils.findOptionalViewAsType(source, R.id.layout_grid_jackpot, "field 'gridJackpotLayout'", ViewGroup.class);
        target.gridProfitLayout = Utils.findOptionalViewAsType(source, R.id.layout_grid_profit, "field 'gridProfitLayout'", ViewGroup.class);
        target.gridResultLayout = Utils.findOptionalViewAsType(source, R.id.layout_grid_results, "field 'gridResultLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GridHistoryViewHolder target = this.target;
        // A second call throws IllegalStateException because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the item views, so the holder no
        // longer keeps them alive.
        target.gridJackpotAmountText = null;
        target.gridProfitAmountText = null;
        target.gridTitleText = null;
        target.gridStakeAmountText = null;
        target.gridReferenceText = null;
        target.seeMoreBtn = null;
        target.gridEventsContainer = null;
        target.gridContainer = null;
        target.gridResultIcon = null;
        target.gridJackpotLayout = null;
        target.gridProfitLayout = null;
        target.gridResultLayout = null;
    }
}
