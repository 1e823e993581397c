/*
 * Dialog button handler for an exit prompt. The positive button dismisses the dialog, clears the
 * activity's resumed flag, sets the shared adBlocked flag, finishes the activity and kills the
 * current process. The negative button only dismisses the dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.os.Process;

import com.dralelix.jmassgati.MainActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;

	public ExitDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE :

				dialog.dismiss();
				try {
					activity.resumed = false;
					MainActivity.adBlocked = true;
					activity.finish();
					Process.killProcess(Process.myPid());
				} catch (Exception e) {
					// If any step above throws, finishing the activity is tried once more, and a
					// second failure is swallowed.
					try {
						activity.finish();
					} catch (Exception e1) {

					}
				}
				break;

			case DialogInterface.BUTTON_NEGATIVE :
				dialog.dismiss();
				break;
			default :
				break;
		}

	}

}
