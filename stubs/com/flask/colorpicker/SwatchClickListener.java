// Stand-in for the colour-picker library's preview-swatch click listener (not served):
// a swatch's tag holds its index; tapping it makes that colour the one being edited.
package com.flask.colorpicker;

import android.view.View;

public class SwatchClickListener implements View.OnClickListener {

    private final ColorPickerView colorPicker;

    public SwatchClickListener(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            colorPicker.setSelectedColor((Integer) tag);
        }
    }
}
