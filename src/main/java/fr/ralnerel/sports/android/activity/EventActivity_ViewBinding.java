/*
 * Connects EventActivity's view fields to the views of a layout. After the base binding has
 * handled the inherited fields, the constructor finds each view by id under the source view,
 * checks its type and assigns it. unbind reverses this by nulling every field before calling the
 * base class, and a second call to unbind throws.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.SNCTabLayout;

public class EventActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Held only until unbind; a null value marks the bindings as already cleared.
	 */
	private EventActivity target;

	public EventActivity_ViewBinding(EventActivity target) {
		// With no explicit source, the lookup searches the window's decor view, so the activity's
		// content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public EventActivity_ViewBinding(EventActivity target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType fails if the id is missing or the view has another type; the
		// quoted field name goes into that failure message.
		target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

		target.eventIcon = Utils.findRequiredViewAsType(source, R.id.icon_event, "field 'eventIcon'", ImageView.class);
		target.eventActorHomeText = Utils.findRequiredViewAsType(source, R.id.text_event_actor_home, "field 'eventActorHomeText'", SNCTextView.class);
		target.eventActorAwayText = Utils.findRequiredViewAsType(source, R.id.text_event_actor_away, "field 'eventActorAwayText'", SNCTextView.class);

		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);

		target.eventDateTimeText = Utils.findRequiredViewAsType(source, R.id.text_event_date_time, "field 'eventDateTimeText'", SNCTextView.class);
		target.eventIsLiveText = Utils.findRequiredViewAsType(source, R.id.text_event_live_indicator, "field 'eventIsLiveText'", SNCTextView.class);
		// The stats icon is looked up without a type check because its field is a plain View.
		target.eventStatsIcon = Utils.findRequiredView(source, R.id.icon_event_stats, "field 'eventStatsIcon'");

		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_state, "field 'tabLayout'", SNCTabLayout.class);
		target.filtersLayout = Utils.findRequiredViewAsType(source, R.id.layout_filters, "field 'filtersLayout'", ViewGroup.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);

		target.mainContent = Utils.findRequiredViewAsType(source, R.id.container, "field 'mainContent'", CoordinatorLayout.class);
		target.expandBetsIcon = Utils.findRequiredViewAsType(source, R.id.icon_expand_bets, "field 'expandBetsIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		EventActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so a repeated call hits the check above.
		this.target = null;

		target.loader = null;
		target.swipeRefreshLayout = null;

		target.eventIcon = null;
		target.eventActorHomeText = null;
		target.eventActorAwayText = null;

		target.appBarLayout = null;

		target.eventDateTimeText = null;
		target.eventIsLiveText = null;
		target.eventStatsIcon = null;

		target.tabLayout = null;
		target.filtersLayout = null;
		target.recyclerView = null;
		target.mainContent = null;
		target.expandBetsIcon = null;

		// The base class releases its own fields last.
		super.unbind();
	}
}
