package com.mivotix.mobile.android_sdk.adapter;

/**
 * Classe définissant les interfaces de l'Adapter.
 */
public interface AdapterListener {

    /**
     * Détermine pour l'Adapter s'il faut afficher une Entête ou non.
     */
    void onHeaderViewType();

    /**
     * Détermine pour l'Adapter s'il faut afficher un Pied de page ou non.
     */
    void onFooterViewType();

    /**
     * Détermine pour l'Adapter s'il faut afficher une Liste vide ou non.
     */
    void onEmptyViewType();

    /**
     * Détermine pour l'Adapter s'il faut afficher l'Element list ou non.
     */
    void onItemViewType();

}
