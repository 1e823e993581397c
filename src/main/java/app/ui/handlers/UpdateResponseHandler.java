/*
 * Realtime Database listener for update settings. Each child that is present is copied as a string
 * into the default shared preferences. The stored update version is then compared with 21 to
 * choose between the update dialog, a warning toast or neither, and show_my_ads is stored as a
 * boolean last. Each write reassigns AppUtils.preferences to the default preferences, so that
 * shared field tracks the latest instance. Cancellation is ignored.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import app.util.media.AppUtils;
import app.support.ToastHelper;
import com.dralelix.jmassgati.MainActivity;
import com.dralelix.jmassgati.MsgApplication;

/**
 * Copies update settings from the server response into default shared preferences, then shows the
 * update dialog or a warning toast.
 */
public class UpdateResponseHandler implements ValueEventListener {

	public final MainActivity activity;

	public UpdateResponseHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataChange(DataSnapshot response) {
		// With a null response or value, nothing is stored and settingsReceived stays unchanged.
		if (response == null || response.getValue() == null) {
			return;
		}
		// The flag is set before any child is read, so it stays 1 even if a later parse throws.
		MsgApplication.settingsReceived = 1;
		// A child that is absent leaves the previously stored value in place, so the checks below
		// can act on values from an earlier response.
		if(response.hasChild("ads_duration")) {
			Context context = activity.getBaseContext();
			// The value is parsed as an int before storing, so a non-numeric value throws and
			// skips every later step; a valid value is stored as its decimal string, for example
			// "30".
			int duration = Integer.parseInt(response.child("ads_duration").getValue().toString());
			SharedPreferences.Editor editor = (AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(context)).edit();
			editor.putString("ADS_DURATION", String.valueOf(duration));
			editor.commit();
		}
		// Server keys and preference keys differ: version_code goes to update_version,
		// version_name to update_version_name, force_upgrade to is_update_necessary and
		// upgrade_msg to update_msg.
		if(response.hasChild("version_code")) {
			Context context = activity.getBaseContext();
			String versionCode = response.child("version_code").getValue().toString();
			SharedPreferences.Editor editor = (AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(context)).edit();
			editor.putString("update_version", versionCode);
			editor.commit();
		}
		if(response.hasChild("version_name")) {
			Context context = activity.getBaseContext();
			String versionName = response.child("version_name").getValue().toString();
			SharedPreferences.Editor editor = (AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(context)).edit();
			editor.putString("update_version_name", versionName);
			editor.commit();
		}
		// Later, any stored value other than "0" (compared case-insensitively) counts as a forced
		// upgrade, for example "1" or "true".
		if(response.hasChild("force_upgrade")) {
			Context context = activity.getBaseContext();
			String forceUpgrade = response.child("force_upgrade").getValue().toString();
			SharedPreferences.Editor editor = (AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(context)).edit();
			editor.putString("is_update_necessary", forceUpgrade);
			editor.commit();
		}
		if(response.hasChild("upgrade_msg")) {
			Context context = activity.getBaseContext();
			String upgradeMessage = response.child("upgrade_msg").getValue().toString();
			SharedPreferences.Editor editor = (AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(context)).edit();
			editor.putString("update_msg", upgradeMessage);
			editor.commit();
		}

		// If the stored update version is above 21 and an upgrade is forced, the update dialog
		// is shown and show_my_ads is never stored.
		if(Integer.parseInt(AppUtils.getUpdateVersion(activity.getBaseContext())) > Integer.parseInt("21")
				&& !(AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()))
						.getString("is_update_necessary", "0").equalsIgnoreCase("0")){
			MainActivity.showUpdateDialog(activity);
			return;
		}
		// This line is reached when the version is at most 21 or no upgrade is forced; only a
		// version above 21 shows the message toast. For example, version 25 with
		// is_update_necessary "0" shows the toast and then goes on to store show_my_ads.
		if(Integer.parseInt(AppUtils.getUpdateVersion(activity.getBaseContext())) > Integer.parseInt("21"))
			ToastHelper.showWarningMedium(activity.getBaseContext(), AppUtils.getUpdateMessage(activity.getBaseContext())).show();
		if(response.hasChild("show_my_ads")) {
			Context context = activity.getApplicationContext();
			// Only the integer 1 gives true; any other integer stores false, and non-numeric text
			// throws. The key is used with exactly this casing.
			boolean showMyAds = Integer.parseInt(response.child("show_my_ads").getValue().toString()) == 1;
			SharedPreferences.Editor editor = (AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(context)).edit();
			editor.putBoolean("ShOW_MY_ADS", showMyAds);
			editor.commit();
		}
	}

	@Override
	public void onCancelled(DatabaseError error) {
		// Always ignore!!
	}

}
