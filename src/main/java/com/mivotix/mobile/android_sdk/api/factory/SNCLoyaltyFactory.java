/*
 * Builds one SNCLoyalty from request components, acting only on the tree keys "loyalty_points" and
 * "text_block" and ignoring any other key. "loyalty_points" data supplies the points balance and
 * the list of loyalty rules. "text_block" data supplies SEO text blocks, stored in the loyalty
 * object's map by their position. The same SNCLoyalty is filled across iterations, so text blocks
 * from several components collect in one map. Error components are logged and skipped, but an
 * exception while parsing any component ends the call with null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCLoyalty;
import com.mivotix.mobile.android_sdk.entity.SNCLoyaltyRule;
import com.mivotix.mobile.android_sdk.entity.SNCTextBlock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SNCLoyaltyFactory class
 * <p/>
 * Generate SNCLoyalty object according the SNCRequestComponent
 */
public class SNCLoyaltyFactory {

    private static final String TAG = "SNCLoyaltyFactory";

    /**
     * Unlike the other factories, this one creates the result outside the try, so it still returns
     * an empty SNCLoyalty when every component has an error.
     */
    public static SNCLoyalty create(List<SNCRequestComponent> requestComponentList) {

        SNCLoyalty sncLoyalty = new SNCLoyalty();

        for (SNCRequestComponent component : requestComponentList) {

            // A positive code marks the component as failed; it is logged and skipped before the
            // try, so it never causes a null result.
            if (component.getErrorCode() > 0) {

                Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                Log.e(TAG, "Component error code : " + component.getErrorCode());
                Log.e(TAG, "Component error message : " + component.getErrorMessage());
                Log.e(TAG, "Component error description : " + component.getErrorDescription());
                continue; // skip if error
            }

            // The try wraps one component, but its catch returns from the method, so a single bad
            // component still makes the whole result null.
            try {

                // Components whose tree key matches neither branch pass through without effect.
                if (component.getTreeCompoKey().equals("loyalty_points")) {

                    if(component.getData() != null) {

                        JSONObject object = new JSONObject(component.getData());

                        // When the balance is absent or null, the SNCLoyalty keeps whatever
                        // default it was created with.
                        if (!object.isNull("loyalty_points")) {
                            sncLoyalty.setLoyaltyPoints(object.getDouble("loyalty_points"));
                        }

                        // Rules

                        List<SNCLoyaltyRule> ruleList = new ArrayList<>();

                        // Rules are replaced only when "rules" is present: an empty array sets an
                        // empty list, while a missing key leaves the rules untouched.
                        if (!object.isNull("rules")) {
                            JSONArray ruleJSONArray = object.getJSONArray("rules");
                            for (int i = 0; i < ruleJSONArray.length(); i++) {

                                // getJSONObject throws if an element is not an object, which ends
                                // the call with null.
                                JSONObject ruleJson = ruleJSONArray.getJSONObject(i);

                                SNCLoyaltyRule loyaltyRule = new SNCLoyaltyRule();

                                // Each rule field is optional; a missing or null field leaves that
                                // rule property at its default.
                                if (!ruleJson.isNull("id")) {
                                    loyaltyRule.setId(ruleJson.getInt("id"));
                                }

                                if (!ruleJson.isNull("description")) {
                                    loyaltyRule.setDescription(ruleJson.getString("description"));
                                }

                                if (!ruleJson.isNull("loyalty_points")) {
                                    loyaltyRule.setPoints(ruleJson.getDouble("loyalty_points"));
                                }

                                if (!ruleJson.isNull("freebets")) {
                                    // The JSON field "freebets" is read as the rule's freebet
                                    // amount.
                                    loyaltyRule.setFreebetAmount(ruleJson.getDouble("freebets"));
                                }

                                if (!ruleJson.isNull("label")) {
                                    loyaltyRule.setLabel(ruleJson.getString("label"));
                                }

                                // Rules keep the order of the JSON array.
                                ruleList.add(loyaltyRule);

                            }

                            sncLoyalty.setRules(ruleList);

                        }

                    }

                } else if(component.getTreeCompoKey().equals("text_block")) {

                    if(component.getData() != null) {
                        SNCTextBlock textBlock;
                        JSONObject dataJSONObject = new JSONObject(component.getData());
                        // "seo_text_block" may be an array of block objects or an object whose
                        // values are blocks; any other type is ignored.
                        if (!dataJSONObject.isNull("seo_text_block")) {
                            if (dataJSONObject.get("seo_text_block") instanceof JSONArray) {
                                JSONArray textBlockJSONArray = dataJSONObject.getJSONArray("seo_text_block");
                                for(int i = 0 ; i < textBlockJSONArray.length() ; i++) {
                                    // The element is cast directly, so a non-object element throws
                                    // ClassCastException and the result becomes null.
                                    JSONObject textBlockObject = (JSONObject) textBlockJSONArray.get(i);
                                    textBlock = new SNCTextBlock();
                                    if(!textBlockObject.isNull("id"))
                                        textBlock.setId(textBlockObject.getInt("id"));
                                    if(!textBlockObject.isNull("position"))
                                        textBlock.setPosition(textBlockObject.getString("position"));
                                    if(!textBlockObject.isNull("title"))
                                        textBlock.setTitle(textBlockObject.getString("title"));
                                    if(!textBlockObject.isNull("text"))
                                        textBlock.setText(textBlockObject.getString("text"));
                                    // The first block seen for a position wins, even across
                                    // components. For example, blocks A then B, both with position
                                    // "top", leave only A in the map.
                                    if(!sncLoyalty.getTextBlockMap().containsKey(textBlock.getPosition()))
                                        sncLoyalty.getTextBlockMap().put(textBlock.getPosition(), textBlock);
                                }
                            } else if(dataJSONObject.get("seo_text_block") instanceof JSONObject) {
                                JSONObject textBlockJSONObject = dataJSONObject.getJSONObject("seo_text_block");
                                // The object's own keys are used only for iteration; the map key
                                // is each block's "position" field. With duplicate positions, the
                                // block kept therefore depends on the order in which keys()
                                // returns them.
                                Iterator iterator = textBlockJSONObject.keys();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    // Values that are not JSON objects are skipped silently
                                    // instead of failing.
                                    if (textBlockJSONObject.get(key) instanceof JSONObject) {
                                        JSONObject textBlockObject = (JSONObject) textBlockJSONObject.get(key);
                                        textBlock = new SNCTextBlock();
                                        if(!textBlockObject.isNull("id"))
                                            textBlock.setId(textBlockObject.getInt("id"));
                                        if(!textBlockObject.isNull("position"))
                                            textBlock.setPosition(textBlockObject.getString("position"));
                                        if(!textBlockObject.isNull("title"))
                                            textBlock.setTitle(textBlockObject.getString("title"));
                                        if(!textBlockObject.isNull("text"))
                                            textBlock.setText(textBlockObject.getString("text"));
                                        if(!sncLoyalty.getTextBlockMap().containsKey(textBlock.getPosition()))
                                            sncLoyalty.getTextBlockMap().put(textBlock.getPosition(), textBlock);
                                    }
                                }
                            }
                        }
                    }

                }

            } catch (Exception e) {

                // The partly filled SNCLoyalty is dropped; callers receive null.
                Log.e(TAG, e.getLocalizedMessage());
                return null;

            }

        }

        // Reached when no component threw, including the case where every component was skipped
        // for an error.
        return sncLoyalty;

    }

}
