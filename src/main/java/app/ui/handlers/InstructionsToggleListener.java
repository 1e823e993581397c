/*
 * Checkbox listener that stores the instructions choice as "1" or "0" under SHOW_EDIT_INSTRACTIONS
 * in the default shared preferences. It also caches that preferences object in
 * AppUtils.preferences.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import app.util.media.AppUtils;
import com.dralelix.jmassgati.PhotoEditActivity;

public class InstructionsToggleListener implements CompoundButton.OnCheckedChangeListener {

	public final PhotoEditActivity activity;

	public InstructionsToggleListener(PhotoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Context context = activity.getApplicationContext();
		String value = isChecked?"1":"0";
		SharedPreferences.Editor editor = (AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(context)).edit();
		editor.putString("SHOW_EDIT_INSTRACTIONS", value);
		// commit writes synchronously, so the value is persisted before the handler returns.
		editor.commit();
	}

}
