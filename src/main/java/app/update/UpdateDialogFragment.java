package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dralelix.jmassgati.R;

import app.util.media.AppUtils;

/**
 * Confirmation dialog for an update. The user can't dismiss it, so the update button is the only
 * way out. The host activity must implement YesNoListener; onAttach enforces this.
 */
public class UpdateDialogFragment extends DialogFragment {

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks. */
    public interface YesNoListener {
        public void onUpdateConfirmed();
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Blocks back-press and outside taps on the fragment's dialog, so the only exit is the
        // positive button.
        setCancelable(false);

        String msg = getActivity().getString(R.string.update_dialog_msg);

        // A non-empty stored update message replaces the default text.
        if(!AppUtils.getUpdateMessage(getActivity().getBaseContext()).equalsIgnoreCase("")){
            msg = AppUtils.getUpdateMessage(getActivity().getBaseContext());
        }

        // Build the dialog and set up the button click handler
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                // Set the dialog title
                builder.setTitle(R.string.update_dialog_title)
                .setIcon(R.drawable.jlogo)
                .setMessage(msg)
                .setPositiveButton(R.string.update_button, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                               // This cast can't fail, because onAttach already rejected any host
                               // that doesn't implement YesNoListener.
                               UpdateDialogFragment.YesNoListener activity = (UpdateDialogFragment.YesNoListener) getActivity();
                               activity.onUpdateConfirmed();
                           }
                       });

        builder.setCancelable(false);
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement YesNoListener
        if (activity instanceof UpdateDialogFragment.YesNoListener) {
            return;
        }

        // Otherwise, we're in trouble
        throw new ClassCastException(activity.toString()
                + " must implement YesNoListener");
    }
}
