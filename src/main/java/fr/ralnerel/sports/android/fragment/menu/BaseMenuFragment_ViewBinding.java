/*
 * Assigns BaseMenuFragment's view fields from the inflated root and clears them on unbind. The
 * list, refresh layout and loader are required, and Utils.findRequiredViewAsType throws when a
 * view is missing or of the wrong type. The close icon uses plain findViewById and stays null when
 * the layout lacks it.
 */
package fr.ralnerel.sports.android.fragment.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class BaseMenuFragment_ViewBinding implements Unbinder {
  private BaseMenuFragment target;

  public BaseMenuFragment_ViewBinding(BaseMenuFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
    target.closeIcon = source.findViewById(R.id.icon_close);
  }

  @Override
  public void unbind() {
    BaseMenuFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loader = null;
    target.closeIcon = null;
  }
}
