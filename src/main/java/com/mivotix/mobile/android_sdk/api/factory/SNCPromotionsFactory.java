/*
 * Builds an SNCPromotions list from the components keyed "promotion_list". Each entry of their
 * "promotions" array becomes one SNCPromotion. Components with a positive error code are logged
 * and skipped, so the other components still contribute. Any exception while parsing returns null
 * instead of a partial list.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCPromotion;
import com.mivotix.mobile.android_sdk.entity.SNCPromotions;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SNCPromotionsFactory {
    private static final String TAG = SNCPromotionsFactory.class.getSimpleName();

    //region PRIVATE VARIABLE
    private static final String TARGET_KEY = "sport";
    //endregion

    //region PUBLIC METHODS

    /**
     * Instance the item list corresponding to the list of components.
     * @param components list of SNCRequestComponent[]
     * @return instance of SNCPromotions
     */
    public static SNCPromotions create(List<SNCRequestComponent> components) {
        try {
            SNCPromotions promotions = new SNCPromotions();
            HashMap<String, Object> betResultHashMap = new HashMap<>();
            for(SNCRequestComponent component: components) {
                // Unlike a pool result failure, an error here only drops this component; the loop
                // continues with the next one.
                if(component.getErrorCode() > 0) {
                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                } else {
                    //Parse component data to extract object from
                    if (component.getData() != null) {
                        // Malformed component data throws here and the whole call returns null.
                        JSONObject jsonObject = new JSONObject(component.getData());

                        // Calling equals on the key throws if the key is null, which also ends in
                        // a null result.
                        if (component.getTreeCompoKey().equals("promotion_list")) {
                            if (!jsonObject.isNull("promotions")) {
                                JSONArray promotionJSONArray = jsonObject.getJSONArray("promotions");

                                // One item per array entry, read from the entry.
                                for (int i = 0; i < promotionJSONArray.length(); i++) {
                                    SNCPromotion item = new SNCPromotion();
                                    // An array entry that is not an object throws, so one bad
                                    // entry discards every promotion.
                                    JSONObject promotionJSON = promotionJSONArray.getJSONObject(i);

                                    if (!promotionJSON.isNull("title")) {
                                        item.setTitle(promotionJSON.getString("title"));
                                    }

                                    if (!promotionJSON.isNull("url")) {
                                        item.setUrl(promotionJSON.getString("url"));
                                    }

                                    if (!promotionJSON.isNull("abstract")) {
                                        item.setDescription(promotionJSON.getString("abstract"));
                                    }

                                    // The small picture names are stored as given, desktop into
                                    // the image URL and mobile into the mobile image URL.
                                    if (!promotionJSON.isNull("picture_small_desktop_name")) {
                                        item.setImageUrl(promotionJSON.getString("picture_small_desktop_name"));
                                    }

                                    if (!promotionJSON.isNull("picture_small_mobile_name")) {
                                        item.setImageMobileUrl(promotionJSON.getString("picture_small_mobile_name"));
                                    }
                                    promotions.getPromotions().add(item);
                                }
                            }
                        }
                    }
                }
            }
            return promotions;
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
            return null;
        }
    }
    //endregion
}
