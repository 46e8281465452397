/*
 * Turns menu sections and their nested rows into a tree of SNCRowItemView entries for a
 * multi-level list, tagging each entry with a MENU_ITEM_TYPE code that the list uses to pick a
 * layout. createItemViewList walks the sections, nesting rows under a level-0 header item when a
 * section has a header and adding them flat otherwise. createItemView chooses each row's type and
 * recurses through createSubItemViews for subrows. isRowAllowed gates rows on an app flag, login
 * state and the player's account status, all read from the SNCSessionManager singleton. A separate
 * recursive pass flattens the rows that match a user favorite into favorite entries.
 */
package com.mivotix.mobile.android_sdk.itemview.helper;

import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.entity.SNCUserFavorite;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to create a tree for SNCRow using multi-level list
 */
public class SNCRowItemViewCreatorHelper {

    /**
     * The sport, category and competition families share one pattern: a base code, base+1 for
     * expanded, base+2 for a child and base+3 for the last row, e.g. sport 40, 41, 42, 43.
     * createItemView chooses among them from the row's action and position.
     */
    public static final int MENU_ITEM_TYPE_UNDEFINED = 0;
    public static final int MENU_ITEM_TYPE_HEADER = 10;
    public static final int MENU_ITEM_TYPE_HEADER_FAVORITE = 11;
    public static final int MENU_ITEM_TYPE_SIMPLE = 20;
    public static final int MENU_ITEM_TYPE_SIMPLE_CHILD = 21;
    public static final int MENU_ITEM_TYPE_SIMPLE_LAST = 22;
    public static final int MENU_ITEM_TYPE_CATEGORY = 60;
    public static final int MENU_ITEM_TYPE_CATEGORY_EXPANDED = 61;
    public static final int MENU_ITEM_TYPE_CATEGORY_CHILD = 62;
    public static final int MENU_ITEM_TYPE_CATEGORY_LAST = 63;
    public static final int MENU_ITEM_TYPE_SPORT = 40;
    public static final int MENU_ITEM_TYPE_SPORT_EXPANDED = 41;
    public static final int MENU_ITEM_TYPE_SPORT_CHILD = 42;
    public static final int MENU_ITEM_TYPE_SPORT_LAST = 43;
    public static final int MENU_ITEM_TYPE_COMPETITION = 80;
    public static final int MENU_ITEM_TYPE_COMPETITION_EXPANDED = 81;
    public static final int MENU_ITEM_TYPE_COMPETITION_CHILD = 82;
    public static final int MENU_ITEM_TYPE_COMPETITION_LAST = 83;
    public static final int MENU_ITEM_TYPE_FAVORITE = 120;
    public static final int MENU_ITEM_TYPE_FAVORITE_EMPTY = 121;
    public static final int MENU_ITEM_TYPE_HIGHLIGHT = 140;
    public static final int MENU_ITEM_TYPE_HIGHLIGHT_LIVE = 141;
    public static final int MENU_ITEM_TYPE_HIGHLIGHT_LIVE_EXPANDED = 142;
    public static final int MENU_ITEM_TYPE_HIGHLIGHT_LIVE_CHILD = 143;
    public static final int MENU_ITEM_TYPE_HIGHLIGHT_HEADER = 144;
    public static final int MENU_ITEM_TYPE_QUICK_ACCESS = 160;
    public static final int MENU_ITEM_TYPE_QUICK_ACCESS_CHILD = 161;
    public static final int MENU_ITEM_TYPE_QUICK_ACCESS_LAST = 162;
    public static final int MENU_ITEM_TYPE_SWITCH = 110;
    public static final int MENU_ITEM_TYPE_NOT_ALLOWED = 100;
    private final String TAG = SNCRowItemViewCreatorHelper.class.getSimpleName();

