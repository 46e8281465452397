/*
 * Shows the signed-in user's bet history, filtered by a date range, a bet-state tab and a bet-type
 * spinner, and lets the user cash out open bets. Each resume checks the session: without one it
 * posts a login event, and with one it rebuilds the tabs, dates and spinner through initView and
 * then calls fetchData. fetchData reads those controls, requests one page from SNCApiManager,
 * stores the response in data and hands over to bindData. bindData fills the shared stakeList and
 * attaches a bet or grid adapter according to the selected tab. Pull-to-refresh, the filter
 * button, tab changes and a completed cashout all reload from page 0, while a load-more event
 * moves to the next page and appends to the list.
 */
package fr.ralnerel.sports.android.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.mivotix.mobile.android_sdk.adapter.SNCFilterAdapter;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCBetsHistoryCallback;
import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.callback.SNCRequestMessageCallback;
import com.mivotix.mobile.android_sdk.entity.SNCBetsGridHistory;
import com.mivotix.mobile.android_sdk.entity.SNCBetsHistory;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCFilterSpinnerItem;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCLoadMoreStartedEvent;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenLoginEvent;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.BetHistoryAdapter;
import fr.ralnerel.sports.android.adapter.GridBetHistoryAdapter;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Déclaration de l'historique des paris.
 */
