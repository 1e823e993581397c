/*
 * Writes the picked colour into the font settings of the text sticker being edited, then refreshes
 * that sticker and repaints the motion view; if no text sticker is current, the click changes
 * nothing.
 */
package app.editor.core;

import android.content.DialogInterface;

import com.dralelix.jmassgati.PhotoEditActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import stickers.core.model.entities.items.TextSticker;
import stickers.core.model.layers.TextSettings;

/**
 * OK of the colour picker: gives the selected text sticker the chosen colour and redraws it.
 */
public class ColorChosenListener implements ColorPickerClickListener {

	public final PhotoEditActivity activity;

	public ColorChosenListener(PhotoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
		TextSticker textSticker = PhotoEditActivity.getCurrentTextEntity(activity);
		if (textSticker != null) {
			((TextSettings) textSticker.layer).font.color = selectedColor;
			// This runs after the colour is set, so the refresh sees the new font colour.
			textSticker.refresh(true);
			activity.motionView.invalidate();
		}
	}

}
