/*
 * Builds an SNCGrids result from request components, turning each grid entry in a component's data
 * into an SNCGrid plus a matching SNCFilter. Components with a positive error code are logged and
 * skipped, and components without data are skipped silently. Each grid and its filter are appended
 * together, so the grids and filters lists stay index-aligned across all components. Any exception
 * in any component throws away everything built so far: it is logged and the method returns null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCGrid;
import com.mivotix.mobile.android_sdk.entity.SNCGrids;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SNCGridsFactory {

    private static final String TAG = SNCGridsFactory.class.getSimpleName();

    // Methods

    public static SNCGrids create(List<SNCRequestComponent> components) {

        try {

            SNCGrids grids = new SNCGrids();

            // Components are handled in list order, so grids from later components follow those
            // from earlier ones.
            for (SNCRequestComponent component : components) {

                // The error code is checked before the data, so an errored component is skipped
                // even when it carries data.
                if (component.getErrorCode() > 0) {
                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());

                } else if (component.getData() != null) {

                    JSONObject jsonData = new JSONObject(component.getData());

                    if (!jsonData.isNull("grids")) {

                        JSONArray jsonArray = jsonData.getJSONArray("grids");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                            SNCGrid grid = new SNCGrid();

                            // The filter mirrors the grid for selection: its id is the grid id,
                            // its title the type label and its subtitle the jackpot as text, so a
                            // jackpot of 1500 becomes "1500.0".
                            SNCFilter filter = new SNCFilter();

                            // A grid without an id leaves both the grid and the filter ids at
                            // their defaults.
                            if (!jsonObject.isNull("id")) {
                                grid.setId(jsonObject.getInt("id"));

                                filter.setId(grid.getId());
                            }

                            if (!jsonObject.isNull("label")) {
                                grid.setTitle(jsonObject.getString("label"));
                            }

                            if (!jsonObject.isNull("entry_ticket")) {
                                grid.setStake(jsonObject.getDouble("entry_ticket"));
                            }

                            if (!jsonObject.isNull("grid_type")) {
                                grid.setType(jsonObject.getInt("grid_type"));
                            }

                            if (!jsonObject.isNull("jackpot_amount")) {
                                grid.setJackpot(jsonObject.getDouble("jackpot_amount"));
                                filter.setSubtitle(String.valueOf(grid.getJackpot()));
                            }

                            if (!jsonObject.isNull("grid_type_label")) {
                                grid.setTypeLabel(jsonObject.getString("grid_type_label"));
                                filter.setTitle(grid.getTypeLabel());
                            }

                            if (!jsonObject.isNull("division_gain")) {
                                grid.setDivisionGain(jsonObject.getString("division_gain"));
                            }

                            if (!jsonObject.isNull("end_display")) {

                                // end_display may decode as a Double, whose fractional part
                                // longValue drops, so 12.7 gives 12, or as a Long or Integer. Any
                                // other type, such as a string, leaves the timestamp unset.
                                if (jsonObject.get("end_display") instanceof Double) {

                                    grid.setTimestamp(((Double) jsonObject.get("end_display")).longValue());

                                } else if (jsonObject.get("end_display") instanceof Long
                                        || jsonObject.get("end_display") instanceof Integer) {

                                    grid.setTimestamp((jsonObject.getLong("end_display")));
                                }
                            }


                            if (!jsonObject.isNull("grid")) {

                                JSONArray arrayJsonArray = jsonObject.getJSONArray("grid");

                                for (int j = 0; j < arrayJsonArray.length(); j++) {

                                    // Grid bets carry only their choices, with no id or question.
                                    // Each element must be an object with a choices array, and
                                    // each choice needs id, odd and an actor with label and id, or
                                    // the whole create call fails and returns null.
                                    JSONObject betJsonObject = (JSONObject) arrayJsonArray.get(j);

                                    SNCBet bet = new SNCBet();

                                    JSONArray choicesJsonArray = (JSONArray) betJsonObject.getJSONArray("choices");

                                    for (int h = 0; h < choicesJsonArray.length(); h++) {

                                        // Choices that are not objects are skipped without error.
                                        if (choicesJsonArray.get(h) instanceof JSONObject) {

                                            JSONObject choiceJsonObject = (JSONObject) choicesJsonArray.get(h);

                                            SNCChoice choice = new SNCChoice();

                                            choice.setId(choiceJsonObject.getLong("id"));

                                            choice.setOdds(choiceJsonObject.getDouble("odd"));

                                            JSONObject actorJsonObject = (JSONObject) choiceJsonObject.get("actor");

                                            choice.setLabel(actorJsonObject.getString("label"));

                                            choice.setActorId(actorJsonObject.getLong("id"));

                                            bet.getChoices().add(choice);
                                        }
                                    }

                                    grid.getBets().add(bet);
                                }
                            }

                            if (!jsonObject.isNull("prices")) {

                                // prices becomes a list of rows, each row an ordered list of
                                // numbers; a row that is not an array or a value that is not
                                // numeric throws and makes the whole call return null.
                                JSONArray pricesJsonArray = jsonObject.getJSONArray("prices");

                                List<List<Double>> prices = new ArrayList<>();

                                for (int j = 0; j < pricesJsonArray.length(); j++) {

                                    JSONArray priceJsonArray = (JSONArray) pricesJsonArray.getJSONArray(j);

                                    List<Double> price = new ArrayList<>();

                                    for (int h = 0; h < priceJsonArray.length(); h++) {

                                        // Each price is read as a double; an integral JSON
                                        // value such as 2 comes back as Integer and is
                                        // widened to a double.
                                        price.add(priceJsonArray.getDouble(h));
                                    }

                                    prices.add(price);
                                }

                                grid.setPrices(prices);
                            }

                            // Added together with its filter, so index i in both lists refers to
                            // the same grid.
                            grids.getGrids().add(grid);

                            grids.getFilters().add(filter);
                        }
                    }
                }
            }

            return grids;

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return null;
    }
}
