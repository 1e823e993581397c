package app.listener;

import com.dralelix.jmassgati.models.firebase.Item;

/**
 * Per-row buttons of the message lists.
 */
public interface ItemActionListener {

    /** Card tap: open the item in the pager. */
    void onItemOpen(Item item, int position);

    /** Copy button: copy the message. */
    void onItemCopy(Item item, int position);

    /** Share button: share the message. */
    void onItemShare(Item item, int position);
}
