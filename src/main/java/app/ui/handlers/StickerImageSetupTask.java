/*
 * Runnable that adds a text sticker built from path to the photo editor. The activity's static
 * createTextEntity produces the text settings, and the sticker is sized to the motion view and
 * given the activity's font loader. The view then places the sticker, after which it is moved
 * upward, refreshed and marked selected.
 */
package app.ui.handlers;

import android.graphics.PointF;

import com.dralelix.jmassgati.PhotoEditActivity;

import stickers.core.model.layers.TextSettings;
import stickers.core.model.entities.items.TextSticker;

public class StickerImageSetupTask implements Runnable {
    public final PhotoEditActivity activity;
    public final String path;

    @Override
    public void run() {
        TextSettings textSettings = PhotoEditActivity.createTextEntity(activity, path);

        TextSticker sticker = new TextSticker(
                textSettings,
                activity.motionView.getWidth(),
                activity.motionView.getHeight(),
                activity.fontLoader,
                false
        );

        activity.motionView.addEntityAndPosition(sticker);
        PointF center = sticker.getCenter();
        // Halving y halves the centre's distance from the top edge while x stays put; for example,
        // a centre at y 800 moves to 400.
        center.y = center.y * 0.5F;
        sticker.moveCenterTo(center);
        activity.motionView.invalidate();
        sticker.refresh(true);
        sticker.selected = true;
    }

    public StickerImageSetupTask(PhotoEditActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}
