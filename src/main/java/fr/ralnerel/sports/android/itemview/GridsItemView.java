/*
 * Top-level expandable row of a grid list, carrying a title, a timestamp and a jackpot. Its
 * GridChildItemView children are handed to setSubItems so the base class can expand and collapse
 * them. It reports item type 0 and level 0, the outermost level.
 */
package fr.ralnerel.sports.android.itemview;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GridsItemView extends AbstractExpandableItem<GridChildItemView> implements MultiItemEntity {
    private List<GridChildItemView> grids = new ArrayList<>();
    private String title;
    private long timestamp;
    private int jackpot;

    public GridsItemView(String title, long timestamp, int jackpot, List<GridChildItemView> mSubItems) {
        super();
        this.title = title;
        this.timestamp = timestamp;
        this.jackpot = jackpot;
        this.mSubItems = mSubItems;
        setSubItems(mSubItems);
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getJackpot() {
        return jackpot;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
