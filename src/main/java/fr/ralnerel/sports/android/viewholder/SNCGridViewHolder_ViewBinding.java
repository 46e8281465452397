/*
 * Connects an SNCGridViewHolder to its three choice buttons by id and clears them on unbind.
 * Optional lookups leave a button field null when the layout lacks that id.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCGridBetButtonView;

import fr.ralnerel.sports.android.R;

public class SNCGridViewHolder_ViewBinding implements Unbinder {
    private SNCGridViewHolder target;


    @UiThread
    public SNCGridViewHolder_ViewBinding(SNCGridViewHolder target, View source) {
        this.target = target;

        // The class argument makes the lookup fail if the view with this id is not an
        // SNCGridBetButtonView.
        target.gridChoice1 = Utils.findOptionalViewAsType(source, R.id.button_grid_choice_1, "field 'gridChoice1'", SNCGridBetButtonView.class);
        target.gridChoice2 = Utils.findOptionalViewAsType(source, R.id.button_grid_choice_2, "field 'gridChoice2'", SNCGridBetButtonView.class);
        target.gridChoice3 = Utils.findOptionalViewAsType(source, R.id.button_grid_choice_3, "field 'gridChoice3'", SNCGridBetButtonView.class);
    }

    @Override
    public void unbind() {
        SNCGridViewHolder target = this.target;
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridChoice1 = null;
        target.gridChoice2 = null;
        target.gridChoice3 = null;
    }
}
