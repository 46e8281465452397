/*
 * Fills BaseSportActivity's bound view fields after the base binding, looking up each view by id,
 * and clears them again on unbind. Each lookup requires the view to exist with the stated type, so
 * a layout without one of these ids fails when the binding is created. unbind may run only once
 * per binding.
 */
package fr.ralnerel.sports.android.activity.sportcatcomp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.BaseActivity_ViewBinding;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class BaseSportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseSportActivity target;

  public BaseSportActivity_ViewBinding(BaseSportActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSportActivity_ViewBinding(BaseSportActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the id is missing or the view has another type, the lookup throws and names the field
    // from its description string.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loader, "field 'progressBar'", BWProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_sportcatcomp, "field 'tabLayout'", SNCTabLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.headerTitleText = Utils.findRequiredViewAsType(source, R.id.text_header_sportcatcomp_title, "field 'headerTitleText'", SNCTextView.class);
    target.headerIconView = Utils.findRequiredViewAsType(source, R.id.icon_header_sportcatcomp, "field 'headerIconView'", ImageView.class);
    target.favoriteOffIcon = Utils.findRequiredViewAsType(source, R.id.icon_favorite_off, "field 'favoriteOffIcon'", ImageView.class);
    target.favoriteOnIcon = Utils.findRequiredViewAsType(source, R.id.icon_favorite_on, "field 'favoriteOnIcon'", ImageView.class);
    target.favoriteLoader = Utils.findRequiredViewAsType(source, R.id.loader_favorite, "field 'favoriteLoader'", BWProgressBar.class);
    target.favoriteLayout = Utils.findRequiredViewAsType(source, R.id.layout_favorite, "field 'favoriteLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseSportActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's fields are set to null before the base class releases its own.
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.tabLayout = null;
    target.mainContent = null;
    target.recyclerView = null;
    target.headerTitleText = null;
    target.headerIconView = null;
    target.favoriteOffIcon = null;
    target.favoriteOnIcon = null;
    target.favoriteLoader = null;
    target.favoriteLayout = null;

    super.unbind();
  }
}
