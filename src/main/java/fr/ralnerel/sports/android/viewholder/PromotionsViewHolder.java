/*
 * Shows one promotion card with a title, a description, an image loaded through Glide and a button
 * that posts a navigation event on the default EventBus. bindPromotion must run after the
 * constructor has bound the views. It must also run again on each recycle, since it resets the
 * button listener for the new promotion.
 */
package fr.ralnerel.sports.android.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCPromotion;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import org.greenrobot.eventbus.EventBus;

public class PromotionsViewHolder extends BaseViewHolder {

    private final String TAG = "PromotionsViewHolder";

    @BindView(R.id.text_promotion_title)
    BWTextView promotionTitleText;

    @BindView(R.id.text_promotion_description)
    BWTextView promotionDescriptionText;

    @BindView(R.id.img_promotion)
    ImageView promotionImageView;

    @BindView(R.id.btn_gotopromotions)
    SNCButtonView gotoPromotionBtn;

    private Context context;
    private SNCPromotion promotion;

    public PromotionsViewHolder(View view) {
        super(view);

        // ButterKnife.bind fills the four annotated fields. All four are required, so binding
        // throws if any of those ids is missing.
        context = view.getContext();
        ButterKnife.bind(this, view);
    }


    public void bindPromotion(SNCPromotion promotion) {
        this.promotion = promotion;

        promotionTitleText.setText(promotion.getTitle());
        promotionDescriptionText.setText(promotion.getDescription());

        // On a load failure the operator logo is shown. fitCenter scales the image to fit inside
        // the view, and DiskCacheStrategy.ALL keeps both the downloaded data and the resized
        // result on disk.
        RequestOptions options = new RequestOptions().error(R.drawable.ic_logo_operator).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
        // No request is started when the promotion has no mobile image URL.
        if (promotion.getImageMobileUrl() != null) {
            Glide
                    .with(itemView.getContext())
                    .asBitmap()
                    .apply(options)
                    .load(Uri.parse(promotion.getImageMobileUrl()))
                    .into(promotionImageView);
        }


        // The listener is attached only when the link is non-empty and opens
        // promotion.getUrl(). Otherwise any earlier listener of a recycled button is cleared.
        if (promotion.getUrl() != null && promotion.getUrl().length() > 0) {
            gotoPromotionBtn.setOnClickListener(v -> {
                // The click posts a GoToWebView action carrying the promotion link. The lambda
                // captures the parameter, so it uses the promotion bound in this call.
                EventBus.getDefault().post(new SNCGoToActionEvent("GoToWebView", promotion.getUrl()));
            });

        } else {
            gotoPromotionBtn.setOnClickListener(null);
        }
    }
}
