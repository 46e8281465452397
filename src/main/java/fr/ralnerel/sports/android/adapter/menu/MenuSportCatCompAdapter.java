package fr.ralnerel.sports.android.adapter.menu;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import fr.ralnerel.sports.android.R;

import java.util.List;

/**
 * Navigation Sport / Cat / Comp tab adapter
 */
public class MenuSportCatCompAdapter extends MenuTabbedAdapter {

    /**
     * Constructor.
     *
     * @param context The context of the adapter.
     * @param data    The list of items inserted in the Adapter.
     */
    public MenuSportCatCompAdapter(final Context context, final List<MultiItemEntity> data) {
        // The parent registers all tabbed types; this class only swaps the layout for type 160.
        super(context, data);

        this.context = context;

        // Registering 160 again replaces the quick access layout set by the parent with the live
        // highlight one.
        addItemType(160, R.layout.item_menu_highlight_live);
    }

    @Override
    protected void addCustomParams() {
        // Unlike its parent, this adapter opens unfolded rows when it is built.
        super.addCustomParams();

        // expand rows if necessary
        expandRows();
    }
}
