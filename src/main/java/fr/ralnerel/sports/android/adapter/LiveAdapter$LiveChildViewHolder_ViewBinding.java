/*
 * Binds LiveChildViewHolder's betButtonView to the row's R.id.button_choice view, and unbind sets
 * the field back to null. unbind works once; a second call throws IllegalStateException.
 */
package fr.ralnerel.sports.android.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;

import fr.ralnerel.sports.android.R;

public class LiveAdapter$LiveChildViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.LiveChildViewHolder target;

  public LiveAdapter$LiveChildViewHolder_ViewBinding(LiveAdapter.LiveChildViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the row has no such view or the view is not an SNCBetButtonView; the
    // field name is used in the error message.
    target.betButtonView = Utils.findRequiredViewAsType(source, R.id.button_choice, "field 'betButtonView'", SNCBetButtonView.class);
  }

  @Override
  public void unbind() {
    LiveAdapter.LiveChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.betButtonView = null;
  }
}
