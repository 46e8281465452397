/*
 * ButterKnife binder for UpdateActivity: it resolves the thirteen annotated views by id, checking
 * each against the expected type, and writes them into the activity's package-private fields;
 * unbind reverses this by nulling the same thirteen fields.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class UpdateActivity_ViewBinding implements Unbinder
{
    private UpdateActivity target;

    public UpdateActivity_ViewBinding(UpdateActivity target)
    {
        // With only the activity given, views are looked up under its window's decor view, so
        // setContentView must have run first, as UpdateActivity does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateActivity_ViewBinding(UpdateActivity target, View source)
    {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws, and the quoted
        // field description goes into that error's message. The order of the lookups has no effect
        // on the result.
        target.updateLogoView = Utils.findRequiredViewAsType(source, R.id.image_update_logo, "field 'updateLogoView'", ImageView.class);
        target.updateTitleView = Utils.findRequiredViewAsType(source, R.id.text_update_title, "field 'updateTitleView'", SNCTextView.class);
        target.updateDescriptionTitleView = Utils.findRequiredViewAsType(source, R.id.text_update_description_title, "field 'updateDescriptionTitleView'", SNCTextView.class);
        target.updateDescriptionView = Utils.findRequiredViewAsType(source, R.id.text_update_description, "field 'updateDescriptionView'", SNCTextView.class);
        target.updateLaterView = Utils.findRequiredViewAsType(source, R.id.text_update_later, "field 'updateLaterView'", SNCTextView.class);
        target.updateButtonView = Utils.findRequiredViewAsType(source, R.id.icon_update_button, "field 'updateButtonView'", ImageView.class);
        target.updateDescriptionVersionText = Utils.findRequiredViewAsType(source, R.id.text_update_description_version, "field 'updateDescriptionVersionText'", SNCTextView.class);
        target.changelogLayout = Utils.findRequiredViewAsType(source, R.id.layout_changelog, "field 'changelogLayout'", ViewGroup.class);
        target.nativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_native, "field 'nativeLayout'", ViewGroup.class);
        // The view must be a BWWebView in the layout, since UpdateActivity calls its
        // getCustomHeaders and start methods.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BWWebView.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'webViewLayout'", ViewGroup.class);
        target.webViewLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'webViewLoader'", BWProgressBar.class);
        target.closeActivityIcon = Utils.findRequiredViewAsType(source, R.id.icon_close_activity, "field 'closeActivityIcon'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        // The target reference is dropped first, so calling unbind twice throws
        // IllegalStateException rather than nulling fields again.
        UpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the views from the activity; any access to them afterwards
        // sees null.
        target.updateLogoView = null;
        target.updateTitleView = null;
        target.updateDescriptionTitleView = null;
        target.updateDescriptionView = null;
        target.updateLaterView = null;
        target.updateButtonView = null;
        target.updateDescriptionVersionText = null;
        target.changelogLayout = null;
        target.nativeLayout = null;
        target.webView = null;
        target.webViewLayout = null;
        target.webViewLoader = null;
        target.closeActivityIcon = null;
    }
}
