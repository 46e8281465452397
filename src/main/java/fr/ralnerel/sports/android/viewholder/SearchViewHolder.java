/*
 * Shows one search result: its label styled against the typed query, a French type suffix, and a
 * click that posts an SNCGoToActionEvent whose action name depends on the result type. The two
 * text views are looked up on each setup call, and the click handler captures the result passed
 * in, so each binding acts on its own result.
 */
package fr.ralnerel.sports.android.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.entity.SNCSearchResult;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

import org.greenrobot.eventbus.EventBus;

public class SearchViewHolder extends BaseViewHolder {

    private final Context context;

    public SearchViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void setup(final  SNCSearchResult search, String query){

        SNCTextView searchLabel = itemView.findViewById(R.id.search_label);
        SNCTextView searchType = itemView.findViewById(R.id.search_type);

        searchLabel.setText(SNCTools.applyTextStyle(1, search.getLabel(), query));

        // Only four types get a suffix; any other type leaves the type text as it was. A null type
        // throws NullPointerException, as any switch on a null String does.
        switch (search.getType()) {
            case "category":
                searchType.setText("(catégorie)");
                break;
            case "competition":
                searchType.setText("(compétition)");
                break;
            case "sport":
                searchType.setText("(sport)");
                break;
            case "event":
                searchType.setText("(évènement)");
                break;

        }

        itemView.setOnClickListener(v -> {
            Intent intent = new Intent();

            // Each type maps to a navigation action carrying the result's url key, e.g.
            // "competition" posts "GoToCompetition"; other types post nothing.
            switch (search.getType()) {
                case "sport":
                    EventBus.getDefault().post(new SNCGoToActionEvent("GoToSport", search.getUrlKey()));
                    break;

                case "category":
                    EventBus.getDefault().post(new SNCGoToActionEvent("GoToCategory", search.getUrlKey()));
                    break;

                case "competition":
                    EventBus.getDefault().post(new SNCGoToActionEvent("GoToCompetition", search.getUrlKey()));
                    break;

                case "event":
                    EventBus.getDefault().post(new SNCGoToActionEvent("GoToEvent", search.getUrlKey()));
                    break;
            }
        });
    }
}
