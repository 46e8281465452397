/*
 * Binds the views of the bet history screen's layout to the fields of a BetHistoryActivity, and
 * clears them again later. The constructor looks up each field by resource id in a source view and
 * fails if a view is missing or has the wrong type. unbind reverses this by nulling each field
 * before handing over to the parent binding. The parent binding wraps both steps, so the base
 * activity's fields are bound before these and released after them.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class BetHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; null means the binding has already been released.
   */
  private BetHistoryActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public BetHistoryActivity_ViewBinding(BetHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BetHistoryActivity_ViewBinding(BetHistoryActivity target, View source) {
    // The parent binding runs first and fills the base activity's fields from the same source
    // view.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent, and the AsType variants also throw if the view
    // cannot be cast; the quoted text names the field in that error.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swiprefreshlayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loader, "field 'progressBar'", BWProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.betSateTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_state, "field 'betSateTabLayout'", SNCTabLayout.class);
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.activity_header_icon, "field 'headerIcon'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.activity_header_text, "field 'headerText'", TextView.class);
    // These containers are kept as plain View, so no cast is checked for them.
    target.dateBeginLayout = Utils.findRequiredView(source, R.id.layout_date_begin, "field 'dateBeginLayout'");
    target.dateEndLayout = Utils.findRequiredView(source, R.id.layout_date_end, "field 'dateEndLayout'");
    target.dateBeginText = Utils.findRequiredViewAsType(source, R.id.text_date_begin, "field 'dateBeginText'", TextView.class);
    target.dateEndText = Utils.findRequiredViewAsType(source, R.id.text_date_end, "field 'dateEndText'", TextView.class);
    target.filtersSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_filters, "field 'filtersSpinner'", Spinner.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.button_filter, "field 'filterBtn'", BWTextView.class);
    target.filtersHeaderLayout = Utils.findRequiredView(source, R.id.layout_filters_header, "field 'filtersHeaderLayout'");
    target.spinnerFiltersLayout = Utils.findRequiredView(source, R.id.layout_spinner_filters, "field 'spinnerFiltersLayout'");
    target.filterExpandIcon = Utils.findRequiredViewAsType(source, R.id.icon_filters_expand, "field 'filterExpandIcon'", ImageView.class);
    target.filtersDetailLayout = Utils.findRequiredView(source, R.id.layout_filters_detail, "field 'filtersDetailLayout'");
    target.resetFiltersIcon = Utils.findRequiredView(source, R.id.icon_reset_filters, "field 'resetFiltersIcon'");
  }

  @Override
  public void unbind() {
    BetHistoryActivity target = this.target;
    // A second call throws rather than passing silently, because the target reference has already
    // been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.appBarLayout = null;
    target.betSateTabLayout = null;
    target.headerIcon = null;
    target.headerText = null;
    target.dateBeginLayout = null;
    target.dateEndLayout = null;
    target.dateBeginText = null;
    target.dateEndText = null;
    target.filtersSpinner = null;
    target.filterBtn = null;
    target.filtersHeaderLayout = null;
    target.spinnerFiltersLayout = null;
    target.filterExpandIcon = null;
    target.filtersDetailLayout = null;
    target.resetFiltersIcon = null;

    // Runs after this class's fields are cleared, so base fields are released last, the reverse of
    // the constructor order.
    super.unbind();
  }
}
