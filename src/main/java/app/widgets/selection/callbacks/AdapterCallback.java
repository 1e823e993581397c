package app.widgets.selection.callbacks;

/**
 * Marker for the editor's callback holders; it declares no methods.
 */
public interface AdapterCallback {
}
