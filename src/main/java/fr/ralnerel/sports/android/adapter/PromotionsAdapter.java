/*
 * Feeds a list of promotions into a recycler list as item_row_promotions rows, with binding left
 * to the view holder. Before any row is drawn, the constructor sets up an empty-state message, a
 * footer and a row entry animation.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivotix.mobile.android_sdk.entity.SNCPromotion;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import fr.ralnerel.sports.android.viewholder.PromotionsViewHolder;

import java.util.List;

public class PromotionsAdapter extends BaseQuickAdapter<SNCPromotion, PromotionsViewHolder> {

    public PromotionsAdapter(List<SNCPromotion> promotionList, Context context) {
        super(R.layout.item_row_promotions, promotionList);

        addCustomParams(context);
    }

    private void addCustomParams(Context context) {
        setEmptyView(new BWEmptyLayout(context, context.getString(R.string.empty_no_promotions_available)));
        setFooterView(new BWOperatorFooterView(context));
        // While the empty view is showing, no header is shown but the footer stays, so the
        // operator footer still appears under the no-promotions message.
        setHeaderFooterEmpty(false, true);
        openLoadAnimation(3);
        isFirstOnly(true);
    }

    @Override
    protected void convert(PromotionsViewHolder viewHolder, SNCPromotion promotion) {
        viewHolder.bindPromotion(promotion);
    }

}
