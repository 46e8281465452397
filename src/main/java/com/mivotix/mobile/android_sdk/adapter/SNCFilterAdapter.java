package com.mivotix.mobile.android_sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.entity.SNCFilterSpinnerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe gérant l'adaptateur associé au filtre (proposé via un spinner).
 * @param <T> Generic.
 */
public class SNCFilterAdapter<T> extends ArrayAdapter {
    /** Identifiant du layout de l'élément du Spinner. **/
    private int ressourceId;

    /** Liste des items (éléments du Spinner). **/
    private List<SNCFilterSpinnerItem> items = new ArrayList<>();

    /** Inflater permettant de créer la liste des éléments du Spinner. **/
    private LayoutInflater inflater;

    /**
     * Crée une instance de la classe "SNCFilterAdapter".
     * @param context Context.
     * @param resource Entier représentant l'ID du layout des éléments en enfant du Spinner.
     * @param items Liste des items.
     */
    public SNCFilterAdapter(Context context, int resource, List items){
        // The list is not passed to ArrayAdapter; getCount and getItem read this field instead, so
        // it must not be null.
        super(context, resource);
        this.items = items;
        this.ressourceId = resource;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A new view is inflated on every call and convertView is never reused, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Initialisation de la vue de l'item.
        final View view =  inflater.inflate(ressourceId, parent, false);

        if( getItem(position) != null) {
            SNCFilterSpinnerItem item = getItem(position);

            // On remplit le nom de l'item.
            TextView textView = view.findViewById(R.id.text);
            textView.setText(item.getLabel());
        }
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SNCFilterSpinnerItem getItem(int position) {
        return items.get(position);
    }

}
