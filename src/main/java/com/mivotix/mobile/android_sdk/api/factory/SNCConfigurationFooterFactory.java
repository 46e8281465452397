/*
 * Builds an SNCConfigurationFooter from request components, reading only the "footer" and
 * "iframe_footer" keys. The footer payload is copied field by field onto one object, and every
 * section is optional. The "security", "mediators", "social_network" and "operator_approved"
 * sections all write into the same url map, keyed by each entry's own key, so a key found in two
 * sections keeps the value written last in that order. Any exception while parsing either
 * component returns null for the whole footer, even when earlier components parsed without error.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationFooter;
import com.mivotix.mobile.android_sdk.entity.SNCRow;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Factory for configuration footer.</p>
 *
 */
public class SNCConfigurationFooterFactory {

    /**
     * Log tag shared by every error message below.
     */
    private static final String TAG = SNCConfigurationFooterFactory.class.getSimpleName();

    /**
     * @param requestComponents  List of request components.
     *
     * @return SNCConfigurationFooter.
     * @see SNCConfigurationFooter
     */
    public static SNCConfigurationFooter create(List<SNCRequestComponent> requestComponents) {
        // Starts with defaults and is filled in place, so fields no component supplies keep their
        // default values.
        SNCConfigurationFooter configuration = new SNCConfigurationFooter();
        for (SNCRequestComponent requestComponent : requestComponents) {
            // Only a code above zero marks failure; such a component is logged and skipped.
            if (requestComponent.getErrorCode() > 0) {
                Log.e(TAG, "Component key : " + requestComponent.getTreeCompoKey());
                Log.e(TAG, "Component error code : " + requestComponent.getErrorCode());
                Log.e(TAG, "Component error message : " + requestComponent.getErrorMessage());
                Log.e(TAG, "Component error description : " + requestComponent.getErrorDescription());
                continue;
            } else if (requestComponent.getTreeCompoKey().equals("footer")) {
                try {
                    // A footer component with null data is skipped and leaves the footer at its
                    // current values.
                    if (requestComponent.getData() != null) {
                        JSONObject response = new JSONObject(requestComponent.getData());
                        // The long and short approval texts are independent; either may be absent.
                        if (!response.isNull("approval")) {
                            JSONObject approvalJSONObject = response.getJSONObject("approval");
                            if (!approvalJSONObject.isNull("long")) {
                                configuration.setApprovalLong(approvalJSONObject.getString("long"));
                            }
                            if (!approvalJSONObject.isNull("short")) {
                                configuration.setApprovalShort(approvalJSONObject.getString("short"));
                            }
                        }
                        if (!response.isNull("copyright")) {
                            configuration.setCopyright(response.getString("copyright"));
                        }
                        // The self-exclusion title is a plain string at top level, while its url
                        // and label sit in a nested object read just below.
                        if (!response.isNull("volontary_self_exclusion_title")) {
                            configuration.setVolontarySelfExclusionTitle(response.getString("volontary_self_exclusion_title"));
                        }
                        if (!response.isNull("volontary_self_exclusion")) {
                            JSONObject volontarySelfExclusionJSONObject = response.getJSONObject("volontary_self_exclusion");
                            if (!volontarySelfExclusionJSONObject.isNull("url")) {
                                configuration.setVolontarySelfExclusionUrl(volontarySelfExclusionJSONObject.getString("url"));
                            }
                            if (!volontarySelfExclusionJSONObject.isNull("label")) {
                                configuration.setVolontarySelfExclusionLabel(volontarySelfExclusionJSONObject.getString("label"));
                            }
                        }
                        // The contact form url and support email are reached only through contact
                        // then support, so a missing level skips everything beneath it; the stored
                        // email is the email object's "label".
                        if (!response.isNull("contact")) {
                            JSONObject contactJSONObject = response.getJSONObject("contact");
                            if (!contactJSONObject.isNull("support")) {
                                JSONObject supportJSONObject = contactJSONObject.getJSONObject("support");
                                if (!supportJSONObject.isNull("contactform")) {
                                    JSONObject contactformJSONObject = supportJSONObject.getJSONObject("contactform");
                                    if (!contactformJSONObject.isNull("url")) {
                                        configuration.setSupportContactForm(contactformJSONObject.getString("url"));
                                    }
                                }
                                if (!supportJSONObject.isNull("email")) {
                                    JSONObject emailJSONObject = supportJSONObject.getJSONObject("email");
                                    if (!emailJSONObject.isNull("label")) {
                                        configuration.setSupportEmail(emailJSONObject.getString("label"));
                                    }
                                }
                            }
                        }
                        // Each child of "security" must be a JSON object, or the cast throws and
                        // the footer becomes null; its url is stored under the child's key, so
                        // {"x":{"url":"u"}} puts x -> u.
                        if (!response.isNull("security")) {
                            JSONObject jsonObject = response.getJSONObject("security");
                            Iterator<String> keys = jsonObject.keys();
                            JSONObject object;
                            while (keys.hasNext()) {
                                String key = keys.next();
                                object = (JSONObject) jsonObject.get(key);
                                if (!object.isNull("url")) {
                                    configuration.getUrls().put(key, object.getString("url"));
                                }
                            }
                        }
                        // Same shape and same target map as "security", so equal keys overwrite
                        // the security url.
                        if (!response.isNull("mediators")) {
                            JSONObject jsonObject = response.getJSONObject("mediators");
                            Iterator<String> keys = jsonObject.keys();
                            JSONObject object;
                            while (keys.hasNext()) {
                                String key = keys.next();
                                object = (JSONObject) jsonObject.get(key);
                                if (!object.isNull("url")) {
                                    configuration.getUrls().put(key, object.getString("url"));
                                }
                            }
                        }
                        if (!response.isNull("social_network")) {
                            // Both an object and an array form are accepted; a value of any other
                            // type is ignored.
                            if (response.get("social_network") instanceof JSONObject) {
                                JSONObject jsonObject = response.getJSONObject("social_network");
                                Iterator<String> keys = jsonObject.keys();
                                JSONObject object;
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    object = (JSONObject) jsonObject.get(key);
                                    if (!object.isNull("url")) {
                                        configuration.getUrls().put(key, object.getString("url"));
                                    }
                                }
                            } else if (response.get("social_network") instanceof JSONArray) {
                                // In the array form the map key comes from "class"; items lacking
                                // "class" or "url" are skipped, so [{"class":"a","url":"u"}] puts
                                // a -> u.
                                JSONArray jsonArray = response.getJSONArray("social_network");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonItem = (JSONObject) jsonArray.get(i);
                                    if (!jsonItem.isNull("class") && !jsonItem.isNull("url")) {
                                        String key = jsonItem.getString("class");
                                        configuration.getUrls().put(key, jsonItem.getString("url"));
                                    }
                                }
                            }
                        }
                        // opt returns Java null only for an absent key; a JSON null passes this
                        // check but then matches neither instanceof test, so nothing is added.
                        if (response.opt("links_legal") != null) {
                            if (response.get("links_legal") instanceof JSONArray) {
                                JSONArray jsonArray = response.getJSONArray("links_legal");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonItem = (JSONObject) jsonArray.get(i);
                                    // Each item is turned back into text and parsed by
                                    // SNCRow.extract, and rows are appended in array order.
                                    SNCRow snRow = SNCRow.extract(jsonItem.toString());
                                    configuration.getLegalLinks().add(snRow);
                                }
                            } else if (response.get("links_legal") instanceof JSONObject) {
                                // Object form: every value must be a JSON object, and each becomes
                                // a row appended to the same legal-links list.
                                JSONObject jsonObject = response.getJSONObject("links_legal");
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONObject jsonItem = (JSONObject) jsonObject.get(key);
                                    SNCRow snRow = SNCRow.extract(jsonItem.toString());
                                    configuration.getLegalLinks().add(snRow);
                                }
                            }
                        }
                        // The instanceof test covers an absent key, a JSON null and a non-object
                        // value at once, and all three skip the section.
                        if (response.opt("payment_method") instanceof JSONObject) {
                            JSONObject jsonObject = response.getJSONObject("payment_method");
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                JSONObject jsonItem = (JSONObject) jsonObject.get(key);
                                // A row is added for every entry, left empty when "href" is
                                // missing; when "href" is present "class" is read as the icon, and
                                // a missing "class" throws and the footer becomes null.
                                SNCRow snRow = new SNCRow();
                                if (!jsonItem.isNull("href")) {
                                    snRow.setUrl(jsonItem.getString("href"));
                                    snRow.setIcon(jsonItem.getString("class"));
                                }
                                configuration.getPaymentMethods().add(snRow);
                            }
                        }
                        // Same url-map pattern as the sections above, written last, so its keys
                        // overwrite equal keys from them.
                        if (!response.isNull("operator_approved")) {
                            JSONObject jsonObject = response.getJSONObject("operator_approved");
                            Iterator<String> keys = jsonObject.keys();
                            JSONObject object;
                            while (keys.hasNext()) {
                                String key = keys.next();
                                object = (JSONObject) jsonObject.get(key);
                                if (!object.isNull("url")) {
                                    configuration.getUrls().put(key, object.getString("url"));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Returns null, discarding everything filled in from earlier components.
                    Log.e(TAG, e.getLocalizedMessage());
                    return null;
                }
            } else if (requestComponent.getTreeCompoKey().equals("iframe_footer")) {
                try {
                    if (requestComponent.getData() != null) {
                        JSONObject response = new JSONObject(requestComponent.getData());
                        if (!response.isNull("iframes")) {
                            // Each iframe with a url overwrites the web url, so the last such
                            // entry in the array is the one kept.
                            JSONArray webViewsJSONArray = response.getJSONArray("iframes");
                            for (int i = 0; i < webViewsJSONArray.length(); i++) {
                                JSONObject webViewJSONObject = (JSONObject) webViewsJSONArray.get(i);
                                if (!webViewJSONObject.isNull("url")) {
                                    configuration.setWebUrl(webViewJSONObject.getString("url"));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                    // A failure here also discards the footer data already read.
                    return null;
                }
            }
        }
        // Components with keys other than the two handled above have been ignored.
        return configuration;
    }
}