public class BetHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Tag for the Log.e call made when the entered dates cannot be parsed.
     */
    private static final String TAG = BetHistoryActivity.class.getSimpleName();

    private static int FILTER_TABLAYOUT_ALL_BETS = 0;
    private static int FILTER_TABLAYOUT_CASHOUT_ONLY = 1;

    /**
     * Indexes of the two fixed-odds tabs in the state tab layout; onFilterSelected treats any
     * index above the closed-bets position as a pool-grid tab.
     */
    private static int TABLAYOUT_TAB_CURRENT_BETS_STATE_POSITION = 0;
    private static int TABLAYOUT_TAB_CLOSED_BETS_STATE_POSITION = 1;

    @BindView(R.id.tablayout_state)
    SNCTabLayout betSateTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swiprefreshlayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loader)
    BWProgressBar progressBar;
    @BindView(R.id.layout_date_begin)
    View dateBeginLayout;
    @BindView(R.id.text_date_begin)
    TextView dateBeginText;
    @BindView(R.id.layout_date_end)
    View dateEndLayout;
    @BindView(R.id.text_date_end)
    TextView dateEndText;
    @BindView(R.id.button_filter)
    BWTextView filterBtn;
    @BindView(R.id.spinner_filters)
    Spinner filtersSpinner;
    @BindView(R.id.icon_filters_expand)
    ImageView filterExpandIcon;
    @BindView(R.id.layout_filters_header)
    View filtersHeaderLayout;
    @BindView(R.id.layout_filters_detail)
    View filtersDetailLayout;
    @BindView(R.id.layout_spinner_filters)
    View spinnerFiltersLayout;
    @BindView(R.id.icon_reset_filters)
    View resetFiltersIcon;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.activity_header_icon)
    ImageView headerIcon;
    @BindView(R.id.activity_header_text)
    TextView headerText;

    /**
     * Display format of both date fields: initDatePicker and updateDate write it, and checkDates
     * and fetchData read it back, so all four must agree on this pattern.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", BWConstants.OPERATOR_LOCALE_COUNTRY);
    /**
     * Shared by both date pickers: each dialog opens on this calendar and each pick writes into
     * it, so the end picker opens on whatever date was picked last, begin or end.
     */
    private Calendar calendar;
    /**
     * Holds the last dialog shown, so that losing focus on a date field can hide it.
     */
    private DatePickerDialog dateDialog;

    protected BetHistoryAdapter betHistoryAdapter;
    protected GridBetHistoryAdapter gridHistoryAdapter;
    /**
     * One list instance for the whole activity; every adapter built in bindData wraps it, so it is
     * cleared and refilled rather than replaced.
     */
    private List<SNCStake> stakeList;
    /**
     * Last successful response, used by bindData and by the grid adapter's more-available flag.
     */
    private SNCBetsHistory data;

    private SNCFilterAdapter<SNCFilterSpinnerItem> spinnerAdapter;
    /**
     * Page index sent with each request. The first fetch after a resume is never a load-more, so
     * it resets this to 0 before any request is made, and each load-more adds one.
     */
    private int currentPageOffset = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_bethistory);
        // Must follow the super call that sets the layout, because the bound views only exist once
        // the content view is in place.
        ButterKnife.bind(this);
        initViews();

        // Created here once, before any fetch can run, so that bindData and both adapters always
        // share a non-null list.
        stakeList = new ArrayList<>();

        // Runs after binding because every listener is attached to a bound view.
        initViewListeners();
    }

    /**
     * Initialise les listeners des vues.
     */
    private void initViewListeners() {
        betSateTabLayout.setOnActionListener(new SNCTabLayout.OnActionListener() {
            @Override
            public void onFilterSelected(View tab, SNCFilter filter, int index) {
                // Tabs 0 and 1 hold fixed-odds bets and show the type spinner; tabs 2 and 3 hold
                // grids and hide it. Hiding only changes visibility, so fetchData still reads the
                // spinner's position.
                if (index > TABLAYOUT_TAB_CLOSED_BETS_STATE_POSITION) {
                    spinnerFiltersLayout.setVisibility(View.GONE);
                } else {
                    spinnerFiltersLayout.setVisibility(View.VISIBLE);
                }

                // Each tab change reloads from page 0 using the new tab's target.
                fetchData(false, false);
            }

            @Override
            public void onFilterUnselected(View tab, SNCFilter filter, int index) {
            }

            @Override
            public void onFilterReselected(View tab, SNCFilter filter, int index) {
            }
        });

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // checkDates returns true only when the begin date falls after the end date;
                    // equal dates are accepted and trigger a fetch.
                    if (checkDates()) {
                        EventBus.getDefault().post(new SNCMessageEvent(false, getString(R.string.error_date_wrong)));
                    } else {
                        fetchData(false, false);
                    }
                } catch (Exception e) {
                    // A date field holding text that does not parse lands here, and it is only
                    // logged, so no fetch happens.
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        });

        resetFiltersIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilters();
            }

            // Restores the default one-month range and a fresh spinner set to its first item, but
            // does not fetch; the user still has to press the filter button.
            private void resetFilters() {
                initDatePicker();
                initSpinnerFilter();
            }
        });

        filtersHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter details panel, and swaps the arrow icon so it shows the
                // action the next tap will perform.
                if (filtersDetailLayout.getVisibility() == View.VISIBLE) {
                    SNCTools.setIcon(BetHistoryActivity.this, filterExpandIcon, "arrow_down", null, false);
                    filtersDetailLayout.setVisibility(View.GONE);
                } else {
                    SNCTools.setIcon(BetHistoryActivity.this, filterExpandIcon, "arrow_reduce", null, false);
                    filtersDetailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyTabNavigation(5);

        // Runs on every resume, so returning from the login screen with a valid session leads
        // straight to a rebuild and a fetch.
        if (!SNCSessionManager.getInstance().isLogged()) {
            EventBus.getDefault().post(new SNCOpenLoginEvent("GoToBetsHistory"));
        } else {
            // initView resets the date range and the spinner, so the filters go back to their
            // defaults each time the activity resumes.
            initView();
            // Must follow initView, which re-creates the state tabs with the first one selected;
            // fetchData reads the selected tab's target.
            fetchData(false, false);
        }
    }

    /**
     * Notifie les adapters.
     */
    private void notifyAdapters() {
        if (betHistoryAdapter != null) {
            betHistoryAdapter.notifyDataSetChanged();
        }
        if (gridHistoryAdapter != null) {
            gridHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Initialise la vue.
     */
    protected void initView() {
        // The offset callback decides whether pull-to-refresh is allowed.
        appBarLayout.addOnOffsetChangedListener(this);

        swipeLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Keeps the soft keyboard closed when the screen opens, since the date fields use picker
        // dialogs rather than typed input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initTabs();

        initDatePicker();

        initFiltersTabLayout();

        initSpinnerFilter();

        // Runs last, after the date and spinner setup, and leaves the current-bets tab selected.
        initBetStateTabLayout();
    }

    /**
     * Initialise les tabs.
     */
    private void initTabs() {
        SNCFilter allFilter = new SNCFilter("Tous");
        allFilter.setId(FILTER_TABLAYOUT_ALL_BETS);
        allFilter.setSelected(true);
        SNCFilter cashoutFilter = new SNCFilter("Cashout");
        cashoutFilter.setId(FILTER_TABLAYOUT_CASHOUT_ONLY);
        cashoutFilter.setSelected(false);
    }

    /**
     * Initialise le tablayout des états de paris.
     */
    private void initBetStateTabLayout() {
        // Clearing first stops repeated resumes from adding the four tabs again.
        betSateTabLayout.clear();

        List<SNCFilter> filters = new ArrayList<>();
        SNCFilter currentBetFilter = new SNCFilter();
        // Each target string is sent to the API unchanged as the history target. The order of the
        // four tabs is what bindData and onFilterSelected rely on when they test positions below 2
        // and above 1.
        currentBetFilter.setTarget("bet_history_fixed_odds_opened");
        currentBetFilter.setTitle("Paris en\n cours");
        currentBetFilter.setSelected(true);
        filters.add(currentBetFilter);

        SNCFilter closesBetFilter = new SNCFilter();
        closesBetFilter.setTarget("bet_history_fixed_odds_settled");
        closesBetFilter.setTitle("Paris\ntermin\u00e9s");
        filters.add(closesBetFilter);

        SNCFilter currentGridFilter = new SNCFilter();
        currentGridFilter.setTarget("bet_history_pools_opened");
        currentGridFilter.setTitle("Grilles en\n cours");
        filters.add(currentGridFilter);

        SNCFilter closesGridFilter = new SNCFilter();
        closesGridFilter.setTarget("bet_history_pools_settled");
        closesGridFilter.setTitle("Grilles\ntermin\u00e9es");
        filters.add(closesGridFilter);

        betSateTabLayout.addAllFilters(filters);
    }

    /**
     * Initialise le tablayout des filtres de paris.
     */
    private void initFiltersTabLayout() {
        SNCFilter allBetsFilter = new SNCFilter(FILTER_TABLAYOUT_ALL_BETS, "Tous");

        SNCFilter cashoutFilter = new SNCFilter(FILTER_TABLAYOUT_CASHOUT_ONLY, "Cashout");
        cashoutFilter.setHighlightType("information");

        ViewGroup allBetsLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_tab_sports, null, false);

        ViewGroup infoLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_tab_info_dark, null, false);
        ImageView infoIcon = (ImageView) infoLayout.findViewById(R.id.icon_tab);
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SNCGoToActionEvent("GoToCashoutWeb"));
            }
        });
    }

    private void initSubAppBarLayout() {
        breadcrumbsBarLayout.removeAllBreadcrumbItem();
        breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem("Mes paris"));
        breadcrumbsBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Initialise l'adapter des paris et la confirmation de la soumission du cashout.
     */
    private void setupBetsAdapter() {
        // A new adapter is built on every bind and wraps the shared stakeList, so it sees exactly
        // the rows bindData has just put in.
        betHistoryAdapter = new BetHistoryAdapter(stakeList, this);
        // Cashouts confirmed from this list ask for login with the bets-history action, and a
        // successful cashout reloads page 0.
        betHistoryAdapter.setOnCashoutCallback(new CashoutCallback(this, "GoToBetsHistory", new Runnable() {
            @Override
            public void run() {
                fetchData(false, false);
            }
        }));

        recyclerView.setAdapter(betHistoryAdapter);
    }

    /**
     * Initialise l'adapter des grilles.
     */
    private void setupGridsAdapter() {
        // Grid rows use the same shared list; the third argument is passed as false here.
        gridHistoryAdapter = new GridBetHistoryAdapter(this, stakeList, false);
        // Only the grid adapter receives the response's more-available flag.
        gridHistoryAdapter.setMoreAvailable(data.isMoreAvailable());
        recyclerView.setAdapter(gridHistoryAdapter);
    }

    /**
     * Initialise le spinner de filtres spécifique.
     */
    private void initSpinnerFilter() {
        // Item ids 0 to 3 match spinner positions, and fetchData maps positions 1 to 3 onto the
        // type sent to the API; position 0 sends no type.
        List<SNCFilterSpinnerItem> filters = new ArrayList<>();
        filters.add(new SNCFilterSpinnerItem(0, "Tous les paris"));
        filters.add(new SNCFilterSpinnerItem(1, "Simple"));
        filters.add(new SNCFilterSpinnerItem(2, "Combin\u00e9"));
        filters.add(new SNCFilterSpinnerItem(3, "Syst\u00e8me"));
        // Replacing the adapter also resets the selection to the first item, which is how the
        // reset icon clears the type filter.
        spinnerAdapter = new SNCFilterAdapter<>(this, R.layout.item_spinner_combinations, filters);
        filtersSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * Vérifie les dates choisies par l'utilisateur.
     *
     * @return true si la date de début est après la date de fin.
     * @throws Exception exception.
     */
    private boolean checkDates() throws Exception {
        // parse throws when the text does not match dd/MM/yyyy; the exception propagates to the
        // filter button handler.
        Date begin = simpleDateFormat.parse(dateBeginText.getText().toString().trim());
        Date end = simpleDateFormat.parse(dateEndText.getText().toString().trim());

        // Example: a begin date a day after the end date fails both checks and returns true, and
        // the caller shows the wrong-date error.
        if (begin.before(end)) {
            return false;
        } else if (begin.equals(end)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sets the default range, then wires both date fields to picker dialogs that share one
     * calendar.
     */
    private void initDatePicker() {
        Date dateNow;
        Date dateBefor;
        Calendar currentCalendar = Calendar.getInstance();

        dateNow = currentCalendar.getTime();

        // One month before today; when the earlier month is shorter, Calendar clamps the day, so
        // from the 31st it lands on that month's last day.
        currentCalendar.add(Calendar.MONTH, -1);
        dateBefor = currentCalendar.getTime();

        dateBeginText.setText(simpleDateFormat.format(dateBefor));
        dateEndText.setText(simpleDateFormat.format(dateNow));

        // A fresh calendar set to now, which both dialogs open on until the user picks a date.
        this.calendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener datePickerDialogBegin = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The picked day is written into the shared calendar first, and updateDate formats
                // that calendar into the begin field.
                updateDate(dateBeginText);
            }
        };

        DatePickerDialog.OnDateSetListener datePickerDialogEnd = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDate(dateEndText);
            }
        };

        // A click and a gain of focus both open the picker, so the dialog appears whichever way
        // the field is reached.
        dateBeginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog = new DatePickerDialog(BetHistoryActivity.this,
                        datePickerDialogBegin,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dateDialog.show();
            }
        });

        dateBeginLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dateDialog = new DatePickerDialog(BetHistoryActivity.this,
                            datePickerDialogBegin,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    dateDialog.show();
                } else {
                    // Only the last dialog shown is kept, and losing focus hides it if one exists.
                    if (dateDialog != null) {
                        dateDialog.hide();
                    }
                }
            }
        });

        // Same wiring as the begin field, except that the end listener writes into the end field.
        dateEndLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog = new DatePickerDialog(BetHistoryActivity.this,
                        datePickerDialogEnd,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dateDialog.show();
            }
        });

        dateEndLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dateDialog = new DatePickerDialog(BetHistoryActivity.this,
                            datePickerDialogEnd,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    dateDialog.show();
                } else {
                    if (dateDialog != null) {
                        dateDialog.hide();
                    }
                }
            }
        });
    }

    /**
     * Formats the shared calendar, so it must be called after the picked year, month and day have
     * been set on it.
     */
    private void updateDate(TextView date) {
        date.setText(simpleDateFormat.format(calendar.getTime()));
    }

    /**
     * Récupération des données de l'utilisateur.
     *
     * @param refreshFromPullToRefresh gestion du swipe.
     */
    public void fetchData(final boolean refreshFromPullToRefresh, final boolean refreshFromLoadMore) {
        // A fresh load hides or dims the list and restarts at page 0; a load-more leaves the
        // visible rows alone and requests the next page.
        if (!refreshFromLoadMore) {
            setContentVisibility(false, refreshFromPullToRefresh);
            currentPageOffset = 0;
        } else {
            currentPageOffset++;
        }

        // The filter button and spinner stay disabled while the request runs; the success path
        // turns them back on.
        enableInputViews(false);

        String rawStartDate = dateBeginText.getText().toString().trim();
        String rawEndDate = dateEndText.getText().toString().trim();

        // The API receives dates as yyyy-MM-dd, converted from the dd/MM text shown in the fields.
        String startDate = SNCTools.formatDate(rawStartDate, new SimpleDateFormat("dd/MM/yyy"), new SimpleDateFormat("yyyy-MM-dd"));
        String endDate = SNCTools.formatDate(rawEndDate, new SimpleDateFormat("dd/MM/yyy"), new SimpleDateFormat("yyyy-MM-dd"));

        // The selected tab's target decides which history the API returns: fixed odds or pools,
        // opened or settled.
        String target = betSateTabLayout.getFilterSelected().getTarget();
        String type = null;
        // Position 1 gives simple, 2 gives combined and 3 gives system; position 0, or any
        // position not listed, leaves type null so no type filter is sent.
        switch (filtersSpinner.getSelectedItemPosition()) {
            case 4:
                type = "grids";
                break;
            case 1:
                type = "simple";
                break;
            case 2:
                type = "combined";
                break;
            case 3:
                type = "system";
                break;
            case 0:
            default:
                type = null;
                break;
        }

        // The false argument is passed through as given. The callback has one success method for
        // bet history, one for grid history and one for errors; only the first and the error
        // method do anything here.
        SNCApiManager.getInstance().getBetsHistory(this, startDate, endDate, type, currentPageOffset, target, false, new SNCBetsHistoryCallback() {
            @Override
            public void onSuccess(final SNCBetsHistory history, final SNCUFMessage messages) {
                // Stored before switching to the UI thread so that bindData, which runs there,
                // reads this response.
                data = history;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableInputViews(true);
                        // A load-more never hid the list, so only fresh loads restore its
                        // visibility here.
                        if (!refreshFromLoadMore) {
                            setContentVisibility(true, refreshFromPullToRefresh);
                        }
                        
                        // Runs after visibility is restored; with a page offset of 0 it replaces
                        // the rows, otherwise it appends to them.
                        bindData();
                    }
                });
            }

            @Override
            public void onError(final SNCUFMessage message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the list and the filter button even when the request fails, so
                        // the previous rows stay on screen.
                        setContentVisibility(true, refreshFromPullToRefresh);

                        // A toast appears only when the error carries non-empty text.
                        if (message != null && !message.getText().isEmpty()) {
                            BWToast.showError(BetHistoryActivity.this, message.getText());
                        }
                    }
                });
            }

            @Override
            public void onSuccess(SNCBetsGridHistory history, SNCUFMessage messages) {
            }
        });
    }

    /**
     * Active ou désative les contrôles.
     *
     * @param enable flag d'activation.
     */
    private void enableInputViews(boolean enable) {
        // The reset icon and the date fields are not disabled here; only the button and spinner
        // that would start another request are.
        filterBtn.setEnabled(enable);
        filtersSpinner.setEnabled(enable);
    }

    /**
     * Binder pour les stakes.
     */
    public void bindData() {
        // The list is cleared and refilled in place because both adapters are built on this same
        // list instance; a further page is added to it. A null history or a null stake list
        // leaves it empty.
        if (currentPageOffset == 0) {
            stakeList.clear();
        }

        if (data != null && data.getStakes() != null) {
            stakeList.addAll(data.getStakes());
        }

        // Positions 0 and 1 are fixed-odds bets, which need the cashout-capable adapter; positions
        // 2 and 3 are grids.
        if (betSateTabLayout.getSelectedTabPosition() < 2) {
            setupBetsAdapter();
        } else {
            setupGridsAdapter();
        }
    }

    /**
     * Change la visibilité de la RecyclerView.
     *
     * @param visible             la visibilité
     * @param pullToRefreshAction si le refresh vient d'un PTR
     */
    public void setContentVisibility(boolean visible, boolean pullToRefreshAction) {
        // Called with true after every response, and with false at the start of a fresh load.
        if (visible) {
            progressBar.setVisibility(View.GONE);
            filterBtn.setEnabled(true);
            swipeLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.animate().alpha(1.f);
        } else {
            filterBtn.setEnabled(false);
            // During pull-to-refresh the swipe layout shows its own indicator, so the list stays
            // visible but dimmed to 0.7; any other fresh load swaps the list for the loader.
            if (pullToRefreshAction) {
                progressBar.setVisibility(View.GONE);
                recyclerView.animate().alpha(0.7f);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh is a fresh load from page 0 that keeps the dimmed list visible.
        fetchData(true, false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; any collapse gives a negative offset
        // and turns pull-to-refresh off.
        swipeLayout.setEnabled(verticalOffset == 0);
    }

    private void initViews() {
    }

    /**
     * The list's "load more" footer asks for the next page.
     */
    @Subscribe
    public void onEvent(SNCLoadMoreStartedEvent event) {
        // Fetches the next page without hiding the list, and bindData keeps the rows already
        // shown.
        fetchData(false, true);
    }

    /**
     * Confirmation and submission of a bet row's cashout, then its result and a reload of the
     * list; the history and cashout screens share it, each with its login action and reload.
     */
    static class CashoutCallback extends BetHistoryAdapter.OnStakeCallback {

        /**
         * Used to show dialogs, read strings and post results back to the UI thread.
         */
        private final BaseActivity activity;
        /**
         * Passed to the login event when the session has ended by the time the user confirms.
         */
        private final String loginAction;
        /**
         * Run once the success dialog is dismissed; for this screen it reloads page 0.
         */
        private final Runnable reload;

        CashoutCallback(BaseActivity activity, String loginAction, Runnable reload) {
            this.activity = activity;
            this.loginAction = loginAction;
            this.reload = reload;
        }

        @Override
        public void onStakeDetailsIntent(SNCStake stake) {
        }

        @Override
        public void onCashoutSubmission(final View cashoutBtn, final String gambleId, final String cashoutValue, final String stakeReference) {
            // Nothing is sent until the user confirms; cancelling or dismissing the dialog does
            // nothing.
            SNCDialogManager.getInstance().showUserActionDialog(
                    activity,
                    activity.getString(R.string.title_cashout),
                    activity.getString(R.string.dialog_message_confirm_cashout_submission),
                    activity.getString(R.string.button_confirm),
                    activity.getString(R.string.button_cancel),
                    new SNCDialogActionListener() {
                        @Override
                        public void onValidation() {
                            // The session is checked at confirmation time, not when the button was
                            // drawn, so an ended session leads to login rather than a request.
                            if (SNCSessionManager.getInstance().isLogged()) {
                                submitCashout(cashoutBtn, stakeReference, gambleId, cashoutValue);
                            } else {
                                EventBus.getDefault().post(new SNCOpenLoginEvent(loginAction));
                            }
                        }

                        @Override
                        public void onCancellation() {

                        }

                        @Override
                        public void onDismissed() {

                        }
                    });
        }

        /**
         * Soumission du cashout.
         *
         * @param stakeReference référence du stake.
         * @param gambleId       identifiant du pari.
         * @param cashoutValue   valeur du cashout.
         */
        private void submitCashout(final View cashoutBtn, String stakeReference, final String gambleId, final String cashoutValue) {
            // Disabled for the whole request so the same cashout cannot be submitted twice; only
            // the error path turns it back on.
            cashoutBtn.setEnabled(false);
            // The last argument is passed as false; on error with no message, this progress dialog
            // is dismissed by id.
            SNCDialogManager.getInstance().showProgressDialog(activity, "Cashout", activity.getString(R.string.dialog_message_sending_cashout), false);
            // The current session token goes with the bet id, the cashout value and the stake
            // reference.
            SNCApiManager.getInstance().submitCashout(activity, gambleId, cashoutValue, stakeReference, SNCSessionManager.getInstance().getToken(), new SNCRequestMessageCallback() {
                @Override
                public void onSuccess(final SNCUFMessage messages) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result dialog shows the server's message text; the list reload
                            // waits for it to be dismissed.
                            SNCDialogManager.getInstance().setResultDialog(activity, true, messages.getText(), true, true, 3000L, new SNCDialogActionListener() {
                                @Override
                                public void onDismissed() {
                                    // After the success dialog closes, the list is reloaded so the
                                    // cashed-out stake shows its new state.
                                    SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_CUSTOM);
                                    reload.run();
                                }

                                @Override
                                public void onCancellation() {
                                }

                                @Override
                                public void onValidation() {
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(final SNCUFMessage message) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With a message, a failure result dialog shows its text; without one,
                            // the progress dialog is just closed.
                            if (message != null) {
                                SNCDialogManager.getInstance().setResultDialog(activity, false, message.getText(), true, true, 3000L, null);
                            } else {
                                SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                            }
                            // Turned back on whatever the message was, so the user can try the
                            // cashout again.
                            cashoutBtn.setEnabled(true);
                        }
                    });
                }
            });
        }
    }
}
