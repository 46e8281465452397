/*
 * The constructor resolves five views by id, against the window or a given root, and stores them
 * on the activity. unbind nulls those fields once and then lets the base binding release its own;
 * a second unbind throws.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

/**
 * Binds the grid screen's views onto the activity's fields, after the base class has bound its
 * own views.
 */
public class GridsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GridsActivity target;

  public GridsActivity_ViewBinding(GridsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GridsActivity_ViewBinding(GridsActivity target, View source) {
    // The base binding runs first, so a missing base view fails before any grid view is looked up.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is of another type, so the grids layout needs all five ids.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
    target.gridsTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_grids, "field 'gridsTabLayout'", SNCTabLayout.class);
  }

  @Override
  public void unbind() {
    GridsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loader = null;
    target.gridsTabLayout = null;

    super.unbind();
  }
}
