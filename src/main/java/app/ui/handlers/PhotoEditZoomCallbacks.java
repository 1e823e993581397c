package app.ui.handlers;

import com.dralelix.jmassgati.PhotoEditActivity;

import app.widgets.selection.ItemSelectionListener;

public class PhotoEditZoomCallbacks implements ItemSelectionListener {
    public final PhotoEditActivity activity;

    public PhotoEditZoomCallbacks(PhotoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Selection events are ignored; the colour is neither stored nor forwarded.
     */
    @Override
    public void onItemSelected(int color) {
    }

}
