package app.listener;

import com.dralelix.jmassgati.models.firebase.Item;

/**
 * A row reports a change of its item; code tells what happened (1 decorated, 2 likes/favourite
 * removed, 3 copy, 6 unfavourited, 9 card tap).
 */
public interface ItemClickListener {

    void onItemClick(Item item, int position, int code);
}