    /**
     * @param sections
     * @description fills the multi-level list
     */
    public static List<SNCRowItemView> createItemViewList(List<SNCSection> sections) {
        List<SNCRowItemView> items = new ArrayList<>();

        // An empty section list yields an empty result. A section with neither a header nor rows
        // adds nothing.
        if (!sections.isEmpty()) {
            for (SNCSection section : sections) {
                if (section.getHeader() != null) {
                    // Any highlight type other than "header_favorite" yields a plain header.
                    SNCRowItemView header = null;

                    if (section.getHeader().getHighlightType() == null) {
                        header = new SNCRowItemView(section.getHeader(), MENU_ITEM_TYPE_HEADER);
                    } else {
                        if (section.getHeader().getHighlightType().equals("header_favorite")) {
                            header = new SNCRowItemView(section.getHeader(), MENU_ITEM_TYPE_HEADER_FAVORITE);
                        } else {
                            header = new SNCRowItemView(section.getHeader(), MENU_ITEM_TYPE_HEADER);
                        }
                    }

                    // Rows under a header are built as non-child items, so a header's direct rows
                    // get top-level types such as QUICK_ACCESS or SPORT rather than the CHILD
                    // variants. The header is set to level 0 each time a row is added.
                    if (!section.getRows().isEmpty()) {
                        int index = 0;
                        for (SNCRow row : section.getRows()) {
                            // index counts from 1, so only the final row is flagged as last: with
                            // 3 rows, only the third gets last = true.
                            index++;
                            boolean last = false;
                            if (index == section.getRows().size()) {
                                last = true;
                            }
                            final SNCRowItemView item = createItemView(row, false, last);
                            header.setLevel(0);
                            header.addSubItem(item);
                        }
                    } else {
                        // A favorite header with no rows gets a FAVORITE_EMPTY placeholder one
                        // level below it. A plain header with no rows but an action takes the
                        // SIMPLE type instead. Any other empty header is added as it is.
                        if (header.getViewTypeId() == MENU_ITEM_TYPE_HEADER_FAVORITE) {
                            final SNCRowItemView itemViewEmpty = new SNCRowItemView();
                            itemViewEmpty.setViewTypeId(MENU_ITEM_TYPE_FAVORITE_EMPTY);
                            itemViewEmpty.setLevel(header.getLevel() + 1);
                            header.addSubItem(itemViewEmpty);
                        } else if (section.getHeader().getAction() != null) {
                            header.setViewTypeId(MENU_ITEM_TYPE_SIMPLE);
                        }
                    }

                    items.add(header);
                } else {
                    // Without a header, each row's model level is set to 0 and its item goes
                    // straight into the top-level list.
                    if (!section.getRows().isEmpty()) {
                        int index = 0;
                        for (SNCRow row : section.getRows()) {
                            index++;
                            boolean last = false;
                            if (index == section.getRows().size()) {
                                last = true;
                            }
                            row.setLevel(0);
                            final SNCRowItemView item = createItemView(row, false, last);
                            items.add(item);
                        }
                    }
                }

            }
        }

        return items;
    }

    /**
     * @param rows
     * @return subItems
     */
    public static List<SNCRowItemView> createSubItemViews(List<SNCRow> rows, int parentTypeId, int parentLevel) {
        // Each row becomes a child item placed one level below parentLevel. Under a HIGHLIGHT_LIVE
        // parent, the child's type is replaced by HIGHLIGHT_LIVE_CHILD, whatever createItemView
        // chose. Rows are numbered from 1, so only the final row is flagged as last.
        List<SNCRowItemView> subItems = new ArrayList<>();
        int index = 0;
        for (SNCRow row : rows) {
            index++;
            boolean last = false;
            if (index == rows.size()) {
                last = true;
            }
            // This call builds the row's own subrows using the item's level as it stands before
            // the setLevel below, so grandchildren take their level from that earlier value plus
            // one.
            final SNCRowItemView item = createItemView(row, true, last);
            if (parentTypeId == MENU_ITEM_TYPE_HIGHLIGHT_LIVE) {
                item.setViewTypeId(MENU_ITEM_TYPE_HIGHLIGHT_LIVE_CHILD);
            }
            item.setLevel(parentLevel + 1);

            subItems.add(item);
        }
        return subItems;
    }

