/*
 * Holds app-wide navigation state in one eagerly created instance: the selected tab and the badge
 * counts for the lives and bet history tabs. Tab positions run from 1 to 5, starting from home,
 * which is also the initial selection.
 */
package fr.ralnerel.sports.android.manager;

public class SNCNavigationManager {
    private static final SNCNavigationManager ELUA_NAVIGATION_MANAGER = new SNCNavigationManager();
    public static final int TAB_NAVIGATION_POSITION_HOME = 1;
    public static final int TAB_NAVIGATION_POSITION_MENU_SPORTS = 2;
    public static final int TAB_NAVIGATION_POSITION_BETSLIP = 3;
    public static final int TAB_NAVIGATION_POSITION_LIVES = 4;
    public static final int TAB_NAVIGATION_POSITION_BET_HISTORY = 5;
    private static final int TAB_SELECTED_POSITION_DEFAULT = TAB_NAVIGATION_POSITION_HOME;
    private int livesBadgeCount = 0;
    private int betHistoryBadgeCount = 0;
    private int tabNavigationSelected = TAB_SELECTED_POSITION_DEFAULT;

    private SNCNavigationManager() {

    }

    public static SNCNavigationManager getInstance() {
        return ELUA_NAVIGATION_MANAGER;
    }

    public int getLivesBadgeCount() {
        return livesBadgeCount;
    }

    public void setLivesBadgeCount(int livesBadgeCount) {
        this.livesBadgeCount = livesBadgeCount;
    }

    public void setBetHistoryBadgeCount(int betHistoryBadgeCount) {
        this.betHistoryBadgeCount = betHistoryBadgeCount;
    }

    public int getBetHistoryBadgeCount() {
        return betHistoryBadgeCount;
    }

    public int getPositionTabSelected() {
        return this.tabNavigationSelected;
    }

    /**
     * No range check is made, so any int, including one outside 1 to 5, is stored and returned as
     * given.
     */
    public void setPositionTabSelected(int position) {
        this.tabNavigationSelected = position;
    }
}
