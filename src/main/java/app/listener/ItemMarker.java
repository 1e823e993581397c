package app.listener;

/**
 * Marker type of HomeKeyWatcher.callback: while one is set, home presses are flagged.
 */
public interface ItemMarker {
}
