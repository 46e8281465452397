package fr.ralnerel.sports.android.activity.menu;

import android.os.Bundle;

import fr.ralnerel.sports.android.R;

public class MenuSportsActivity extends BaseMenuActivity {

    private static final String TAG = "MenuSportsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, which inflates layoutId.
        setLayoutId(R.layout.activity_menu_sports);
        super.onCreate(savedInstanceState);
        setMenuTypeId(0);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Notify the tab navigation of the current tab
        notifyTabNavigation(2);
    }
}
