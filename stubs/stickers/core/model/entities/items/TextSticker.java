// Stand-in for the motion-view library's text entity (not served): renders its
// TextSettings' text (colour, size as a fraction of the canvas width, typeface) into a bitmap.
package stickers.core.model.entities.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import stickers.core.model.entities.Sticker;
import stickers.core.model.layers.Font;
import stickers.core.model.layers.TextSettings;
import team.uptech.motionviews.utils.FontProvider;

public class TextSticker extends Sticker {

    private final FontProvider fontProvider;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextSticker(TextSettings textSettings, int canvasWidth, int canvasHeight, FontProvider fontProvider, boolean selected) {
        super(textSettings, canvasWidth, canvasHeight, selected);
        this.fontProvider = fontProvider;
        refresh(true);
    }

    /**
     * Renders the text again after a change of text or font. With keepCenter the sticker keeps its
     * centre, otherwise its top-left corner.
     */
    public void refresh(boolean keepCenter) {
        RectF old = bitmap == null ? null : getBounds();
        TextSettings settings = (TextSettings) layer;
        Font font = settings.font;
        String text = settings.text == null ? "" : settings.text;
        textPaint.setColor(font.color);
        textPaint.setTextSize(Math.max(1f, font.size * canvasWidth));
        textPaint.setTypeface(fontProvider.getTypeface(font.typeface));
        // as wide as the longest line, wrapped at the canvas width
        int width = (int) Math.ceil(Math.min(canvasWidth, StaticLayout.getDesiredWidth(text, textPaint)));
        StaticLayout textLayout = new StaticLayout(text, textPaint, Math.max(1, width),
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        Bitmap rendered = Bitmap.createBitmap(Math.max(1, width), Math.max(1, textLayout.getHeight()), Bitmap.Config.ARGB_8888);
        textLayout.draw(new Canvas(rendered));
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = rendered;
        if (old != null && !keepCenter) {
            RectF now = getBounds();
            moveCenterTo(new PointF(old.left + now.width() / 2f, old.top + now.height() / 2f));
        }
    }
}
