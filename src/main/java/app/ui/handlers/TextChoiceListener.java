/*
 * Dialog list handler that sets the typeface name of the current text sticker to the chosen entry,
 * then refreshes the sticker and redraws the motion view. With no current text sticker, the click
 * does nothing.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dralelix.jmassgati.PhotoEditActivity;

import stickers.core.model.layers.TextSettings;
import stickers.core.model.entities.items.TextSticker;

import java.util.List;

public class TextChoiceListener implements DialogInterface.OnClickListener {

	public final PhotoEditActivity activity;
	public final List items;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TextSticker textSticker = PhotoEditActivity.getCurrentTextEntity(activity);
		if (textSticker != null) {
			((TextSettings) textSticker.layer).font.typeface = (String) items.get(which);
			textSticker.refresh(true);
			activity.motionView.invalidate();
		}
	}

	public TextChoiceListener(PhotoEditActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

}
