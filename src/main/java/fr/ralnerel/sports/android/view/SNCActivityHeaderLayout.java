/*
 * Activity header bar that shows a title, an optional remote icon and a redirect button over a
 * colored background. When built from XML, the background, text and icon tint colors are read from
 * styled attributes before inflation and applied by initView once the views are bound. When built
 * from code, it keeps a white background with black text and tint. The button notifies the
 * OnActionListener until setRedirectButton replaces that with posting an SNCGoToActionEvent.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

import org.greenrobot.eventbus.EventBus;

public class SNCActivityHeaderLayout extends FrameLayout {

    @BindView(R.id.layout_activity_header)
    ViewGroup containerView;

    @BindView(R.id.activity_header_text)
    SNCTextView textView;

    @BindView(R.id.btn_header_activity_redirect)
    SNCButtonView redirectBtn;


    @BindView(R.id.activity_header_icon)
    ImageView iconView;


    /**
     * Defaults used when the view is built from code or when an attribute is not set.
     */
    private int customBackgroundDrawable = Color.WHITE;
    private int customTextColor = Color.BLACK;
    private int customIconTintColor = Color.BLACK;

    private OnActionListener listener;


    public SNCActivityHeaderLayout(Context context) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_header_base_activity, this, true);
        ButterKnife.bind(SNCActivityHeaderLayout.this);

        initView();
    }

    public SNCActivityHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Colors are read before inflation and kept in fields, because the views they apply to
        // exist only after binding.
        initAttrs(getContext().obtainStyledAttributes(attrs, R.styleable.SNCActivityHeaderLayout));

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_header_base_activity, this, true);
        ButterKnife.bind(SNCActivityHeaderLayout.this);


        initView();
    }

    private void initAttrs(TypedArray attrs) {
        // Within R.styleable.SNCActivityHeaderLayout, index 0 is taken as the background, 1 as the
        // icon tint and 2 as the text color.
        customBackgroundDrawable = attrs.getColor(0, Color.WHITE);
        customTextColor = attrs.getColor(2, Color.BLACK);
        customIconTintColor = attrs.getColor(1, Color.BLACK);
    }

    private void initView() {
        // Every view is bound optionally and is null if the layout lacks it, hence each check.
        if (textView != null) {
            textView.setTextColor(customTextColor);
        }

        if (containerView != null) {
            containerView.setBackgroundColor(customBackgroundDrawable);
        }

        if (iconView != null) {
            iconView.setColorFilter(customIconTintColor);
        }

        if (redirectBtn != null) {
            // The listener is read at click time, so one set after construction still receives
            // clicks.
            redirectBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRedirectButtonClick();
                    }
                }
            });
        }
    }

    // region PUBLIC
    // ---------------------------------------------------------------------------------------------

    public OnActionListener getOnActionListener() {
        return listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setIcon(String iconUrl) {
        if (iconView != null) {
            // A null URL hides the icon; otherwise SNCTools loads it into the view and the icon is
            // shown.
            if (iconUrl != null) {
                SNCTools.setIcon(        getContext(),
                        iconView,
                        iconUrl,
                        null,
                        true);
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
            }
        }
    }

    public void setTitle(String title) {
        if (textView != null) {
            textView.setText(title);
        }
    }

    public void setRedirectButton(String redirectButtonTitle, String goToAction) {
        // Assumes the layout has the redirect button. The new click handler replaces the one from
        // initView, so the OnActionListener no longer hears clicks; each click instead posts
        // goToAction on the default EventBus.
        redirectBtn.setVisibility(VISIBLE);
        redirectBtn.setText(redirectButtonTitle);
        redirectBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SNCGoToActionEvent(goToAction));
            }
        });
    }

    // endregion


    public interface OnActionListener {
        void onRedirectButtonClick();
    }
}
