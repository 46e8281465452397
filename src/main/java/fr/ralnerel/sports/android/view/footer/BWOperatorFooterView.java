/*
 * Builds a footer from the ope_item_footer_operator layout and fills it once, in the constructor,
 * from the footer settings held by the shared SNCConfiguration instance. The constructor inflates
 * the layout, binds the fields by id and then calls initView, and initView depends on that order
 * because it uses every bound field directly. Each configurable part is shown with a click
 * listener when its setting exists and is hidden otherwise. Clicks do not navigate by themselves:
 * the icons, the contact form and the self-exclusion texts post events on the default EventBus for
 * a subscriber elsewhere, while the email row starts an activity itself.
 */
package fr.ralnerel.sports.android.view.footer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenExternalEvent;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

import org.greenrobot.eventbus.EventBus;

public class BWOperatorFooterView extends LinearLayout {

    /**
     * The context passed at construction, kept so the email click listener can start the chooser
     * activity.
     */
    private final Context context;

    /**
     * Bound fields are package-private because the binding class in the same package assigns and
     * clears them directly.
     */
    @BindView(R.id.icon_anj)
    ImageView anjIcon;

    @BindView(R.id.icon_adiction_legal)
    ImageView adictionLegalIcon;

    @BindView(R.id.icon_security_majority)
    ImageView securityMajorityIcon;

    @BindView(R.id.icon_security_adictel)
    ImageView securityAdictelIcon;

    @BindView(R.id.icon_security_evalujeu)
    ImageView securityEvalujeuIcon;

    @BindView(R.id.icon_player_info_service)
    ImageView playerInfoServiceIcon;

    @BindView(R.id.icon_games_mediator)
    ImageView gamesMediatorIcon;

    @BindView(R.id.icon_operator_approved_rolandgarros)
    ImageView rolandgarrosIcon;

    @BindView(R.id.icon_operator_approved_openparis)
    ImageView openparisIcon;

    @BindView(R.id.icon_social_network_facebook)
    ImageView facebookIcon;

    @BindView(R.id.icon_social_network_instagram)
    ImageView instagramIcon;

    @BindView(R.id.icon_social_network_twitter)
    ImageView twitterIcon;

    @BindView(R.id.icon_social_network_youtube)
    ImageView youtubeIcon;

    @BindView(R.id.text_footer_approval_long)
    SNCTextView approvalLongtext;

    @BindView(R.id.text_copyright)
    SNCTextView copyrightText;

    @BindView(R.id.text_volontary_self_exclusion_label)
    SNCTextView volontarySelfExclusionLabelText;

    @BindView(R.id.text_volontary_self_exclusion_title)
    SNCTextView volontarySelfExclusionTitleText;

    @BindView(R.id.layout_footer_contact_form)
    ViewGroup contactFormLayout;

    @BindView(R.id.layout_footer_contact_mail)
    ViewGroup contactMailLayout;

    @BindView(R.id.text_footer_contact_email)
    TextView contactMailText;

    public BWOperatorFooterView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated children are added straight under this
        // LinearLayout, which is where the bind call below looks for them.
        inflater.inflate(R.layout.ope_item_footer_operator, this, true);
        // Resolves every @BindView field from this view's children. A missing id throws here,
        // before initView can touch a null field.
        ButterKnife.bind(this);

