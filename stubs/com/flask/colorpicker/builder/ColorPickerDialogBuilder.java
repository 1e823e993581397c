// Stand-in for the colour-picker library's ColorPickerDialogBuilder (not served):
// holds the AlertDialog.Builder and the parts of the picker dialog that the caller assembles
// (wheel, sliders, hex field, preview row).
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerDialogBuilder {

    public final AlertDialog.Builder builder;
    /** The dialog's content: the wheel, then whatever parts are added below it. */
    public final LinearLayout pickerContainer;
    public final ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;
    public boolean isLightnessSliderEnabled = true;
    public boolean isAlphaSliderEnabled = false;
    public boolean isBorderEnabled = true;
    public boolean isColorEditEnabled = false;
    public boolean isPreviewEnabled = false;
    /** How many preview slots are shown. */
    public int pickerCount = 1;
    /** The starting colours, one per preview slot. */
    public final Integer[] initialColor = {null, null, null, null, null};

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        Context themed = builder.getContext();
        int padding = (int) (16 * themed.getResources().getDisplayMetrics().density);
        pickerContainer = new LinearLayout(themed);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        pickerContainer.setPadding(padding, padding, padding, 0);
        colorPickerView = new ColorPickerView(themed);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    /** The OK button: hands the picked colour and all slot colours to the listener. */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickListener.onClick(dialog, colorPickerView.getSelectedColor(), colorPickerView.getAllColors());
            }
        });
        return this;
    }

    public static int getDimensionAsPx(Context context, int dimenRes) {
        return (int) (context.getResources().getDimension(dimenRes) + 0.5f);
    }

    /** Index of the last filled slot, or null when none is filled. */
    public Integer getStartOffset(Integer[] colors) {
        Integer start = null;
        for (int i = 0; i < colors.length && colors[i] != null; i++) {
            start = i;
        }
        return start;
    }

    /** The colour of the last filled slot, or white (-1) when none is filled. */
    public int getStartColor(Integer[] colors) {
        Integer start = getStartOffset(colors);
        return start == null ? -1 : colors[start];
    }
}
