/*
 * Binds a row of three grid bet buttons to choice data and a shared listener, one button per
 * choice.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.callback.SNCViewListener;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCGridItem;
import com.mivotix.mobile.android_sdk.view.SNCGridBetButtonView;

import fr.ralnerel.sports.android.R;

import java.util.List;

public class SNCGridViewHolder extends BaseViewHolder {


    @Nullable
    @BindView(R.id.button_grid_choice_1)
    SNCGridBetButtonView gridChoice1;

    @Nullable
    @BindView(R.id.button_grid_choice_2)
    SNCGridBetButtonView gridChoice2;


    @Nullable
    @BindView(R.id.button_grid_choice_3)
    SNCGridBetButtonView gridChoice3;

    public SNCGridViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


    /**
     * A non-empty list must hold at least three entries, because indices 0 to 2 are read. A null
     * entry leaves its button untouched, and an empty list changes none of the buttons. Each
     * SNCGridItem gets the row index getLayoutPosition() - 1 and a column of 0, 1 or 2, so the row
     * at layout position 3 binds items (2,0), (2,1) and (2,2).
     */
    public void setupBetRow(List<SNCChoice> choices, SNCViewListener sncViewViewListener) {
        if (!choices.isEmpty()) {
            if (choices.get(0) != null) {
                gridChoice1.setListener(sncViewViewListener);
                gridChoice1.bindGI(new SNCGridItem(choices.get(0), getLayoutPosition() - 1, 0));
            }
            if (choices.get(1) != null) {
                gridChoice2.setListener(sncViewViewListener);
                gridChoice2.bindGI(new SNCGridItem(choices.get(1), getLayoutPosition() - 1, 1));
            }
            if (choices.get(2) != null) {
                gridChoice3.setListener(sncViewViewListener);
                gridChoice3.bindGI(new SNCGridItem(choices.get(2), getLayoutPosition() - 1, 2));
            }
        }
    }
}
