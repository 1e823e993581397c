/*
 * Dialog button handler whose click does nothing at all; it neither dismisses the dialog nor uses
 * the activity it holds.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dralelix.jmassgati.PhotoEditActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

	public final PhotoEditActivity activity;

	public NoOpDialogListener(PhotoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}

}
