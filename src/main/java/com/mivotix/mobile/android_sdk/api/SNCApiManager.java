/*
 * Sends the SDK's backend calls through one shared OkHttp builder and hands the parsed results to
 * caller callbacks. Each method asks SNCApiHelper for a Request: a component request (name, path,
 * extra params), a data request (JSON body plus endpoint), or a plain one. It then builds a client
 * from apiClient, enqueues the call, and lets an anonymous SNCApiResponseCallback turn the reply
 * into an entity through a factory or extract method. initClient must run first, because it
 * creates apiClient and stores the context used by methods that take none; before that, every
 * request throws a NullPointerException. Some replies also change shared singletons (session
 * player, betting slip freebet, grid selections, global configuration) or post EventBus events.
 */
package com.mivotix.mobile.android_sdk.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.mivotix.mobile.android_sdk.api.builder.SNCRequestBettingslipBuilder;
import com.mivotix.mobile.android_sdk.api.factory.SNCBetsHistoryFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCCategoryFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCCompetitionFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCConfigurationFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCConfigurationFooterFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCEventFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCGridsFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCHomeFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCLivesFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCLoyaltyFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCMenuFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCMenuFactoryV3;
import com.mivotix.mobile.android_sdk.api.factory.SNCPoolResultFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCPromotionsFactory;
import com.mivotix.mobile.android_sdk.api.factory.SNCSportFactory;
import com.mivotix.mobile.android_sdk.api.manager.SNCApiResponseCallback;
import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.callback.SNCBetsHistoryCallback;
import com.mivotix.mobile.android_sdk.callback.SNCBettingslipSubmissionCallback;
import com.mivotix.mobile.android_sdk.callback.SNCCategoryCallback;
import com.mivotix.mobile.android_sdk.callback.SNCCompetitionCallback;
import com.mivotix.mobile.android_sdk.callback.SNCConfigCallback;
import com.mivotix.mobile.android_sdk.callback.SNCEventCallback;
import com.mivotix.mobile.android_sdk.callback.SNCGridSubmissionCallback;
import com.mivotix.mobile.android_sdk.callback.SNCGridsCallback;
import com.mivotix.mobile.android_sdk.callback.SNCHomeCallback;
import com.mivotix.mobile.android_sdk.callback.SNCLivesCallback;
import com.mivotix.mobile.android_sdk.callback.SNCLoyaltyCallback;
import com.mivotix.mobile.android_sdk.callback.SNCMenuCallback;
import com.mivotix.mobile.android_sdk.callback.SNCMenuCallbackV3;
import com.mivotix.mobile.android_sdk.callback.SNCPromotionsCallback;
import com.mivotix.mobile.android_sdk.callback.SNCRequestCallback;
import com.mivotix.mobile.android_sdk.callback.SNCRequestMessageCallback;
import com.mivotix.mobile.android_sdk.callback.SNCSearchCallback;
import com.mivotix.mobile.android_sdk.callback.SNCSportCallback;
import com.mivotix.mobile.android_sdk.entity.SNCBetsHistory;
import com.mivotix.mobile.android_sdk.entity.SNCBettingslipSubmissionResponse;
import com.mivotix.mobile.android_sdk.entity.SNCCategory;
import com.mivotix.mobile.android_sdk.entity.SNCCompetition;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationFooter;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCGridItem;
import com.mivotix.mobile.android_sdk.entity.SNCGridSubmissionResponse;
import com.mivotix.mobile.android_sdk.entity.SNCGrids;
import com.mivotix.mobile.android_sdk.entity.SNCHome;
import com.mivotix.mobile.android_sdk.entity.SNCLives;
import com.mivotix.mobile.android_sdk.entity.SNCLoyalty;
import com.mivotix.mobile.android_sdk.entity.SNCMenu;
import com.mivotix.mobile.android_sdk.entity.SNCPromotions;
import com.mivotix.mobile.android_sdk.entity.SNCSearchService;
import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.entity.SNCSport;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.entity.SNCUserAccountV2;
import com.mivotix.mobile.android_sdk.event.SNCMenuLoadedEvent;
import com.mivotix.mobile.android_sdk.event.SNCUserLoggedEvent;
import com.mivotix.mobile.android_sdk.helper.SNCAppShortcutHelper;
import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCGridManager;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNCApiManager {

    /**
     * Tag used by every Log.e call in this class.
     */
    private static final String TAG = SNCApiManager.class.getSimpleName();

    /**
     * Created lazily by getInstance; the constructor is public too, and any other instance has its
     * own apiClient that needs its own initClient call.
     */
    private static SNCApiManager instance;

    /**
     * Synchronized, so two threads calling it first at the same moment still get one shared
     * instance.
     */
    public static synchronized SNCApiManager getInstance() {
        if (instance == null) {
            instance = new SNCApiManager();
        }
        return instance;
    }

    /**
     * Passed as the HTTP method to SNCApiHelper.getRequest by getLogout.
     */
    private final String POST = "POST";
    private final String GET = "GET";

    /**
     * Holds the builder, not a built client: each request calls build(), so every call gets a
     * client with the interceptor, read timeout and cookie jar set in initClient. It is null until
     * initClient runs.
     */
    private OkHttpClient.Builder apiClient;
    /**
     * Set by initClient and used by submitFavorite, submitBettingSlip, submitLoyaltyCoversion,
     * getSearch, submitGrid and getThirdPartyRequest, which take no Context; in the other methods
     * a Context parameter hides this field.
     */
    private Context context;

    /**
     * Does no setup, so an instance cannot send requests until initClient has been called on it.
     */
    public SNCApiManager() {
    }

    /**
     * Requests the "menu" component at path "/" and parses it with SNCMenuFactory; getMenuV2 sends
     * the same request but parses with SNCMenuFactoryV3. If parsing or the caller's onSuccess
     * throws, the exception is only logged and the caller gets neither onSuccess nor onError.
     */
    @Deprecated
    public void getMenu(Context context, final SNCMenuCallback onGetMenuCallBack) {

        Map<String, Map<String, String>> requestParams = new HashMap<>();
        final Request request = SNCApiHelper.getComponentRequest("menu", "/", null, requestParams);

        // enqueue returns at once; the reply arrives later through the overridden methods of this
        // anonymous callback.
        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {

                try {
                    SNCMenu menu = SNCMenuFactory.create(dataComponents);
                    onGetMenuCallBack.onSuccess(menu, message);

                } catch (Exception e) {
                    // Only the log entry records a parse failure here; no callback is made.
                    Log.e(TAG, e.getLocalizedMessage());
                }

            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onGetMenuCallBack.onError(message);
            }
        });
    }

    /**
     * Parses the menu into a map from a string key to a list of sections. Unlike getMenu, any
     * exception in the success path is reported as onError(null), so a parse failure still reaches
     * the caller.
     */
    public void getMenuV2(final Context context, final SNCMenuCallbackV3 onGetMenuCallBack) {

        Map<String, Map<String, String>> requestParams = new HashMap<>();
        final Request request = SNCApiHelper.getComponentRequest("menu", "/", null, requestParams);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {

                try {
                    HashMap<String, List<SNCSection>> menu = SNCMenuFactoryV3.create(dataComponents);
                    onGetMenuCallBack.onSuccess(menu, message);

                } catch (Exception e) {
                    // This also runs when the caller's own onSuccess throws, so a caller may get
                    // onSuccess and then onError(null) for the same reply.
                    onGetMenuCallBack.onError(null);
                    Log.e(TAG, e.getLocalizedMessage());
                }

            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onGetMenuCallBack.onError(message);
            }
        });
    }

    /**
     * Asks for the "favorites" component and, in the params, for the "menu_favorites" key with an
     * empty map, then parses the reply with the same SNCMenuFactory as getMenu.
     */
    public void getMenuFavorites(Context context, final SNCMenuCallback onGetMenuCallBack) {

        // Params are keyed by component name; the empty inner map sends that component with no
        // extra filters.
        Map<String, LinkedHashMap<String, String>> params = new HashMap<>();
        params.put("menu_favorites", new LinkedHashMap<String, String>());

        final Request request = SNCApiHelper.getComponentRequest( "favorites", "/", null, params);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {

                try {

                    SNCMenu menu = SNCMenuFactory.create(dataComponents);
                    onGetMenuCallBack.onSuccess(menu, message);

                } catch (Exception e) {
                    // As in getMenu, a parse failure is only logged and the caller is not called
                    // back.
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onGetMenuCallBack.onError(message);
            }
        });
    }

    /**
     * Adds or removes a favorite: addToFavorite true sends action "add", false sends "delete",
     * along with the type, icon and label. The reply body is ignored; only the server message is
     * passed on.
     */
    public void submitFavorite(String eventId, String type, String icon, String label, boolean addToFavorite, final SNCRequestMessageCallback onRequestMessageCallback) {

        JSONObject dataJSONBetslip = null;

        // If building the JSON fails, the error is logged and the request is still sent with
        // whatever fields were set.
        try {
            dataJSONBetslip = new JSONObject();
            dataJSONBetslip.put("url",eventId);
            dataJSONBetslip.put("type",type);
            dataJSONBetslip.put("icon",icon);
            dataJSONBetslip.put("label",label);
            dataJSONBetslip.put("action",addToFavorite ? "add": "delete");

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        // eventId is used twice: as the request's first argument and as the "url" field of the
        // body posted to /favorites/set.
        final Request request = SNCApiHelper.getDataRequest(eventId, null, null, dataJSONBetslip, "/favorites/set");

        // Uses the context stored by initClient, since this method takes none.
        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {

                try {

                    onRequestMessageCallback.onSuccess(message);

                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onRequestMessageCallback.onError(message);
            }
        });
    }

    /**
     * The betslip body is built from the current session token. After a successful response, the
     * freebet selection is removed and freebet is turned off before the response is parsed. That
     * happens even if parsing then throws, in which case onSuccess is called without a response,
     * as the bet was placed.
     */
    public void submitBettingSlip(final SNCBettingslipSubmissionCallback onSubmitBetslipCallback) {

        // The session token is read when this method is called, not when the response arrives.
        JSONObject dataJSONBetslip = SNCRequestBettingslipBuilder.createJSONBetslip(SNCSessionManager.getInstance().getToken());

        // Posted to /bettingslip with the builder's JSON; this method gets no Context, so the
        // stored one is used.
        final Request request = SNCApiHelper.getDataRequest("/", null, null, dataJSONBetslip, "/bettingslip");

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {

                try {

                    SNCBettingSlipManager.getInstance().getBettingSlip().removeFreebetSelected();
                    SNCBettingSlipManager.getInstance().getBettingSlip().setFreebetActivated(false);

                    SNCBettingslipSubmissionResponse submissionResponse = SNCBettingslipSubmissionResponse.extract(response);
                    onSubmitBetslipCallback.onSuccess(submissionResponse, message);

                } catch (Exception e) {
                    onSubmitBetslipCallback.onSuccess(null, message);
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                // An error response leaves the freebet state of the betting slip untouched; only a
                // success clears it.
                onSubmitBetslipCallback.onError(message);
            }
        });
    }

    /**
     * Requests the "loyalty_plan" component with a null path. A parse failure is reported as
     * onError carrying the message of the otherwise successful reply.
     */
    public void getLoyaltyPlan(Context context, final SNCLoyaltyCallback onLoyaltyCallback) {

        Map<String, Map<String, String>> requestParams = new HashMap<>();
        final Request request = SNCApiHelper.getComponentRequest( "loyalty_plan", null, null, requestParams);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                // The success path calls super before parsing, but onResponseError below does not
                // call super, unlike getMenu.
                super.onResponseSuccess(dataComponents, message);

                try {

                    SNCLoyalty loyalty = SNCLoyaltyFactory.create(dataComponents);
                    onLoyaltyCallback.onSuccess(loyalty, message);

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    onLoyaltyCallback.onError(message);
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onLoyaltyCallback.onError(message);
            }
        });
    }

    /**
     * Posts {"amount": amount} to /loyalty-points/convert and forwards only the server message.
     */
    public void submitLoyaltyCoversion(double amount, final SNCRequestMessageCallback onRequestMessageCallback) {

        try {

            // org.json rejects NaN and infinite doubles with a JSONException; the outer catch then
            // logs it, no request is sent, and the caller never hears back.
            JSONObject dataJSONConversion = new JSONObject().put("amount", amount);
            final Request request = SNCApiHelper.getDataRequest("/", null, null, dataJSONConversion, "/loyalty-points/convert");

            apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

                @Override
                public void onResponseSuccess(String response, final SNCUFMessage message) {

                    try {

                        onRequestMessageCallback.onSuccess(message);

                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }

                @Override
                public void onResponseError(final SNCUFMessage message) {
                    // Error replies skip super and go straight to the caller.
                    onRequestMessageCallback.onError(message);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Posts {"search": searchKey} to /search and parses the raw reply with
     * SNCSearchService.extract.
     */
    public void getSearch(String searchKey , final SNCSearchCallback onSearchCallback) {

        JSONObject dataJSONSearch = new JSONObject();

        try {
            // Android's JSONObject.put drops the key when the value is null, so a null searchKey
            // sends an empty object instead of failing.
            dataJSONSearch.put("search", searchKey);
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        final Request request = SNCApiHelper.getDataRequest("/", null, null, dataJSONSearch, "/search");

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {

                try {

                    SNCSearchService searchService = SNCSearchService.extract(response);
                    onSearchCallback.onSuccess(searchService, message);

                } catch (Exception e) {
                    // A parse failure is only logged; the caller gets no callback.
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onSearchCallback.onError(message);
            }
        });
    }


    /**
     * Submits the grid held by SNCGridManager, with the grid id and type, the chosen choice ids,
     * the manager's stake and the given CSRF token, to /bettingslip/grid.
     */
    public void submitGrid(String csrfToken, final SNCGridSubmissionCallback onSubmitGridCallback) {

        JSONObject dataJSONGrid = new JSONObject();

        try {

            JSONObject json = new JSONObject();
            json.put("id", SNCGridManager.getInstance().getGrid().getId());
            // The unit count is fixed at 1 for every grid submission.
            json.put("unit", 1);
            json.put("type", SNCGridManager.getInstance().getGrid().getType());
            JSONArray jSONArray = new JSONArray();
            // Choice ids are added in the order of the manager's selected list; with two selected
            // items the body holds "choices":[firstId, secondId].
            for (SNCGridItem snCGridItem : SNCGridManager.getInstance().getChoiceSelectedList()) {
                jSONArray.put(snCGridItem.getChoice().getId());
            }
            json.put("choices", jSONArray);
            // The grid object is nested under "grid", next to the top-level "formule", "stake" and
            // "csrf_token" fields.
            dataJSONGrid.put("grid", json);
            dataJSONGrid.put("formule", "grid");
            dataJSONGrid.put("stake", SNCGridManager.getInstance().getGridStake());
            dataJSONGrid.put("csrf_token", csrfToken);

        } catch (JSONException e) {
            // A JSON failure is logged and the request still goes out with the fields set before
            // it.
            Log.e(TAG, e.getLocalizedMessage());
        }

        final Request request = SNCApiHelper.getDataRequest("/", null, null, dataJSONGrid, "/bettingslip/grid");

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {

                try {

                    // Selections are cleared before parsing, so a parsing failure still leaves the
                    // grid empty; onSuccess is then called without a response, as the grid was placed.
                    SNCGridManager.getInstance().clearSelections();
                    SNCGridSubmissionResponse submissionResponse = SNCGridSubmissionResponse.extract(response);
                    onSubmitGridCallback.onSuccess(submissionResponse, message);

                } catch (Exception e) {
                    onSubmitGridCallback.onSuccess(null, message);
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                // On an error response the grid selections are kept, so the user can submit again.
                onSubmitGridCallback.onError(message);
            }
        });
    }

    /**
     * Sends a component request with no component name and no params, at path "/". The returned
     * components are only passed to super; the caller receives just the server message.
     */
    public void getAccountInfo(Context context, final SNCRequestMessageCallback onAccountInfoCallback) {

        final Request request = SNCApiHelper.getComponentRequest(null, "/", null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);
                onAccountInfoCallback.onSuccess(message);
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onAccountInfoCallback.onError(message);
            }
        });
    }

    /**
     * Requests the "home" component. There is no try block, so an exception from SNCHomeFactory or
     * from the caller's onSuccess leaves onResponseSuccess, and what follows depends on
     * SNCApiResponseCallback.
     */
    public void getHome(Context context, final SNCHomeCallback onHomeCallback) {

        final Request request = SNCApiHelper.getComponentRequest( "home", "/", null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                SNCHome home = SNCHomeFactory.create(dataComponents);
                onHomeCallback.onSuccess(home, message);
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onHomeCallback.onError(message);
            }
        });
    }

    /**
     * Requests the "promotions" component at path "/promotions".
     */
    public void getPromotions(Context context, final SNCPromotionsCallback onPromotionsCallback) {

        final Request request = SNCApiHelper.getComponentRequest( "promotions", "/promotions", null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                SNCPromotions promotions = SNCPromotionsFactory.create(dataComponents);
                onPromotionsCallback.onSuccess(promotions, message);
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                // Errors are reported as a success with null promotions and a null message, so
                // callers must check for null rather than wait for onError.
                onPromotionsCallback.onSuccess(null, null);
            }
        });
    }

    /**
     * Requests the "multiplex" component with a null path and delivers the parsed lives. The
     * server message is always dropped: success passes null as the message, and an error becomes
     * onSuccess(null, null).
     */
    public void getLives(Context context, final SNCLivesCallback onLivesCallback) {

        final Request request = SNCApiHelper.getComponentRequest( "multiplex", null, null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                SNCLives lives = SNCLivesFactory.create(dataComponents);
                onLivesCallback.onSuccess(lives, null);
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onLivesCallback.onSuccess(null, null);
            }
        });
    }

    /**
     * The competition id is used as the request path. Success drops the message, and an error
     * becomes onSuccess(null, null).
     */
    public void getCompetition(Context context, final String competitionId, final SNCCompetitionCallback onCompetitionCallback) {

        final Request request = SNCApiHelper.getComponentRequest( "competition", competitionId, null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                SNCCompetition competition = SNCCompetitionFactory.create(dataComponents);
                onCompetitionCallback.onSuccess(competition, null);
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                super.onResponseError(message);
                onCompetitionCallback.onSuccess(null, null);
            }
        });
    }

    /**
     * Same pattern as getCompetition with the "category" component and the category id as path.
     * The error path does not call super here.
     */
    public void getCategory(Context context, final String categoryId, final SNCCategoryCallback onCategoryCallback) {

        final Request request = SNCApiHelper.getComponentRequest( "category", categoryId, null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                SNCCategory category = SNCCategoryFactory.create(dataComponents);
                onCategoryCallback.onSuccess(category, null);
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onCategoryCallback.onSuccess(null, null);
            }
        });
    }

    /**
     * Same pattern for the "sport" component. A null sport with a null message is the only sign of
     * an error response.
     */
    public void getSport(Context context, final String sportId, final SNCSportCallback onSportCallback) {

        final Request request = SNCApiHelper.getComponentRequest( "sport", sportId, null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                SNCSport sport = SNCSportFactory.create(dataComponents);
                onSportCallback.onSuccess(sport, null);
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onSportCallback.onSuccess(null, null);
            }
        });
    }

    /**
     * Posts user and password to /loginWithLoginPass. On success the player and session start from
     * the reply are stored in SNCSessionManager before the caller is told.
     */
    public void getLogin(Context context, String username, String password, final SNCRequestMessageCallback onRequestMessageCallback) {

        try {

            // Building the body sits inside the outer try, so a JSON failure here means no request
            // is sent and no callback is made.
            JSONObject dataJSONConnexion = new JSONObject()
                    .put("user", username)
                    .put("password", password);

            final Request request = SNCApiHelper.getDataRequest("/", null, null, dataJSONConnexion, "/loginWithLoginPass");

            apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

                @Override
                public void onResponseSuccess(String response, final SNCUFMessage message) {

                    try {

                        SNCUserAccountV2 userAccount = SNCUserAccountV2.extract(response);
                        SNCSessionManager.getInstance().setPlayer(userAccount.getPlayer());
                        SNCSessionManager.getInstance().setSessionStart(userAccount.getSessionStart());

                        // A parse failure in extract or a missing account skips this call; the
                        // catch below only logs it.
                        onRequestMessageCallback.onSuccess(message);

                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }

                @Override
                public void onResponseError(final SNCUFMessage message) {
                    // The caller's onError runs before the player is cleared, so during that
                    // callback SNCSessionManager still holds the previous player.
                    onRequestMessageCallback.onError(message);
                    SNCSessionManager.getInstance().setPlayer(null);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Logs in by posting the stored PAM auth code to /loginauto. After the session is stored, the
     * menu is fetched again, and the caller gets onSuccess only after that fetch succeeds.
     */
    public void getLoginWithAuthCode(final Context context, final SNCRequestMessageCallback onRequestMessageCallback) {

        JSONObject dataJSONConnexion = new JSONObject();

        try {
            // If the stored code is a null reference, String.valueOf sends the text "null" instead
            // of leaving the field out.
            dataJSONConnexion.put("code", String.valueOf(SNCSessionManager.getInstance().getPAMAuthCode()));
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        final Request request = SNCApiHelper.getDataRequest("/", null, null, dataJSONConnexion, "/loginauto");

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {

                try {

                    SNCUserAccountV2 userAccount = SNCUserAccountV2.extract(response);
                    SNCSessionManager.getInstance().setPlayer(userAccount.getPlayer());
                    SNCSessionManager.getInstance().setSessionStart(userAccount.getSessionStart());

                    // The menu reload runs after the player is set. When it fails, onError(null)
                    // is reported even though the login itself succeeded and the player stays
                    // stored.
                    SNCMenuManager.getInstance().fetchData(context, true, new SNCMenuManager.OnActionListenter() {
                        @Override
                        public void onSuccess() {
                            // SNCMenuLoadedEvent is posted before the caller's onSuccess, so event
                            // subscribers see the new menu first.
                            EventBus.getDefault().post(new SNCMenuLoadedEvent(null));
                            onRequestMessageCallback.onSuccess(message);
                        }

                        @Override
                        public void onError() {
                            onRequestMessageCallback.onError(null);
                        }
                    });

                } catch (Exception e) {
                    // A parse failure is logged only: the player is not changed and the caller
                    // gets no callback.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onRequestMessageCallback.onError(message);
                SNCSessionManager.getInstance().setPlayer(null);
            }
        });
    }

    /**
     * Same flow as getLoginWithAuthCode, but it sends the stored session id as "code" to
     * /loginjson.
     */
    public void getLoginWithSessionId(final Context context, final SNCRequestMessageCallback onRequestMessageCallback) {

        JSONObject dataJSONConnexion = new JSONObject();

        try {
            dataJSONConnexion.put("code", String.valueOf(SNCSessionManager.getInstance().getSessionId()));
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        final Request request = SNCApiHelper.getDataRequest("/", null, null, dataJSONConnexion, "/loginjson");

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {

                try {

                    SNCUserAccountV2 userAccount = SNCUserAccountV2.extract(response);
                    SNCSessionManager.getInstance().setPlayer(userAccount.getPlayer());
                    SNCSessionManager.getInstance().setSessionStart(userAccount.getSessionStart());

                    // As with auth-code login, success is reported only after the menu reload
                    // finishes, and a reload failure becomes onError(null).
                    SNCMenuManager.getInstance().fetchData(context, true, new SNCMenuManager.OnActionListenter() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new SNCMenuLoadedEvent(null));
                            onRequestMessageCallback.onSuccess(message);
                        }
                        @Override
                        public void onError() {
                            onRequestMessageCallback.onError(null);
                        }
                    });

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                // The caller is told before the player is cleared, matching the other login
                // methods.
                onRequestMessageCallback.onError(message);
                SNCSessionManager.getInstance().setPlayer(null);
            }
        });
    }

    /**
     * Forwards an arbitrary URL, method and parameter pairs through
     * SNCApiHelper.getThirdPartyRequest and hands back the raw response body as text.
     */
    public void getThirdPartyRequest(String url, String method, List<Pair> params, final SNCRequestCallback onRequestCallback) {

        final Request request = SNCApiHelper.getThirdPartyRequest(2, url, method, params);
        // It shares the same builder, so the user-agent interceptor and cookie jar also apply to
        // these external calls.
        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {
                try {
                    onRequestCallback.onSuccess(response);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                // The server message is dropped: errors always reach the caller as onError(null).
                onRequestCallback.onError(null);
            }
        });
    }


    /**
     * Sends POST to /logout with no body.
     */
    public void getLogout(Context context, final SNCRequestMessageCallback onRequestMessageCallback) {

        final Request request = SNCApiHelper.getRequest(POST, null, "/logout");
        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {
                try {
                    // SNCUserLoggedEvent(false) is posted on success and on error, so subscribers
                    // treat the user as logged out either way; the session player is not cleared
                    // here.
                    EventBus.getDefault().post(new SNCUserLoggedEvent(false));
                    onRequestMessageCallback.onSuccess(message);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                // On error the caller is told first and the logout event is posted after it.
                onRequestMessageCallback.onError(message);
                EventBus.getDefault().post(new SNCUserLoggedEvent(false));
            }
        });
    }

    /**
     * Requests the "event" component with the event id as path. A factory failure becomes onError
     * carrying the successful reply's message.
     */
    public void getEvent(Context context, String eventId, final SNCEventCallback onEventCallback) {

        final Request request = SNCApiHelper.getComponentRequest( "event", eventId, null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                try {
                    SNCEvent event = SNCEventFactory.create(dataComponents);
                    onEventCallback.onSuccess(event, message);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    onEventCallback.onError(message);
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onEventCallback.onError(message);
            }
        });
    }

    /**
     * Requests the "grids" component with the sport id as path. Parse failures go to onError, like
     * getEvent.
     */
    public void getGrids(Context context, String sportId, final SNCGridsCallback onGridsCallback) {

        final Request request = SNCApiHelper.getComponentRequest( "grids", sportId, null, null);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                try {

                    SNCGrids grids = SNCGridsFactory.create(dataComponents);
                    onGridsCallback.onSuccess(grids, message);

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    onGridsCallback.onError(message);
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onGridsCallback.onError(message);
            }
        });
    }

    /**
     * Posts gamble id, cashin amount (as a string), gamble reference and CSRF token to
     * /bettingslip/cashout and forwards only the message.
     */
    public void submitCashout(Context context, String gambleId, String cashin, String gambleRef, String csrfToken, final SNCRequestMessageCallback onCashoutCallback) {

        JSONObject dataJSONCashout = new JSONObject();

        try {

            dataJSONCashout.put("gamble_id", gambleId);
            dataJSONCashout.put("cashin", cashin);
            dataJSONCashout.put("gamble_ref", gambleRef);
            dataJSONCashout.put("csrf_token", csrfToken);

        } catch (JSONException e) {
            // A JSON failure is logged and the request is still sent with the fields set so far.
            Log.e(TAG, e.getLocalizedMessage());
        }

        final Request request = SNCApiHelper.getDataRequest("/", null, null, dataJSONCashout, "/bettingslip/cashout");

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(String response, final SNCUFMessage message) {
                super.onResponseSuccess(response, message);

                try {
                    onCashoutCallback.onSuccess(message);
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onCashoutCallback.onError(message);
            }
        });
    }

    /**
     * Call for list history of bet with filter
     * Params sent : cashout, date_start, date_end, page, bet_type_id
     * no known bet type, no bet type filter
     * @param context
     * @param date_start
     * @param date_end
     * @param betSlipFilterStatus
     * @param page
     * @param poolsCategoryId
     * @param cashout
     * @param onBetsHistoryCallback
     */
      public void getBetsHistory(Context context, String date_start, String date_end, String betSlipFilterStatus, int page, String poolsCategoryId, boolean cashout, final SNCBetsHistoryCallback onBetsHistoryCallback) {

        // The filters travel under the poolsCategoryId key; if that id is null the map stays empty
        // and none of the filters built below are sent.
        Map<String, LinkedHashMap<String, Object>> params = new HashMap<>();
        // LinkedHashMap keeps the filters in insertion order: cashout, then the dates, page and
        // bet type.
        LinkedHashMap<String, Object> pool = new LinkedHashMap<>();

        // cashout is always sent, as 1 or 0, unlike the other filters, which are only added when
        // given.
        if (cashout) {
          pool.put("cashout", 1);
        }
        else{
          pool.put("cashout", 0);
        }

        if (date_start != null) {
          pool.put("date_start", date_start);
        }

        if (date_end != null) {
          pool.put("date_end", date_end);
        }

        // Page 0 is sent; a negative page such as -1 leaves the key out.
        if (page >= 0) {
          pool.put("page", page);
        }

        // Maps the filter name to a numeric bet type: "combined" becomes bet_type_id 2. Any other
        // string, and null, sends no bet type.
        if (betSlipFilterStatus != null) {
          switch (betSlipFilterStatus) {
            case "simple":
              pool.put("bet_type_id", 1);
              break;
            case "combined":
              pool.put("bet_type_id", 2);
              break;
            case "system":
              pool.put("bet_type_id", 3);
              break;
            default:
              break;
          }
        }

        if (poolsCategoryId != null) {
          params.put(poolsCategoryId, pool);
        }

        final Request request = SNCApiHelper.getComponentRequest( "", "/", null, params);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

          @Override
          public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
            super.onResponseSuccess(dataComponents, message);

            // The factory's result decides the callback: null goes to onError with the reply's
            // message. An exception from the factory is not caught here.
            SNCBetsHistory betsHistory = SNCBetsHistoryFactory.create(dataComponents);
            if (betsHistory != null) {
              onBetsHistoryCallback.onSuccess(betsHistory, message);
            }
            else {
              onBetsHistoryCallback.onError(message);
            }

          }

          @Override
          public void onResponseError(final SNCUFMessage message) {
            onBetsHistoryCallback.onError(message);
          }
        });

      }

    /**
     * Requests "grids_result" and parses it with SNCPoolResultFactory into an SNCBetsHistory, so
     * grid results reuse the bets-history callback type.
     */
    public void getGridResults(Context context, final SNCBetsHistoryCallback onGridsCallback) {

        Map<String, Map<String, String>> params = new HashMap<>();
        final Request request = SNCApiHelper.getComponentRequest( "grids_result", "/", null, params);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);
                SNCBetsHistory bet = SNCPoolResultFactory.create(dataComponents);
                onGridsCallback.onSuccess(bet, message);
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onGridsCallback.onError(message);
            }
        });
    }

    public void getConfig(final Context context, final SNCConfigCallback onConfigCallback) {

        Map<String, Map<String, String>> requestParams = new HashMap<>();
        // Three extra components are requested next to "configuration", each with a null param
        // map; the parsed configuration and footer come from the same reply.
        requestParams.put("configuration_sdk", null);
        requestParams.put("footer", null);
        requestParams.put("iframe_footer", null);

        final Request request = SNCApiHelper.getComponentRequest( "configuration", "/", null, requestParams);

        apiClient.build().newCall(request).enqueue(new SNCApiResponseCallback(context) {

            @Override
            public void onResponseSuccess(List<SNCRequestComponent> dataComponents, final SNCUFMessage message) {
                super.onResponseSuccess(dataComponents, message);

                try {

                    // The global configuration is replaced before the footer is parsed, so if the
                    // footer step throws, the new instance stays in place but is never marked
                    // loaded.
                    SNCConfiguration.setInstance(SNCConfigurationFactory.create(dataComponents));
                    SNCConfigurationFooter footer = SNCConfigurationFooterFactory.create(dataComponents);
                    SNCConfiguration.getInstance().setFooter(footer);

                    // App shortcuts exist only from API level 25 (N_MR1), and they are set up only
                    // when the configuration lists at least one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                            !SNCConfiguration.getInstance().getApplication().getShortcuts().isEmpty()) {
                        // The application context is used for the shortcut helper instead of the
                        // caller's context.
                        SNCAppShortcutHelper.getInstance(context.getApplicationContext()).initAppShortcuts();
                    }
                    // Marked loaded only after the footer and shortcuts are in place, right before
                    // the caller is notified. If anything above throws, it stays unloaded and
                    // onError is called.
                    SNCConfiguration.getInstance().setLoaded(true);
                    onConfigCallback.onSuccess(SNCConfiguration.getInstance(), message);

                } catch (Exception e) {
                    // Any failure in parsing, footer or shortcut setup ends here, with the reply's
                    // message passed to onError.
                    onConfigCallback.onError(message);
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponseError(final SNCUFMessage message) {
                onConfigCallback.onError(message);
            }
        });
    }

    /**
     * Must run before any request. Each call replaces the builder with a new one, so interceptors
     * and settings from an earlier call do not pile up.
     */
    public void initClient(Context context) {
        this.context = context;
        apiClient = new OkHttpClient.Builder();
        // Cookies are kept through SharedPrefsCookiePersistor on the given context, with a
        // SetCookieCache in front.
        SNCPersistentCookieJar cookieJar = new SNCPersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        // clear is called on the jar and the player is set to null before any request, so every
        // initClient starts without a logged-in player.
        cookieJar.clear();
        SNCSessionManager.getInstance().setPlayer(null);
        // The operator user agent is read once, here; if it changes later, initClient has to run
        // again.
        apiClient.addInterceptor(new SNCUserAgentInterceptor(SNCAppConfiguration.getInstance().getOperatorUserAgent()));
        // readTimeout and cookieJar change the shared builder in place; the client built here is
        // not kept, because each request builds its own.
        apiClient.readTimeout(30, TimeUnit.SECONDS).cookieJar(cookieJar).build();
    }

    /**
     * Returns the live builder, not a copy, so anything a caller changes on it applies to every
     * later request from this manager.
     */
    public OkHttpClient.Builder getApiClient() {
        return apiClient;
    }

}
