/*
 * Connects each of HomeActivity's view fields to the view with the matching id under a source
 * view, after the base binding has run, and clears them again in unbind. The single-argument
 * constructor uses the activity window's decor view as the source. Binding has to finish before
 * the activity reads these fields.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mivotix.mobile.android_sdk.view.SNCRecyclerView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", CollapsingToolbarLayout.class);
    target.homeAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_home_header, "field 'homeAppBarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loader, "field 'progressBar'", BWProgressBar.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_home, "field 'homeTabLayout'", SNCTabLayout.class);
    target.homeSportTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_home_sport, "field 'homeSportTabLayout'", SNCTabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_home, "field 'recyclerView'", SNCRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before super.unbind so that the base class releases its own bindings last.
    target.toolbar = null;
    target.homeAppBarLayout = null;
    target.coordinatorLayout = null;
    target.progressBar = null;
    target.homeTabLayout = null;
    target.homeSportTabLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
