/*
 * Links BaseMenuActivity's three view fields to the views with matching ids, after the parent
 * binding has linked its own. unbind clears these fields again, before the parent's.
 */
package fr.ralnerel.sports.android.activity.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.BaseActivity_ViewBinding;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class BaseMenuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseMenuActivity target;

  public BaseMenuActivity_ViewBinding(BaseMenuActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BaseMenuActivity_ViewBinding(BaseMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view has the id or the view has another type; the quoted field name is used in
    // that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseMenuActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loader = null;

    super.unbind();
  }
}
