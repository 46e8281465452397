package fr.ralnerel.sports.android.activity.menu;

import android.os.Bundle;

import fr.ralnerel.sports.android.R;

public class MenuSportsActivity extends BaseMenuActivity {

    private static final String TAG = "MenuSportsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setMenuTypeId(0);
        // Set after super.onCreate has already used layoutId, so it does not change the layout
        // inflated for this screen.
        setLayoutId(R.layout.activity_menu_sports);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Notify the tab navigation of the current tab
        notifyTabNavigation(2);
    }
}
