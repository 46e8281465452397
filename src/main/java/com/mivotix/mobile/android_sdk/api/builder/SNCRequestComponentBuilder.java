/*
 * Builds the ordered list of components to request for a tree key. The global_data and account
 * components always come first, then each component the configured tree lists, then any leftover
 * entries of paramsLoaderList as extra components. Params matched to a tree component are removed
 * from the caller's map, which keeps the last loop from sending them twice, so the map is changed
 * by this call.
 */
package com.mivotix.mobile.android_sdk.api.builder;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationTreeItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNCRequestComponentBuilder {
    private static final String TAG = SNCRequestComponentBuilder.class.getSimpleName();

    public static JSONArray createJSONComponentList(String treeKey, Map<String, Map> paramsLoaderList) {
        JSONArray jsonComponentList = new JSONArray();
        try {
            // add component global_data
            JSONObject componentJSON1 = new JSONObject();
            // JSONObject.put returns the same object, so componentJSON1Key and componentJSON1 are
            // one instance.
            JSONObject componentJSON1Key = componentJSON1.put("tree_compo_key", "global_data");
            jsonComponentList.put(componentJSON1Key);

            // add component account
            JSONObject componentJSON2 = new JSONObject();
            JSONObject componentJSON2Key = componentJSON2.put("tree_compo_key", "account");
            jsonComponentList.put(componentJSON2Key);

            // add components of tree
            if (SNCConfiguration.getInstance().getApplication().getTrees() != null) {
                HashMap<String, SNCConfigurationTreeItem> trees = SNCConfiguration.getInstance().getApplication().getTrees();
                if (trees.get(treeKey) != null) {
                    for (SNCRequestComponent component : trees.get(treeKey).getComponents()) {
                        JSONObject componentJSON = new JSONObject();
                        JSONObject componentKeyJSON = componentJSON.put("tree_compo_key", component.getTreeCompoKey());

                        // Only a non-null, non-empty params map is attached and removed; a key
                        // whose map is empty stays in paramsLoaderList, so the loop below adds
                        // that component again with an empty params object.
                        if (paramsLoaderList != null && paramsLoaderList.size() > 0 && paramsLoaderList.containsKey(component.getTreeCompoKey())) {
                            Map componentParams = paramsLoaderList.get(component.getTreeCompoKey());
                            if (componentParams != null && componentParams.size() > 0) {
                                componentKeyJSON.put("params", createParamsJSONObject(paramsLoaderList.get(component.getTreeCompoKey())));

                                paramsLoaderList.remove(component.getTreeCompoKey());
                            }
                        }

                        jsonComponentList.put(componentKeyJSON);
                    }
                }
            }

            // Keys left here name components outside the tree, or all keys when the tree is
            // missing; they are appended in the map's own iteration order.
            if (paramsLoaderList != null) {
                for (Map.Entry<String, Map> entry : paramsLoaderList.entrySet()) {
                    JSONObject componentJSON = new JSONObject();
                    componentJSON.put("tree_compo_key", entry.getKey());

                    Map params = entry.getValue();
                    if (params != null) {
                        componentJSON.put("params", createParamsJSONObject(params));
                    }

                    jsonComponentList.put(componentJSON);
                }
            }

        } catch (Exception e) {
            // Any failure, such as a non-String params key, stops the build and the list built so
            // far is returned.
            Log.e(TAG, e.getLocalizedMessage());
        }

        return jsonComponentList;
    }

    /**
     * Copies each entry into a JSON object; every key must be a String or the cast throws, and a
     * null map gives an empty object.
     */
    private static JSONObject createParamsJSONObject(Map paramsMap) throws JSONException {
        JSONObject paramsJSON = new JSONObject();
        if (paramsMap != null) {
            for (Object o : paramsMap.entrySet()) {
                Map.Entry item = (Map.Entry) o;
                paramsJSON.put((String) item.getKey(), item.getValue());
            }
        }

        return paramsJSON;
    }

}
