/*
 * Sports menu: the constructor picks type 0 and its own layout, so the base fragment shows
 * favorites, popular, sport and additional sections.
 */
package fr.ralnerel.sports.android.fragment.menu;

import fr.ralnerel.sports.android.R;

public class MenuSportsFragment extends BaseMenuFragment {

    private static String TAG = MenuSportsFragment.class.getSimpleName();

    public MenuSportsFragment(){
        super();

        setMenuTypeId(0);
        setFragmentLayoutId(R.layout.fragment_menu_sports);
    }
}
