/*
 * Dialog button handler that closes the dialog whichever button is pressed; the activity it holds
 * is never read here.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dralelix.jmassgati.PhotoEditActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

	public final PhotoEditActivity activity;

	public DismissDialogListener(PhotoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
