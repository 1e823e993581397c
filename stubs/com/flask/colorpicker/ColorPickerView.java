// Stand-in for the colour-picker library's ColorPickerView (not served): a wheel of
// colour swatches; a touch picks hue and saturation, the lightness/alpha sliders the rest. The
// colour-selected listeners (app ItemSelectionListener) hear the colour when the finger lifts.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.widgets.selection.ItemSelectionListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerView extends View {

    /**
     * Only the flower wheel exists here; the library's enum also offers a circle wheel type.
     */
    public enum WHEEL_TYPE { FLOWER }

    /** The colours of the preview slots, and the slot being edited. */
    public Integer[] initialColors = {null, null, null, null, null};
    public int colorSelection = 0;
    /** Row of preview swatches (each holds an ImageView), or null. */
    public LinearLayout colorPreview;
    public final List<ItemSelectionListener> colorSelectedListeners = new ArrayList<>();

    private ColorWheelRenderer renderer = new ColorWheelRenderer();
    private int density = 10;
    private float hue, saturation, lightness = 1f, alpha = 1f;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        this(context, null);
    }

    /**
     * Picker attributes given in XML, such as density or wheel type, are not read here, whereas
     * the library's view takes them from attrs.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Makes color the current colour; updateText also writes it into the hex field. */
    public void setInitialColor(int color, boolean updateText) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        onColorChanged(updateText);
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.setColorPicker(this);
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.setColorPicker(this);
        slider.setColor(getSelectedColor());
    }

    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
        // The hex field is only written, never read: typing a colour into it changes nothing here,
        // whereas the library's picker listens to the field and applies a valid hex value.
        colorEdit.setText(Utils.getHexString(getSelectedColor(), alphaSlider != null));
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        onColorChanged(true);
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        onColorChanged(true);
    }

    /** Makes the colour of preview slot previewNumber the one being edited. */
    public void setSelectedColor(int previewNumber) {
        if (previewNumber < 0 || previewNumber >= initialColors.length || initialColors[previewNumber] == null) {
            return;
        }
        colorSelection = previewNumber;
        if (colorPreview != null) {
            for (int i = 0; i < colorPreview.getChildCount(); i++) {
                colorPreview.getChildAt(i).setBackgroundColor(i == previewNumber ? Color.WHITE : Color.TRANSPARENT);
            }
        }
        setInitialColor(initialColors[previewNumber], true);
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, lightness});
    }

    public Integer[] getAllColors() {
        return initialColors;
    }

    private void onColorChanged(boolean updateText) {
        int color = getSelectedColor();
        if (colorSelection < initialColors.length) {
            initialColors[colorSelection] = color;
        }
        if (lightnessSlider != null) lightnessSlider.setColor(color);
        if (alphaSlider != null) alphaSlider.setColor(color);
        if (updateText && colorEdit != null) colorEdit.setText(Utils.getHexString(color, alphaSlider != null));
        if (colorPreview != null && colorSelection < colorPreview.getChildCount()) {
            View swatch = colorPreview.getChildAt(colorSelection);
            if (swatch instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) swatch).getChildCount(); i++) {
                    View child = ((ViewGroup) swatch).getChildAt(i);
                    if (child instanceof ImageView) ((ImageView) child).setImageDrawable(new ColorDrawable(color));
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 0f;
        for (ColorWheelRenderer.ColorCircle c : renderer.layout(getWidth(), getHeight(), density)) {
            paint.setColor(Color.HSVToColor(Math.round(alpha * 255), new float[]{c.hue, c.saturation, lightness}));
            canvas.drawCircle(c.x, c.y, c.radius, paint);
            step = c.radius;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float ring = density <= 1 ? 0f : saturation * (radius / density) * (density - 1);
        double angle = Math.toRadians(hue);
        markPaint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f + (float) (Math.cos(angle) * ring),
                getHeight() / 2f - (float) (Math.sin(angle) * ring), Math.max(step, 4f), markPaint);
        if (showBorder) {
            markPaint.setColor(Color.GRAY);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - markPaint.getStrokeWidth(), markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ColorWheelRenderer.ColorCircle nearest = null;
        float best = Float.MAX_VALUE;
        for (ColorWheelRenderer.ColorCircle c : renderer.layout(getWidth(), getHeight(), density)) {
            float d = (c.x - event.getX()) * (c.x - event.getX()) + (c.y - event.getY()) * (c.y - event.getY());
            if (d < best) {
                best = d;
                nearest = c;
            }
        }
        if (nearest != null) {
            hue = nearest.hue;
            saturation = nearest.saturation;
            onColorChanged(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int color = getSelectedColor();
            for (ItemSelectionListener listener : colorSelectedListeners) {
                listener.onItemSelected(color);
            }
        }
        return true;
    }
}
