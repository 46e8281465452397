/*
 * Fills LiveGroupViewHolder's title text, expand icon and cashout icon from the views of a group
 * row, and unbind sets all three back to null. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package fr.ralnerel.sports.android.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

public class LiveAdapter$LiveGroupViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.LiveGroupViewHolder target;

  public LiveAdapter$LiveGroupViewHolder_ViewBinding(LiveAdapter.LiveGroupViewHolder target,
      View source) {
    this.target = target;

    target.groupTitleText = Utils.findRequiredViewAsType(source, R.id.text_group_title, "field 'groupTitleText'", SNCTextView.class);
    target.expandTextIcon = Utils.findRequiredViewAsType(source, R.id.icon_group, "field 'expandTextIcon'", ImageView.class);
    // cashoutIcon is looked up as a plain View with no type check, since the holder only changes
    // its visibility.
    target.cashoutIcon = Utils.findRequiredView(source, R.id.icon_cashout, "field 'cashoutIcon'");
  }

  @Override
  public void unbind() {
    LiveAdapter.LiveGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTitleText = null;
    target.expandTextIcon = null;
    target.cashoutIcon = null;
  }
}
