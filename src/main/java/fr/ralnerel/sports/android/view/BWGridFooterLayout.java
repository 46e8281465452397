/*
 * A footer for grid submission. It inflates its layout into itself, binds the submission button
 * through ButterKnife, and exposes that button through a getter.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class BWGridFooterLayout extends LinearLayout{

    private static String TAG = BWGridFooterLayout.class.getSimpleName();
    private Context context;
    @BindView(R.id.button_grid_submission)
    BWTextView gridValidationBtn;

    public BWGridFooterLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_footer_grid_submission, this, true);
        // Binding must follow inflation, because the binding looks up button_grid_submission among
        // this view's children.
        ButterKnife.bind(this);
        initView();
    }

    public BWTextView getGridValidationBtn() {
        return gridValidationBtn;
    }

    private void initView() {
    }
}
