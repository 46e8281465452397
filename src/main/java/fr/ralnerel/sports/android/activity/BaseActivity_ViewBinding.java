/*
 * Connects the views of a BaseActivity's layout to that activity's fields, and later clears them
 * again. A binding is built from the activity, or from the activity plus a view to search. Its
 * constructor looks up each layout id inside that view and stores the cast result in the matching
 * field. The fields stay filled until unbind is called. Unbind empties every field the constructor
 * set and marks the binding as spent, so it works once per binding.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.SNCActivityHeaderLayout;
import fr.ralnerel.sports.android.view.SNCBreadcrumbsBarLayout;
import fr.ralnerel.sports.android.view.SNCNavigationLayout;
import fr.ralnerel.sports.android.view.SNCTabNavigation;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. Unbind sets it to null, and that null is what
   * makes a second unbind fail.
   */
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the window's decor view, the root of the whole window, so every id below must be
    // reachable from there. The activity's content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. A required id that is absent, or whose view has the wrong type,
   * stops the constructor with an exception, and the fields before it stay assigned.
   */
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // This is the only optional lookup. When app_container is not in the layout, the field is set
    // to null instead of failing, so code reading appContainer must handle null.
    target.appContainer = Utils.findOptionalViewAsType(source, R.id.app_container, "field 'appContainer'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'logoView'", ImageView.class);
    target.accountBalanceText = Utils.findRequiredViewAsType(source, R.id.text_account_balance, "field 'accountBalanceText'", SNCTextView.class);
    target.depositLayout = Utils.findRequiredViewAsType(source, R.id.layout_deposit, "field 'depositLayout'", ViewGroup.class);
    target.accountBalanceBonusText = Utils.findRequiredViewAsType(source, R.id.text_account_balance_bonus, "field 'accountBalanceBonusText'", SNCTextView.class);
    target.userBalancesLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_balances, "field 'userBalancesLayout'", ViewGroup.class);
    target.userAccountMenuAccessBtn = Utils.findRequiredViewAsType(source, R.id.layout_user_account_access, "field 'userAccountMenuAccessBtn'", ViewGroup.class);
    target.loginAccessBtn = Utils.findRequiredViewAsType(source, R.id.btn_login_access, "field 'loginAccessBtn'", SNCButtonView.class);
    target.registerAcessBtn = Utils.findRequiredViewAsType(source, R.id.btn_register_access, "field 'registerAcessBtn'", SNCButtonView.class);
    target.appBarMain = Utils.findRequiredViewAsType(source, R.id.app_bar_main, "field 'appBarMain'", ViewGroup.class);
    // Kept as a plain View with no cast, so a view of any type with this id is accepted.
    target.closeActivityIcon = Utils.findRequiredView(source, R.id.icon_close_activity, "field 'closeActivityIcon'");
    target.appBarWebMain = Utils.findRequiredViewAsType(source, R.id.app_bar_web_main, "field 'appBarWebMain'", ViewGroup.class);
    target.activityHeaderLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_header, "field 'activityHeaderLayout'", SNCActivityHeaderLayout.class);
    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'bannerImageView'", ImageView.class);
    target.breadcrumbsBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_breadcrumbsbar, "field 'breadcrumbsBarLayout'", SNCBreadcrumbsBarLayout.class);
    target.bNavigation = Utils.findRequiredViewAsType(source, R.id.layout_navigation, "field 'bNavigation'", SNCNavigationLayout.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.tab_navigation_home, "field 'homeTab'", SNCTabNavigation.class);
    target.menuSportsTab = Utils.findRequiredViewAsType(source, R.id.tab_navigation_sports, "field 'menuSportsTab'", SNCTabNavigation.class);
    target.livesTab = Utils.findRequiredViewAsType(source, R.id.tab_navigation_lives, "field 'livesTab'", SNCTabNavigation.class);
    target.betHistoryTab = Utils.findRequiredViewAsType(source, R.id.tab_navigation_bethistory, "field 'betHistoryTab'", SNCTabNavigation.class);
    target.betSlipTab = Utils.findRequiredViewAsType(source, R.id.tab_navigation_betslip, "field 'betSlipTab'", SNCTabNavigation.class);
    target.gridsTabs = Utils.findRequiredViewAsType(source, R.id.tab_navigation_grids, "field 'gridsTabs'", SNCTabNavigation.class);
  }

  @Override
  public void unbind() {
    // Read into a local first because the field is cleared before the activity's fields are nulled
    // through it.
    BaseActivity target = this.target;
    // A binding can be unbound only once. Calling unbind again after target was cleared throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity holds no view references after
    // unbind.
    target.appContainer = null;
    target.toolbar = null;
    target.logoView = null;
    target.accountBalanceText = null;
    target.depositLayout = null;
    target.accountBalanceBonusText = null;
    target.userBalancesLayout = null;
    target.userAccountMenuAccessBtn = null;
    target.loginAccessBtn = null;
    target.registerAcessBtn = null;
    target.appBarMain = null;
    target.closeActivityIcon = null;
    target.appBarWebMain = null;
    target.activityHeaderLayout = null;
    target.bannerImageView = null;
    target.breadcrumbsBarLayout = null;
    target.bNavigation = null;
    target.homeTab = null;
    target.menuSportsTab = null;
    target.livesTab = null;
    target.betHistoryTab = null;
    target.betSlipTab = null;
    target.gridsTabs = null;
  }
}
