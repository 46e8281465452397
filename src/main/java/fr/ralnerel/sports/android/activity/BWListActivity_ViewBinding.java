/*
 * Fills the list screen's three view fields by id and empties them on unbind. It calls the base
 * binding in both places, so the views of the base class are bound and cleared as well.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class BWListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BWListActivity target;

  @UiThread
  public BWListActivity_ViewBinding(BWListActivity target) {
    // With no root given, the lookups search the window's decor view, which holds all of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BWListActivity_ViewBinding(BWListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so the screen's layout must contain all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
  }

  @Override
  public void unbind() {
    BWListActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loader = null;

    super.unbind();
  }
}
