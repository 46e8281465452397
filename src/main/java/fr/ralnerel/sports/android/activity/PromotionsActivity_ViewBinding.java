package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class PromotionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PromotionsActivity target;

  @UiThread
  public PromotionsActivity_ViewBinding(PromotionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionsActivity_ViewBinding(PromotionsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
  }

  @Override
  public void unbind() {
    PromotionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loader = null;

    super.unbind();
  }
}
