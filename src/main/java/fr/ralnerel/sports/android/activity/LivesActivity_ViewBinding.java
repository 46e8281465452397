/*
 * Finds the four views of LivesActivity by id under a root view and assigns them to its fields,
 * then clears those fields on unbind. Each lookup fails with an error naming the field if the view
 * is missing or has the wrong type. The base binding runs first in the constructor and last in
 * unbind.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCRecyclerView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class LivesActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private LivesActivity target;

    public LivesActivity_ViewBinding(LivesActivity target)
    {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LivesActivity_ViewBinding(LivesActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.livesSportTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_lives_sport, "field 'livesSportTabLayout'", SNCTabLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", BWProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_lives, "field 'recyclerView'", SNCRecyclerView.class);
    }

    @Override
    public void unbind()
    {
        LivesActivity target = this.target;
        // target is cleared below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.livesSportTabLayout = null;
        target.swipeRefreshLayout = null;
        target.loader = null;
        target.recyclerView = null;

        super.unbind();
    }
}
