/*
 * Binds the header's icon, background container, title and redirect button to
 * SNCActivityHeaderLayout's fields by id, and clears them on unbind. ButterKnife.bind on the
 * layout creates it with the layout as both target and view source.
 */
package fr.ralnerel.sports.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

public class SNCActivityHeaderLayout_ViewBinding implements Unbinder {
  private SNCActivityHeaderLayout target;

  public SNCActivityHeaderLayout_ViewBinding(SNCActivityHeaderLayout target) {
    this(target, target);
  }

  public SNCActivityHeaderLayout_ViewBinding(SNCActivityHeaderLayout target, View source) {
    this.target = target;

    // Each lookup is optional, so a missing id leaves that field null, which the layout's null
    // checks then skip.
    target.iconView = Utils.findOptionalViewAsType(source, R.id.activity_header_icon, "field 'iconView'", ImageView.class);
    target.containerView = Utils.findOptionalViewAsType(source, R.id.layout_activity_header, "field 'containerView'", ViewGroup.class);
    target.textView = Utils.findOptionalViewAsType(source, R.id.activity_header_text, "field 'textView'", SNCTextView.class);
    target.redirectBtn = Utils.findOptionalViewAsType(source, R.id.btn_header_activity_redirect, "field 'redirectBtn'", SNCButtonView.class);
  }

  @Override
  public void unbind() {
    SNCActivityHeaderLayout target = this.target;
    // Unbinding twice throws, because the first call drops the target reference before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.containerView = null;
    target.textView = null;
    target.redirectBtn = null;
  }
}
