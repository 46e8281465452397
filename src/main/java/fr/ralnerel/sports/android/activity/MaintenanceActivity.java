package fr.ralnerel.sports.android.activity;

import fr.ralnerel.sports.android.R;

/**
 * Blocking screen shown while the services answer HTTP 503. It works as ForbiddenActivity (back
 * ignored, a delayed retry that rechecks the configuration and returns to the splash screen once
 * the services answer again) with its own message.
 */
public class MaintenanceActivity extends ForbiddenActivity {

	@Override
	public void setContentView(int layoutResID) {
		// The layout requested by the parent is ignored; this screen always shows its own.
		super.setContentView(R.layout.activity_maintenance);
	}
}
