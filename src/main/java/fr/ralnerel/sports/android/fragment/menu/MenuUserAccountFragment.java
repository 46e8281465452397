/*
 * Account menu: type 1 with its own layout and dragging turned off. After the base view setup has
 * started building the list, it adds an account header for logged-in users and makes the close
 * icon dismiss the dialog.
 */
package fr.ralnerel.sports.android.fragment.menu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWMenuAccountHeaderLayout;

public class MenuUserAccountFragment extends BaseMenuFragment {

    private static String TAG = MenuUserAccountFragment.class.getSimpleName();

    public static MenuUserAccountFragment newInstance() {
        return new MenuUserAccountFragment();
    }

    public MenuUserAccountFragment(){
        super();
        // Set in the constructor, before the dialog is shown.
        setDraggable(false);
        setMenuTypeId(1);
        setFragmentLayoutId(R.layout.fragment_menu_user_account);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(view);

        // The login state is checked once per view creation, so a header is added only if the user
        // is logged in when the view is built.
        if(SNCSessionManager.getInstance().isLogged()){
            ViewGroup viewGroup = view.findViewById(R.id.layout_header_container);
            BWMenuAccountHeaderLayout headerLayout = new BWMenuAccountHeaderLayout(getContext());
            // updateViews is called before the header is attached, so its content is filled when
            // it first appears.
            headerLayout.updateViews();
            viewGroup.addView(headerLayout);
        }

        // Looked up directly from the view, so this layout must contain icon_close or the
        // click-listener call fails.
        View closeIcon = view.findViewById(R.id.icon_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
