/*
 * Dialog list handler that restyles a text sticker. The ornament loader maps the chosen entry to a
 * number, AppUtils.stylizeText rewrites the text with that number, and then the sticker is
 * refreshed and the motion view redrawn.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.util.media.AppUtils;
import com.dralelix.jmassgati.PhotoEditActivity;

import stickers.core.model.layers.TextSettings;
import stickers.core.model.entities.items.TextSticker;

import java.util.List;

public class FilterChoiceListener implements DialogInterface.OnClickListener {

	public final PhotoEditActivity activity;
	public final List items;
	public final TextSticker sticker;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The looked-up value must be a decimal integer string; anything else makes parseInt throw
		// NumberFormatException before the sticker is touched.
		int key = Integer.parseInt(activity.ornamentLoader.lookupNumber((String) items.get(which)));
		// Key 12 styles the activity item's message, not the sticker's current text; every other
		// key styles whatever text the sticker holds now.
		if (key != 12) {
			((TextSettings) sticker.layer).text = AppUtils.stylizeText(
					key,
					((TextSettings) sticker.layer).text
			);
		} else {
			((TextSettings) sticker.layer).text = AppUtils.stylizeText(
					key,
					activity.item.getMessage()
			);
		}
		sticker.refresh(true);
		activity.motionView.invalidate();
	}

	public FilterChoiceListener(PhotoEditActivity activity, List items, TextSticker sticker) {
		this.activity = activity;
		this.items = items;
		this.sticker = sticker;
	}
}
