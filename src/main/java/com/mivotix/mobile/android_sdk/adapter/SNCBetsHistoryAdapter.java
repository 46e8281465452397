package com.mivotix.mobile.android_sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.viewholder.SNCBetsHistoryViewHolder;
import com.mivotix.mobile.android_sdk.viewholder.SNCSimpleViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * Classe gérant l'adaptateur de la vue "Historique" de paris.
 */
public class SNCBetsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Vue de l'entête. **/
    public static final int HEADER_VIEW = 1000;

    /** Vue du pied de page. **/
    public static final int FOOTER_VIEW = 2000;

    /** Vue du listé vide. **/
    public static final int EMPTY_VIEW = 3000;

    /** Vue de l'élément de la liste. **/
    public static final int ITEM_VIEW = 4000;

    /** Vue de l'entête. **/
    private View headerLayout;

    /** Vue du pied de page. **/
    private View footerLayout;

    /** Vue du listé vide. **/
    private View emptyLayout;

    /** Liste des items. **/
    private List<SNCStake> items;

    /** Contexte. **/
    private Context context;

    /** Identifiant du layout d'un élément de la liste. **/
    protected int itemLayoutId = R.layout.snc_item_bet_stake;

    /**
     * Crée une instance de la classe "SNCBetsHistoryAdapter".
     * @param context Context.
     * @param items Liste des items.
     */
    public SNCBetsHistoryAdapter(Context context, List<SNCStake> items) {
        // The list given by the caller is kept as is, not copied.
        this.items = Collections.emptyList();
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Header, footer and empty views come from the setters and are reused as given; only list
        // items are inflated here.
        switch (viewType) {
            case HEADER_VIEW:
                viewHolder = new SNCSimpleViewHolder(headerLayout);
                break;
            case FOOTER_VIEW:
                viewHolder = new SNCSimpleViewHolder(footerLayout);
                break;
            case EMPTY_VIEW:
                viewHolder = new SNCSimpleViewHolder(emptyLayout);
                break;
            case ITEM_VIEW:
                view = inflater.inflate(itemLayoutId, parent, false);
                viewHolder = new SNCBetsHistoryViewHolder(view);
                break;
            default:
                // getItemViewType returns 0 when no type applies (for example a null item), and 0
                // ends up here.
                throw new IllegalStateException("unsupported item type");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ITEM_VIEW:
                // L'entête occupe la première position.
                final SNCStake item = items.get(null != headerLayout ? position - 1 : position);
                ((SNCBetsHistoryViewHolder) holder).bindStake(item);
                break;
            case HEADER_VIEW:
                break;
            case EMPTY_VIEW:
                break;
            case FOOTER_VIEW:
                break;
            default:
                throw new IllegalStateException("unsupported item type");
        }
    }

    @Override
    public int getItemCount() {
        // With items, the count is the items plus the header and footer: 5 items with both gives
        // 7. With no items, header and footer are not counted and only the empty view can show, so
        // the count is 1 or 0.
        int itemCount = 0 ;
        if( items.size() > 0 ){
            itemCount = items.size();
            if (null != headerLayout) {
                itemCount++;
            }
            if (null != footerLayout) {
                itemCount++;
            }
        } else {
            if (emptyLayout != null) {
                itemCount++;
            }
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means no view type was found; onCreateViewHolder and onBindViewHolder reject it.
        int itemViewType = 0;
        if( items.size() > 0 ) {
            if (null != headerLayout) {
                if (position == 0)
                    itemViewType = HEADER_VIEW;
                else {
                    // From here on, position is an index into items.
                    position--;
                }
            }
            if (null != footerLayout) {
                if (position == items.size())
                    itemViewType = FOOTER_VIEW;
            }

            // A null element in items leaves the type at 0.
            if(itemViewType == 0){
                if(items.get(position) != null) {
                    itemViewType = ITEM_VIEW;
                }
            }
        } else if( emptyLayout != null ){
            itemViewType = EMPTY_VIEW;
        }

        return itemViewType;
    }

    /**
     * Définir la vue de l'entête.
     *
     * @param header Vue de l'entête.
     */
    public void setHeaderView(View header) {
        // Nothing here calls notifyDataSetChanged, so the caller must refresh the list after
        // setting a view.
        headerLayout = header;
    }

    /**
     * Définir la vue du pied de page.
     *
     * @param footer Vue du pied de page.
     */
    public void setFooterView(View footer) {
        footerLayout = footer;
    }

    /**
     * Définir la vue de la liste vide.
     *
     * @param empty Vue de la liste vide.
     */
    public void setEmptyView(View empty) {
        emptyLayout = empty;
    }

    /**
     * Récupérer l'ID layout d'un élément.
     * @return Retourne un entier.
     */
    protected int getItemLayoutId() {
        return itemLayoutId;
    }

    /**
     * Modifier le layout d'un élément en fonction d'un ID.
     * @param itemLayoutId ID du layout.
     */
    protected void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

}