        // Runs only once, so later changes to the configuration are not reflected in visibility or
        // text. Click targets, however, are read when the user clicks.
        initView();
    }

    private void initView() {
        // With no footer configuration the whole method is skipped, and every view keeps the text
        // and visibility declared in the layout XML.
        if (SNCConfiguration.getInstance().getFooter() != null) {

            // Text is replaced only when a value exists. A null leaves the layout's own text in
            // place.
            if (SNCConfiguration.getInstance().getFooter().getApprovalLong() != null) {
                approvalLongtext.setText(SNCConfiguration.getInstance().getFooter().getApprovalLong());
            }
            // The contact form row appears only when a form URL is configured. Its click posts a
            // "GoToWebView" action carrying that URL, which is read again from the configuration
            // at click time.
            if (SNCConfiguration.getInstance().getFooter().getSupportContactForm() != null) {
                contactFormLayout.setVisibility(VISIBLE);
                contactFormLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SNCGoToActionEvent event = new SNCGoToActionEvent("GoToWebView");
                        event.setUrl(SNCConfiguration.getInstance().getFooter().getSupportContactForm());
                        EventBus.getDefault().post(event);
                    }
                });
            } else {
                // GONE, not INVISIBLE, so the hidden row takes no space in the footer.
                contactFormLayout.setVisibility(GONE);
            }
            if (SNCConfiguration.getInstance().getFooter().getSupportEmail() != null) {
                // The configured address is shown as the row's text and is also used as the
                // recipient when the row is clicked.
                contactMailText.setText(SNCConfiguration.getInstance().getFooter().getSupportEmail());
                contactMailLayout.setVisibility(VISIBLE);
                contactMailLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a send intent with empty subject and body. EXTRA_EMAIL expects a
                        // String array, so the single configured address is wrapped in a
                        // one-element array.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("plain/text");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                                SNCConfiguration.getInstance().getFooter().getSupportEmail()
                        });
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                        // createChooser lets the user pick which app sends the mail. The chooser
                        // title is a fixed string.
                        context.startActivity(Intent.createChooser(emailIntent, "Contactez Ralnerel"));
                    }
                });
            } else {
                contactMailLayout.setVisibility(GONE);
            }
            if (SNCConfiguration.getInstance().getFooter().getApprovalLong() != null) {
                approvalLongtext.setText(SNCConfiguration.getInstance().getFooter().getApprovalLong());
            }
            if (SNCConfiguration.getInstance().getFooter().getCopyright() != null) {
                copyrightText.setText(SNCConfiguration.getInstance().getFooter().getCopyright());
            }

            // Every icon keyed in getUrls() follows one pattern: if the key exists, the icon gets
            // a listener posting an SNCOpenExternalEvent with that URL and becomes VISIBLE, and
            // otherwise it is GONE. For example, a map that holds only "facebook" and "youtube"
            // shows those two social icons and hides twitter and instagram.
            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("majority")) {
                securityMajorityIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is fetched from the map when the icon is clicked, not when the
                        // listener is attached.
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("majority")));
                    }
                });
                securityMajorityIcon.setVisibility(VISIBLE);
            } else {
                securityMajorityIcon.setVisibility(GONE);
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("adictel")) {
                securityAdictelIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("adictel")));
                    }
                });
                securityAdictelIcon.setVisibility(VISIBLE);
            } else {
                securityAdictelIcon.setVisibility(GONE);
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("evalujeu")) {
                securityEvalujeuIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("evalujeu")));
                    }
                });
                securityEvalujeuIcon.setVisibility(VISIBLE);
            } else {
                securityEvalujeuIcon.setVisibility(GONE);
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("player_info_service")) {
                playerInfoServiceIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("player_info_service")));
                    }
                });
                playerInfoServiceIcon.setVisibility(VISIBLE);
            } else {
                playerInfoServiceIcon.setVisibility(GONE);
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("games_mediator")) {
                gamesMediatorIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("games_mediator")));
                    }
                });
                gamesMediatorIcon.setVisibility(VISIBLE);
            } else {
                gamesMediatorIcon.setVisibility(GONE);
            }

            // rolandgarrosIcon and openparisIcon only switch visibility on the presence of their
            // keys. No click listener is attached, and the mapped values are never read.
            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("rolandgarros")) {
                rolandgarrosIcon.setVisibility(VISIBLE);
            } else {
                rolandgarrosIcon.setVisibility(GONE);
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("openparis")) {
                openparisIcon.setVisibility(VISIBLE);
            } else {
                openparisIcon.setVisibility(GONE);
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("facebook")) {
                facebookIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("facebook")));
                    }
                });
                facebookIcon.setVisibility(VISIBLE);
            } else {
                facebookIcon.setVisibility(GONE);
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("twitter")) {
                twitterIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("twitter")));
                    }
                });
                twitterIcon.setVisibility(VISIBLE);
            } else {
                twitterIcon.setVisibility(GONE);
            }

            // adictionLegalIcon opens the same player_info_service URL as playerInfoServiceIcon.
            // Its visibility is not changed here, so it stays as the layout declares it.
            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("player_info_service")) {
                adictionLegalIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("player_info_service")));
                    }
                });
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("instagram")) {
                instagramIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("instagram")));
                    }
                });
                instagramIcon.setVisibility(VISIBLE);
            } else {
                instagramIcon.setVisibility(GONE);
            }

            if (SNCConfiguration.getInstance().getFooter().getUrls().containsKey("youtube")) {
                youtubeIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getUrls().get("youtube")));
                    }
                });
                youtubeIcon.setVisibility(VISIBLE);
            } else {
                youtubeIcon.setVisibility(GONE);
            }

            // Both self-exclusion texts are set unconditionally, with whatever value the
            // configuration holds.
            volontarySelfExclusionTitleText.setText(SNCConfiguration.getInstance().getFooter().getVolontarySelfExclusionTitle());
            volontarySelfExclusionLabelText.setText(SNCConfiguration.getInstance().getFooter().getVolontarySelfExclusionLabel());
            // Title and label share one target URL, and both become clickable only when it is set.
            // Without it they show text but react to no click.
            if (SNCConfiguration.getInstance().getFooter().getVolontarySelfExclusionUrl() != null) {
                volontarySelfExclusionLabelText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getVolontarySelfExclusionUrl()));
                    }
                });
                volontarySelfExclusionTitleText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SNCOpenExternalEvent(SNCConfiguration.getInstance().getFooter().getVolontarySelfExclusionUrl()));
                    }
                });
            }
        }
    }

}
