/*
 * Shows a menu list inside a dialog fragment, built from the section map held by SNCMenuManager.
 * onCreateView inflates the layout named by fragmentLayoutId and binds the views, and initView
 * either builds the list at once or fetches the menu first. setupMenuData runs on the UI thread:
 * it clears the shared menuItemViewList, fills it from the map sections chosen by menuTypeId,
 * installs the matching adapter and reveals the list. Pull-to-refresh, the sports adapter's
 * favorite-removal callback and EventBus events all rebuild through setupMenuData or just reveal
 * the content. Subclasses must set the type and the layout in their constructors, before
 * onCreateView reads them.
 */
package fr.ralnerel.sports.android.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.event.SNCAccountDataRefreshedEvent;
import com.mivotix.mobile.android_sdk.event.SNCMenuLoadedEvent;
import com.mivotix.mobile.android_sdk.event.SNCUserLoggedEvent;
import com.mivotix.mobile.android_sdk.fragment.SNCBaseSheeDialogFragment;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.menu.BaseMenuAdapter;
import fr.ralnerel.sports.android.adapter.menu.MenuAccountAdapter;
import fr.ralnerel.sports.android.adapter.menu.MenuSettingsAdapter;
import fr.ralnerel.sports.android.adapter.menu.MenuSportsAdapter;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseMenuFragment extends SNCBaseSheeDialogFragment implements SwipeRefreshLayout.OnRefreshListener{

    private static String TAG = BaseMenuFragment.class.getSimpleName();

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loader)
    BWProgressBar loader;

    /**
     * Optional binding: a layout without icon_close leaves this field null instead of failing the
     * bind.
     */
    @Nullable
    @BindView(R.id.icon_close)
    protected View closeIcon;

    /**
     * Replaced on every build and null until the first one; the event handlers test it for null to
     * tell whether the list has been built yet.
     */
    private BaseMenuAdapter menuAdapter;

    /**
     * Selects which sections are shown: 0, 1 or 3. Any other value matches no switch case, so the
     * list is cleared and menuAdapter keeps its previous value (null on a first build).
     */
    private int menuTypeId;

    /**
     * Read only in onCreateView, so a different layout has effect only if set before the view is
     * created.
     */
    private int fragmentLayoutId = R.layout.fragment_menu;

    /**
     * One list instance is reused: each build clears and refills it and passes it to the new
     * adapter, so old and new adapters hold the same list.
     */
    private List<MultiItemEntity> menuItemViewList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View rootView = inflater.inflate(fragmentLayoutId, container, false);
        ButterKnife.bind(this, rootView);
        getExtraData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setMenuTypeId(int menuTypeId){
        this.menuTypeId = menuTypeId;
    }

    public int getMenuTypeId(){
        return this.menuTypeId;
    }

    public BaseMenuAdapter getAdapter() {
        return this.menuAdapter;
    }

    private void initView() {

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // When no menu is available, data is fetched first and the list is built only on
        // success; otherwise the list is built immediately from the current menu map.
        if(!SNCMenuManager.getInstance().isMenuAvailable()){
            setContentVisibilty(View.GONE);
            // The callbacks hand off to methods that post their work to the UI thread, so they can
            // be invoked from any thread.
            SNCMenuManager.getInstance().fetchData(getContext(), false, new SNCMenuManager.OnActionListenter() {
                @Override
                public void onSuccess() {
                    setupMenuData(menuTypeId);
                }

                @Override
                public void onError() {
                    showContentOnUiThread();
                }
            });
        } else{
            setupMenuData(menuTypeId);
        }
    }

    /**
     * Hook called after the list is filled and before the adapter is set on the RecyclerView;
     * subclasses can override it to add rows to menuAdapter.
     */
    public void addHeaderViews(){

    }

    public void addFooterViews(){

    }

    /**
     * Callers may be on any thread, because all list and view work is posted to the UI thread
     * here.
     */
    protected void setupMenuData(final int menuTypeId) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the fragment can detach between
                // posting and running.
                if (getActivity() == null) return;

                // Without this clear, every rebuild would append the sections again and duplicate
                // every row.
                menuItemViewList.clear();

                // 0: sports menu, 1: account menu, 3: settings menu
                switch(menuTypeId){
                    case 0:
                        // Favorites come first and only for a logged-in user. For example, a
                        // logged-out user with "popular" and "sport" in the map gets popular rows,
                        // then sport rows; any missing key is skipped.
                        if(SNCSessionManager.getInstance().isLogged()){
                            if(SNCMenuManager.getInstance().getMenuMap().containsKey("favorites")){
                                menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("favorites")));
                            }
                        }

                        if(SNCMenuManager.getInstance().getMenuMap().containsKey("popular")){
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("popular")));
                        }

                        if(SNCMenuManager.getInstance().getMenuMap().containsKey("sport")){
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("sport")));
                        }

                        if(SNCMenuManager.getInstance().getMenuMap().containsKey("additional")){
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("additional")));
                        }

                        // Each build creates a new adapter, so listeners set on an earlier adapter
                        // are not carried over.
                        menuAdapter = new MenuSportsAdapter(getActivity(), menuItemViewList);

                        ((MenuSportsAdapter)menuAdapter).setOnActionListener(new MenuSportsAdapter.OnActionListener() {
                            @Override
                            public void onFavoriteRemoved() {
                                // Removing a favorite rebuilds the whole list from the current
                                // menu map rather than deleting one row.
                                setupMenuData(getMenuTypeId());
                            }
                        });
                        break;

                    case 1:
                        if(SNCMenuManager.getInstance().getMenuMap().containsKey("account")){
                            menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("account")));
                        }
                        menuAdapter = new MenuAccountAdapter(getActivity(), menuItemViewList);
                        break;

                    case 3:
                        // No map section is read for this type, so the settings adapter receives
                        // the list exactly as the clear above left it.
                        menuAdapter = new MenuSettingsAdapter(getActivity(), menuItemViewList);
                        break;
                }

                addHeaderViews();
                addFooterViews();

                // Setting the new adapter replaces the previous one and its rows on screen.
                recyclerView.setAdapter(menuAdapter);

                setContentVisibilty(View.VISIBLE);
            }
        });
    }

    private void getExtraData() {
        getArguments();
    }

    /**
     * Delivered on the main thread, as RecyclerView adapter notifications require; this only
     * redraws the existing rows, for example the logged-in-only content, and does not rebuild the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SNCUserLoggedEvent event) {
        if(menuAdapter != null) menuAdapter.notifyDataSetChanged();
    }

    /**
     * No thread mode is given, so delivery may happen on the posting thread; the handler posts to
     * the UI thread itself and rebuilds only after a first build has created an adapter.
     */
    @Subscribe
    public void onEvent(final SNCAccountDataRefreshedEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuAdapter != null) {
                    setupMenuData(menuTypeId);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Passes true instead of the false used on first display; the spinner is stopped by
        // setContentVisibilty after setupMenuData succeeds or the fetch fails.
        SNCMenuManager.getInstance().fetchData(getActivity(), true, new SNCMenuManager.OnActionListenter() {
            @Override
            public void onSuccess() {
                setupMenuData(menuTypeId);
            }


            @Override
            public void onError() {
                showContentOnUiThread();
            }
        });
    }

    /**
     * Used when a fetch fails, so that the loader and refresh spinner stop even though no list was
     * built.
     */
    private void showContentOnUiThread() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setContentVisibilty(View.VISIBLE);
            }
        });
    }

    /**
     * Acts only on VISIBLE: it stops the refresh spinner, hides the loader and shows the list.
     * Every other value is ignored.
     */
    private void setContentVisibilty(int visibly){
        if(visibly == View.VISIBLE){
            swipeRefreshLayout.setRefreshing(false);
            loader.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public int getFragmentLayoutId() {
        return fragmentLayoutId;
    }

    /**
     * Must be called before onCreateView, normally from a subclass constructor.
     */
    public void setFragmentLayoutId(int fragmentLayoutId) {
        this.fragmentLayoutId = fragmentLayoutId;
    }

    /**
     * Reveals the list when the menu is reported loaded, without rebuilding it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SNCMenuLoadedEvent event) {
        setContentVisibilty(View.VISIBLE);
    }
}
