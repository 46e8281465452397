/*
 * Connects each @BindView field of a BWOperatorFooterView to its view by id under a source view,
 * and nulls the fields again on unbind. Every lookup is required, so a layout missing any of these
 * ids, or holding a view of the wrong class, makes construction throw. That guarantee is what lets
 * the footer's initView use the fields without null checks. Each binding instance can be unbound
 * once.
 */
package fr.ralnerel.sports.android.view.footer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

public class BWOperatorFooterView_ViewBinding implements Unbinder {
    private BWOperatorFooterView target;

    public BWOperatorFooterView_ViewBinding(BWOperatorFooterView target) {
        // Uses the footer as its own source, so the search covers the children its constructor has
        // just inflated.
        this(target, target);
    }

    public BWOperatorFooterView_ViewBinding(BWOperatorFooterView target, View source) {
        this.target = target;

        // Each call finds the view by id and casts it to the given class. A missing view or a view
        // of another type throws IllegalStateException naming the quoted field, so the first
        // failing id stops the binding.
        target.anjIcon = Utils.findRequiredViewAsType(source, R.id.icon_anj, "field 'anjIcon'", ImageView.class);
        target.adictionLegalIcon = Utils.findRequiredViewAsType(source, R.id.icon_adiction_legal, "field 'adictionLegalIcon'", ImageView.class);
        target.securityMajorityIcon = Utils.findRequiredViewAsType(source, R.id.icon_security_majority, "field 'securityMajorityIcon'", ImageView.class);
        target.securityAdictelIcon = Utils.findRequiredViewAsType(source, R.id.icon_security_adictel, "field 'securityAdictelIcon'", ImageView.class);
        target.securityEvalujeuIcon = Utils.findRequiredViewAsType(source, R.id.icon_security_evalujeu, "field 'securityEvalujeuIcon'", ImageView.class);
        target.playerInfoServiceIcon = Utils.findRequiredViewAsType(source, R.id.icon_player_info_service, "field 'playerInfoServiceIcon'", ImageView.class);
        target.gamesMediatorIcon = Utils.findRequiredViewAsType(source, R.id.icon_games_mediator, "field 'gamesMediatorIcon'", ImageView.class);
        target.rolandgarrosIcon = Utils.findRequiredViewAsType(source, R.id.icon_operator_approved_rolandgarros, "field 'rolandgarrosIcon'", ImageView.class);
        target.openparisIcon = Utils.findRequiredViewAsType(source, R.id.icon_operator_approved_openparis, "field 'openparisIcon'", ImageView.class);
        target.facebookIcon = Utils.findRequiredViewAsType(source, R.id.icon_social_network_facebook, "field 'facebookIcon'", ImageView.class);
        target.instagramIcon = Utils.findRequiredViewAsType(source, R.id.icon_social_network_instagram, "field 'instagramIcon'", ImageView.class);
        target.twitterIcon = Utils.findRequiredViewAsType(source, R.id.icon_social_network_twitter, "field 'twitterIcon'", ImageView.class);
        target.youtubeIcon = Utils.findRequiredViewAsType(source, R.id.icon_social_network_youtube, "field 'youtubeIcon'", ImageView.class);
        // The text fields bind to SNCTextView, so the layout must declare that class or a subclass
        // at these ids for the cast to succeed.
        target.approvalLongtext = Utils.findRequiredViewAsType(source, R.id.text_footer_approval_long, "field 'approvalLongtext'", SNCTextView.class);
        target.copyrightText = Utils.findRequiredViewAsType(source, R.id.text_copyright, "field 'copyrightText'", SNCTextView.class);
        target.volontarySelfExclusionLabelText = Utils.findRequiredViewAsType(source, R.id.text_volontary_self_exclusion_label, "field 'volontarySelfExclusionLabelText'", SNCTextView.class);
        target.volontarySelfExclusionTitleText = Utils.findRequiredViewAsType(source, R.id.text_volontary_self_exclusion_title, "field 'volontarySelfExclusionTitleText'", SNCTextView.class);
        target.contactFormLayout = Utils.findRequiredViewAsType(source, R.id.layout_footer_contact_form, "field 'contactFormLayout'", ViewGroup.class);
        target.contactMailLayout = Utils.findRequiredViewAsType(source, R.id.layout_footer_contact_mail, "field 'contactMailLayout'", ViewGroup.class);
        target.contactMailText = Utils.findRequiredViewAsType(source, R.id.text_footer_contact_email, "field 'contactMailText'", TextView.class);
    }

    @Override
    public void unbind() {
        BWOperatorFooterView target = this.target;
        // The target is copied to a local and the field cleared first, so a second unbind on this
        // instance throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field references are dropped here. The click listeners that initView attached
        // stay on the views themselves.
        target.anjIcon = null;
        target.adictionLegalIcon = null;
        target.securityMajorityIcon = null;
        target.securityAdictelIcon = null;
        target.securityEvalujeuIcon = null;
        target.playerInfoServiceIcon = null;
        target.gamesMediatorIcon = null;
        target.rolandgarrosIcon = null;
        target.openparisIcon = null;
        target.facebookIcon = null;
        target.instagramIcon = null;
        target.twitterIcon = null;
        target.youtubeIcon = null;
        target.approvalLongtext = null;
        target.copyrightText = null;
        target.volontarySelfExclusionLabelText = null;
        target.volontarySelfExclusionTitleText = null;
        target.contactFormLayout = null;
        target.contactMailLayout = null;
        target.contactMailText = null;
    }
}
