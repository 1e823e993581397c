package app.widgets.selection;

/**
 * Hears the colour picker's selection: onItemSelected gets the colour the user picked on the wheel.
 */
public interface ItemSelectionListener {

	void onItemSelected(int color);

}
