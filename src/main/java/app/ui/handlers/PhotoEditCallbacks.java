/*
 * AdapterCallback that declares no methods of its own and only keeps a reference to the photo
 * editor activity.
 */
package app.ui.handlers;

import com.dralelix.jmassgati.PhotoEditActivity;

import app.widgets.selection.callbacks.AdapterCallback;

public class PhotoEditCallbacks implements AdapterCallback {
    public final PhotoEditActivity activity;

    public PhotoEditCallbacks(PhotoEditActivity activity) {
        this.activity = activity;
    }

}
