/*
 * Shows the settings menu, type 3, under a two-level breadcrumb trail.
 */
package fr.ralnerel.sports.android.activity.menu;

import android.os.Bundle;
import android.view.View;

import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

public class MenuSettingsActivity extends BaseMenuActivity {


    private static final String TAG = "MenuSettingsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before onResume, where initView builds the list for this
        // type.
        setMenuTypeId(3);

        initSubAppBarLayout();
    }

    private void initSubAppBarLayout() {

        // Add breadcrumb menu
        breadcrumbsBarLayout.removeAllBreadcrumbItem();
        // Earlier items are removed first, so the trail holds exactly these two labels, in this
        // order.
        breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem("Mi cuenta"));
        breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem("Configuraciones"));
        breadcrumbsBarLayout.setVisibility(View.VISIBLE);

    }
}
