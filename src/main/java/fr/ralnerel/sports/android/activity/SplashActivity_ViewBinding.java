/*
 * ButterKnife binder for SplashActivity: the constructors look up the four annotated views by id
 * and assign them to the activity's fields, and unbind clears them again.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class SplashActivity_ViewBinding implements Unbinder
{
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target)
    {
        // Without an explicit source view, lookups search the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source)
    {
        this.target = target;

        // Each lookup throws with the quoted field description if the id is missing or the view is
        // not of the given type.
        target.logoView = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'logoView'", ImageView.class);
        target.versionNameText = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionNameText'", BWTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loader, "field 'progressBar'", BWProgressBar.class);
        target.retryBtn = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'retryBtn'", BWButtonView.class);
    }

    @Override
    public void unbind()
    {
        SplashActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoView = null;
        target.versionNameText = null;
        target.progressBar = null;
        target.retryBtn = null;
    }
}
