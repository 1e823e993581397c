/*
 * Paints a filled shape, then an optional border stroke in a shade 10% darker than the fill, then
 * one line of centred text. The constructor copies the Builder's fields into paints and final
 * fields; only the Builder's shape stays shared with the drawable. Text size is worked out from
 * the current bounds on each draw unless a fixed size was set.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape filled with a colour, with a darker border and a text centred on it (CatAdapter's count
 * badge). Configure a Builder from builder() and pass it to the constructor.
 */
public class TextDrawable extends ShapeDrawable {

    public static class Builder {
        public String text = "";
        public int color = Color.GRAY;
        public int textColor = Color.WHITE;
        public int borderThickness = 0;
        /**
         * Any negative value means half the shorter side of the bounds, worked out at draw time.
         */
        public int fontSize = -1;
        public boolean bold = false;
        public Shape shape = new RectShape();
    }

    public static Builder builder() {
        return new Builder();
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;
    private final int borderThickness;

    public TextDrawable(Builder builder) {
        super(builder.shape);
        // A null text becomes empty, so drawText never receives null.
        text = builder.text == null ? "" : builder.text;
        fontSize = builder.fontSize;
        borderThickness = builder.borderThickness;
        getPaint().setColor(builder.color);

        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // the border is the fill colour, darkened
        borderPaint.setColor(Color.rgb((int) (Color.red(builder.color) * 0.9f),
                (int) (Color.green(builder.color) * 0.9f), (int) (Color.blue(builder.color) * 0.9f)));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        if (borderThickness > 0) {
            int save = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            // Shrinking the shape by the thickness and shifting it by half keeps the centred
            // stroke inside the bounds: 100x100 bounds with thickness 4 draw a 96x96 shape at
            // offset 2, and its stroke spans 0 to 100.
            getShape().resize(bounds.width() - borderThickness, bounds.height() - borderThickness);
            canvas.translate(borderThickness / 2f, borderThickness / 2f);
            getShape().draw(canvas, borderPaint);
            // Restores the full size so the next super.draw fills the whole bounds again.
            getShape().resize(bounds.width(), bounds.height());
            canvas.restoreToCount(save);
        }
        // Bounds of 48x32 with no fixed size give text 16 px high.
        textPaint.setTextSize(fontSize < 0 ? Math.min(bounds.width(), bounds.height()) / 2f : fontSize);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs' vertical extent is centred on the bounds.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.centerX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // No intrinsic size, so the drawable takes whatever bounds its holder gives it.
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }
}
