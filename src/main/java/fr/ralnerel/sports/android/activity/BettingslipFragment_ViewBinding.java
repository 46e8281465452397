/*
 * Connects a BettingslipFragment to its inflated layout. It looks up each bound view by id,
 * failing on a missing or mistyped view, and wires the bin and close icons to clearBettingSlip and
 * closeActivity. unbind drops the target and every field and detaches both click listeners; a
 * second call throws.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.SNCTabLayout;

public class BettingslipFragment_ViewBinding implements Unbinder {
  private BettingslipFragment target;

  /**
   * Kept only so unbind can remove the click listener from the bin icon.
   */
  private View binClickView;

  private View closeClickView;

  public BettingslipFragment_ViewBinding(final BettingslipFragment target, View source) {
    this.target = target;

    target.betslipTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_betslip, "field 'betslipTabLayout'", SNCTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.betslipBinLayout = Utils.findRequiredViewAsType(source, R.id.layout_betslip_bin, "field 'betslipBinLayout'", ViewGroup.class);
    target.bettingslipTitleText = Utils.findRequiredViewAsType(source, R.id.text_bettingslip_title, "field 'bettingslipTitleText'", TextView.class);
    View view;
    // A view that has both a field and a click method is looked up once, then cast and given a
    // listener. The message names both bindings, so a missing view reports everything that needs
    // it.
    view = Utils.findRequiredView(source, R.id.icon_betslip_bin, "field 'betslipBinView' and method 'clearBettingSlip'");
    target.betslipBinView = Utils.castView(view, R.id.icon_betslip_bin, "field 'betslipBinView'", ImageView.class);
    binClickView = view;
    // The debouncing listener passes clicks on to clearBettingSlip and drops rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearBettingSlip();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_betslip_close, "field 'closeIcon' and method 'closeActivity'");
    target.closeIcon = Utils.castView(view, R.id.icon_betslip_close, "field 'closeIcon'", ImageView.class);
    closeClickView = view;
    // Forwards clicks to closeActivity. The fragment's initViewListeners later replaces this
    // listener with its own, which also calls dismiss().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    BettingslipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.betslipTabLayout = null;
    target.recyclerView = null;
    target.betslipBinLayout = null;
    target.bettingslipTitleText = null;
    target.betslipBinView = null;
    target.closeIcon = null;

    // Detaching the listeners releases their hold on the fragment before the view references are
    // dropped.
    binClickView.setOnClickListener(null);
    binClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
