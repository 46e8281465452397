/*
 * Adapter item wrapping one SNCPromotion; every promotion row reports item type 0, so all rows
 * share one view type.
 */
package fr.ralnerel.sports.android.itemview;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCPromotion;

public class PromotionItemView implements MultiItemEntity {
    private SNCPromotion promotion;

    public PromotionItemView(SNCPromotion promotion) {
        super();
        this.promotion = promotion;
    }

    public SNCPromotion getPromotion() {
        return promotion;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