    /**
     * Chooses a row's view type in a fixed order. The row starts as SIMPLE. If isRowAllowed
     * rejects it, it becomes NOT_ALLOWED and no other rule applies. Otherwise the action decides a
     * type, and a non-null highlight type then overrides it. Subrows are built whatever the
     * outcome, and the last flag is stored on the item.
     */
    private static SNCRowItemView createItemView(SNCRow row, boolean isChild, boolean isLast) {
        final SNCRowItemView item = new SNCRowItemView(row);
        item.setChild(isChild);
        boolean hasSubrows = false;
        if (!row.getSubrows().isEmpty()) {
            hasSubrows = true;
        }

        item.setViewTypeId(MENU_ITEM_TYPE_SIMPLE);

        if (!isRowAllowed(row)) {
            item.setViewTypeId(MENU_ITEM_TYPE_NOT_ALLOWED);
        } else {
            // A row without an action keeps SIMPLE unless a highlight type applies below.
            if (row.getAction() != null) {
                // The biometrics switch action wins over position and nesting. Any other action on
                // a top-level row without subrows makes it a quick-access entry.
                if (row.getAction().equals("DoSwitchBiometricsType")) {
                    item.setViewTypeId(MENU_ITEM_TYPE_SWITCH);
                } else {
                    if (isChild == false && hasSubrows == false) {
                        // isChild is false on this branch, so the outcome is QUICK_ACCESS_LAST for
                        // the last row and QUICK_ACCESS otherwise. For example, three actioned
                        // rows under a header give 160, 160, 162.
                        if (isLast) {
                            item.setViewTypeId(MENU_ITEM_TYPE_QUICK_ACCESS_LAST);
                        } else if (isChild) {
                            item.setViewTypeId(MENU_ITEM_TYPE_QUICK_ACCESS_CHILD);
                        } else {
                            item.setViewTypeId(MENU_ITEM_TYPE_QUICK_ACCESS);
                        }
                    } else {
                        // Child rows and rows with subrows are mapped by action family. Within a
                        // family, last beats child, and a top-level row that is not last picks the
                        // collapsed or expanded type from the item's expanded state. Actions
                        // outside the listed names use the simple family, where a top-level row
                        // that is not last also gets SIMPLE_LAST.
                        switch (row.getAction()) {
                            case "DoSwitchBiometricsType":
                                item.setViewTypeId(MENU_ITEM_TYPE_SWITCH);
                                break;
                            case "PushToCategory":
                            case "GoToCategory":
                                if (isLast) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_CATEGORY_LAST);
                                } else if (isChild) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_CATEGORY_CHILD);
                                } else if (!item.isExpanded()) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_CATEGORY);
                                } else {
                                    item.setViewTypeId(MENU_ITEM_TYPE_CATEGORY_EXPANDED);
                                }
                                break;
                            case "PushToSport":
                            case "GoToSport":
                                if (isLast) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_SPORT_LAST);
                                } else if (isChild) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_SPORT_CHILD);
                                } else if (!item.isExpanded()) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_SPORT);
                                } else {
                                    item.setViewTypeId(MENU_ITEM_TYPE_SPORT_EXPANDED);
                                }
                                break;
                            case "GoToCompetition":
                            case "PushToCompetition":
                                if (isLast) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_COMPETITION_LAST);
                                } else if (isChild) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_COMPETITION_CHILD);
                                } else if (!item.isExpanded()) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_COMPETITION);
                                } else {
                                    item.setViewTypeId(MENU_ITEM_TYPE_COMPETITION_EXPANDED);
                                }
                                break;
                            default:
                                if (isLast) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_SIMPLE_LAST);
                                } else if (isChild) {
                                    item.setViewTypeId(MENU_ITEM_TYPE_SIMPLE_CHILD);
                                } else {
                                    item.setViewTypeId(MENU_ITEM_TYPE_SIMPLE_LAST);
                                }
                                break;
                        }
                    }
                }
            }

            // A highlight type replaces any type set from the action. "live", "header",
            // "header_favorite", "favorite" and "favorite_empty" map to their own codes, and any
            // other non-null value maps to HIGHLIGHT.
            if (row.getHighlightType() != null) {
                if (row.getHighlightType().equals("live")) {
                    item.setViewTypeId(MENU_ITEM_TYPE_HIGHLIGHT_LIVE);
                } else if (row.getHighlightType().equals("header")) {
                    item.setViewTypeId(MENU_ITEM_TYPE_HIGHLIGHT_HEADER);
                } else if (row.getHighlightType().equals("header_favorite")) {
                    item.setViewTypeId(MENU_ITEM_TYPE_HEADER_FAVORITE);
                } else if (row.getHighlightType().equals("favorite")) {
                    item.setViewTypeId(MENU_ITEM_TYPE_FAVORITE);
                } else if (row.getHighlightType().equals("favorite_empty")) {
                    item.setViewTypeId(MENU_ITEM_TYPE_FAVORITE_EMPTY);
                } else{
                    item.setViewTypeId(MENU_ITEM_TYPE_HIGHLIGHT);
                }
            }
        }

        // This also runs for rows that are not allowed. It passes the type chosen above, so a
        // HIGHLIGHT_LIVE row's children become HIGHLIGHT_LIVE_CHILD.
        if (!row.getSubrows().isEmpty()) {
            item.setSubItems(createSubItemViews(row.getSubrows(), item.getViewTypeId(), item.getLevel()));
        }

        item.setLast(isLast);

        return item;
    }

    /**
     * Returns true for a null row. The checks run in order and the first failure denies: the app
     * flag, an anonymous-only row while logged in, an authenticated-only row while logged out, and
     * a favorite highlight type while logged out. Last, only when the user is logged in and the
     * row lists required statuses, the player's status must be among them. An empty status list
     * means no status check.
     */
    public static boolean isRowAllowed(SNCRow row) {
        boolean allowed = true;
        if (row != null) {
            if (!row.isAppAllowed()) {
                allowed = false;
            } else if (row.isRequiredUserAnonymous() && SNCSessionManager.getInstance().isLogged()) {
                allowed = false;
            } else if (row.isRequiredUserAuthenticated() && SNCSessionManager.getInstance().isLogged() == false) {
                allowed = false;
            } else {
                if (row.getHighlightType() != null
                        && (
                        row.getHighlightType().equals("favorite")
                                || row.getHighlightType().equals("favorite_empty")
                                || row.getHighlightType().equals("header_favorite")
                        ) && SNCSessionManager.getInstance().isLogged() == false) {
                    allowed = false;
                } else if (SNCSessionManager.getInstance().isLogged() && row.getRequiredAccountStatus().size() > 0) {
                    if (row.getRequiredAccountStatus().contains(SNCSessionManager.getInstance().getPlayer().getStatus())) {
                        allowed = true;
                    } else {
                        allowed = false;
                    }
                }
            }
        }
        return allowed;
    }

    /**
     * Collects a favorite item, depth-first, for each row whose options match the favorite. The
     * favorite's type must be "sport", "category" or "competition", and the matching id must be
     * positive and equal to the favorite's id; e.g. a sport favorite with id 5 matches rows whose
     * sport id is 5. Matches come out as one flat list in visiting order, with a parent before its
     * matching subrows.
     */
    private static List<SNCRowItemView> createFavoriteSNCRowItemViewList(SNCUserFavorite favorite, List<SNCRow> rows) {
        List<SNCRowItemView> items = new ArrayList<>();
        for (SNCRow row : rows) {
            // A row with null options is skipped along with all of its subrows, because the
            // recursion sits inside this check.
            if (row.getOptions() != null) {
                boolean isOK = false;
                if ((favorite.getType().equals("sport") && row.getOptions().getSportId() > 0 && row.getOptions().getSportId() == favorite.getId())
                        || (favorite.getType().equals("category") && row.getOptions().getCategoryId() > 0 && row.getOptions().getCategoryId() == favorite.getId())
                        || (favorite.getType().equals("competition") && row.getOptions().getCompetitionId() > 0 && row.getOptions().getCompetitionId() == favorite.getId())) {
                    isOK = true;
                }
                if (isOK) {
                    SNCRowItemView item = new SNCRowItemView(row);
                    item.setViewTypeId(MENU_ITEM_TYPE_FAVORITE);
                    items.add(item);
                }

                if (!row.getSubrows().isEmpty()) {
                    List<SNCRowItemView> subItems = createFavoriteSNCRowItemViewList(favorite, row.getSubrows());

                    items.addAll(subItems);
                }
            }
        }

        return items;
    }

}
