// Stand-in for the motion-view library's image entity (not served): a bitmap fitted
// into the canvas.
package stickers.core.model.entities.items;

import android.graphics.Bitmap;

import stickers.core.model.entities.Sticker;
import stickers.core.model.layers.MotionParams;

public class ImageSticker extends Sticker {

    public ImageSticker(MotionParams layer, Bitmap bitmap, int canvasWidth, int canvasHeight, boolean selected) {
        super(layer, canvasWidth, canvasHeight, selected);
        this.bitmap = bitmap;
    }

    @Override
    protected float getFitScale() {
        return Math.min(canvasWidth / (float) getWidth(), canvasHeight / (float) getHeight());
    }
}
