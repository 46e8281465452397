/*
 * Copies the three CashoutActivity views out of the layout into its fields and clears them again
 * on unbind. The BaseActivity_ViewBinding constructor runs first and its unbind runs last, so the
 * parent's bindings wrap the child's.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class CashoutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashoutActivity target;

  @UiThread
  public CashoutActivity_ViewBinding(CashoutActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashoutActivity_ViewBinding(CashoutActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view is
    // of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
  }

  @Override
  public void unbind() {
    CashoutActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loader = null;

    super.unbind();
  }
}
