/*
 * Settings menu: the constructor picks type 3 and its own layout before views exist, so the base
 * fragment installs MenuSettingsAdapter.
 */
package fr.ralnerel.sports.android.fragment.menu;

import fr.ralnerel.sports.android.R;

public class MenuSettingsFragment extends BaseMenuFragment {

    private static String TAG = MenuSettingsFragment.class.getSimpleName();

    public MenuSettingsFragment() {
        super();

        setMenuTypeId(3);
        setFragmentLayoutId(R.layout.fragment_menu_settings);
    }
}
