/*
 * Shows one of several menus in a pull-to-refresh list, with items chosen by menuTypeId from the
 * data held by SNCMenuManager. Each onResume runs initView. initView either builds the list at
 * once or first fetches the menu and builds it on success. setupMenuData then refills
 * menuItemViewList, creates the matching adapter and swaps the loader for the list. Subclasses
 * must set layoutId before onCreate and menuTypeId before onResume, because onCreate inflates
 * layoutId and setupMenuData reads menuTypeId.
 */
package fr.ralnerel.sports.android.activity.menu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.BaseActivity;
import fr.ralnerel.sports.android.adapter.menu.BaseMenuAdapter;
import fr.ralnerel.sports.android.adapter.menu.MenuAccountAdapter;
import fr.ralnerel.sports.android.adapter.menu.MenuSettingsAdapter;
import fr.ralnerel.sports.android.adapter.menu.MenuSportsAdapter;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.util.ArrayList;
import java.util.List;

public class BaseMenuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "BaseMenuActivity";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loader)
    BWProgressBar loader;

    protected BaseMenuAdapter menuAdapter;

    /**
     * The same list is used for every rebuild: setupMenuData clears and refills it, then hands it
     * to the new adapter.
     */
    private List<MultiItemEntity> menuItemViewList = new ArrayList<>();

    /**
     * -1 matches no case in setupMenuData, so nothing is shown until a subclass picks 0, 1 or 3.
     */
    protected int menuTypeId = -1;

    /**
     * Only onCreate reads this, so a setLayoutId call made after onCreate does not change the
     * inflated layout.
     */
    protected int layoutId = R.layout.activity_menu;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseActivity receives the layout id here, so the views exist before ButterKnife.bind
        // looks them up.
        super.onCreate(savedInstanceState, layoutId);

        // Bind all views from the layout
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the menu is rebuilt from SNCMenuManager each time the screen
        // comes back to the front.
        initView();
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    protected void initView() {

        // Add swipetrefresh to recyclerview
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Check Menu available
        if (!SNCMenuManager.getInstance().isMenuAvailable()) {

            setContentVisibilty(View.GONE);

            // Non-forced fetch; the list is only built once the data arrives, and on error the
            // loader is hidden.
            SNCMenuManager.getInstance().fetchData(this, false, new SNCMenuManager.OnActionListenter() {

                @Override
                public void onSuccess() {
                    // setupMenuData switches to the UI thread itself, so the thread this callback
                    // runs on does not matter.
                    setupMenuData(menuTypeId);

                }

                @Override
                public void onError() {
                    // Views may only be touched on the UI thread, so hiding the loader is posted
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setContentVisibilty(View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            setupMenuData(menuTypeId);
        }
    }

    /**
     * The parameter hides the field of the same name. The favorite-removal callback passes
     * getMenuTypeId(), so a rebuild uses the current field value.
     */
    protected void setupMenuData(int menuTypeId) {

        // Run on UI thread to add menus to recyclerview
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Clean menu view list
                menuItemViewList.clear();

                // Items are appended in a fixed order for each type. For 0, a logged-in user with
                // all four keys gets favorites, then popular, sport and additional; a logged-out
                // user gets only the last three. Any other value, such as -1 or 2, adds nothing
                // and leaves menuAdapter as it was, which is null until some case has run.
                switch (menuTypeId) {

                    case 0:
                        if (SNCSessionManager.getInstance().isLogged() && SNCMenuManager.getInstance().getMenuMap().containsKey("favorites")) {
                            // A key that is absent is skipped by the containsKey test. The raw
                            // List cast passes the map value on unchecked.
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("favorites")));
                        }
                        if (SNCMenuManager.getInstance().getMenuMap().containsKey("popular")) {
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("popular")));
                        }
                        if (SNCMenuManager.getInstance().getMenuMap().containsKey("sport")) {
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("sport")));
                        }
                        if (SNCMenuManager.getInstance().getMenuMap().containsKey("additional")) {
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("additional")));
                        }
                        // A new adapter is made on each rebuild. Its listener reruns
                        // setupMenuData, so a removed favorite drops out of the list.
                        menuAdapter = new MenuSportsAdapter(BaseMenuActivity.this, menuItemViewList);
                        ((MenuSportsAdapter) menuAdapter).setOnActionListener(new MenuSportsAdapter.OnActionListener() {
                            @Override
                            public void onFavoriteRemoved() {
                                setupMenuData(getMenuTypeId());
                            }
                        });
                        break;

                    case 1:
                        if (SNCMenuManager.getInstance().getMenuMap().containsKey("account")) {
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("account")));
                        }
                        menuAdapter = new MenuAccountAdapter(BaseMenuActivity.this, menuItemViewList);
                        break;

                    case 3:
                        if (SNCMenuManager.getInstance().getMenuMap().containsKey("setting")) {
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("setting")));
                        }
                        menuAdapter = new MenuSettingsAdapter(BaseMenuActivity.this, menuItemViewList);
                        break;
                }

                addHeaderViews();

                addFooterViews();

                // Set menus to view
                recyclerView.setAdapter(menuAdapter);

                // Called last, so the list only appears once its adapter is attached.
                setContentVisibilty(View.VISIBLE);
            }
        });
    }

    // Hook for views shown above the menu list; currently empty.
    private void addHeaderViews() {
    }

    // Hook for views shown below the menu list; currently empty.
    private void addFooterViews() {
    }

    // itemstate can be GONE, VISIBLE, INVISIBLE
    private void setContentVisibilty(int itemState) {

        // Only VISIBLE is handled: it ends the refresh spinner, hides the loader and shows the
        // list. Any other state leaves the views as they are.
        if (itemState == View.VISIBLE) {
            swipeRefreshLayout.setRefreshing(false);
            loader.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public int getMenuTypeId() {
        return menuTypeId;
    }

    public void setMenuTypeId(int menuTypeId) {
        this.menuTypeId = menuTypeId;
    }

    /**
     * initView fetches without forcing, and only when no menu is available. A pull always forces a
     * fetch.
     */
    @Override
    public void onRefresh() {

        // Do a forced sync and refresh menu
        SNCMenuManager.getInstance().fetchData(this, true, new SNCMenuManager.OnActionListenter() {

            @Override
            public void onSuccess() {
                setupMenuData(menuTypeId);
            }

            @Override
            public void onError() {
                // On failure only the spinner stops; the list keeps the items it already shows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

    }
}
