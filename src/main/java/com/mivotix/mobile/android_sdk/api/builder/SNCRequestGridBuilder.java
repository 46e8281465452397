/*
 * Builds the JSON body for submitting the current grid from SNCGridManager: csrf_token plus data
 * holding the stake and a grid object with id, type and the selected choice ids. It returns null
 * when any JSONException occurs.
 */
package com.mivotix.mobile.android_sdk.api.builder;

import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCGrid;
import com.mivotix.mobile.android_sdk.entity.SNCGridItem;
import com.mivotix.mobile.android_sdk.manager.SNCGridManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNCRequestGridBuilder {
    private static final String TAG = SNCRequestGridBuilder.class.getSimpleName();

    public static JSONObject createJSONGrid(String csrfToken) {
        JSONObject jsonGrid;
        try {
            SNCGrid grid = SNCGridManager.getInstance().getGrid();
            jsonGrid = new JSONObject();
            jsonGrid.put("csrf_token", csrfToken);

            JSONObject jsonData = new JSONObject();

            JSONObject jsonGridData = new JSONObject();
            jsonGridData.put("id", grid.getId());
            jsonGridData.put("type", grid.getType());

            // selectedChoiceIds is filled and put into jsonGridData, so the selected choices
            // are part of the body.
            JSONArray selectedChoiceIds = new JSONArray();
            // Ids follow the order of the manager's selected list; an empty selection gives an
            // empty array.
            for (SNCGridItem selectedItem : SNCGridManager.getInstance().getChoiceSelectedList()) {
                selectedChoiceIds.put(selectedItem.getChoice().getId());
            }
            jsonGridData.put("choices", selectedChoiceIds);

            // The stake sits beside grid under data, not inside the grid object.
            jsonData.put("stake", SNCGridManager.getInstance().getGridStake());
            jsonData.put("grid", jsonGridData);

            jsonGrid.put("data", jsonData);

        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
            return null;
        }

        return jsonGrid;
    }
}
