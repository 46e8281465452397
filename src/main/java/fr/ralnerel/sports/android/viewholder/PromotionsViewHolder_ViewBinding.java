/*
 * Connects a PromotionsViewHolder to its layout. Four required views are looked up and stored in
 * the holder, and unbind nulls them again. Unlike the optional lookups used for the grid holders,
 * a missing or mistyped view here makes binding throw IllegalStateException, so the holder can use
 * these fields without null checks.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCButtonView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class PromotionsViewHolder_ViewBinding implements Unbinder {
    private PromotionsViewHolder target;

    @UiThread
    public PromotionsViewHolder_ViewBinding(PromotionsViewHolder target, View source) {
        this.target = target;

        // The quoted field name is what the error message reports when this view is missing or has
        // another type.
        target.promotionTitleText = Utils.findRequiredViewAsType(source, R.id.text_promotion_title, "field 'promotionTitleText'", BWTextView.class);
        target.promotionDescriptionText = Utils.findRequiredViewAsType(source, R.id.text_promotion_description, "field 'promotionDescriptionText'", BWTextView.class);
        target.promotionImageView = Utils.findRequiredViewAsType(source, R.id.img_promotion, "field 'promotionImageView'", ImageView.class);
        target.gotoPromotionBtn = Utils.findRequiredViewAsType(source, R.id.btn_gotopromotions, "field 'gotoPromotionBtn'", SNCButtonView.class);
    }

    @Override
    public void unbind() {
        PromotionsViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promotionTitleText = null;
        target.promotionDescriptionText = null;
        target.promotionImageView = null;
        target.gotoPromotionBtn = null;
    }
}
