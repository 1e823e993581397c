/*
 * Pages through a list of Items, building a new MessageFragment for each position the pager asks
 * for. Each fragment receives its item both as the "mitem" parcelable argument and through its
 * item field, plus the position as "pos". fragmentCache keeps the latest fragment created for each
 * position, and getCachedFragment returns it, or null for a position not yet built.
 */
package app.ads;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.feed.MessageFragment;

import com.dralelix.jmassgati.models.firebase.Item;

import java.util.HashMap;
import java.util.List;

public class PostPagerAdapter extends FragmentStatePagerAdapter {
    public List<Item> items;

    public PostPagerAdapter(FragmentManager fragmentManager, List<Item> items) {
        super(fragmentManager);
        this.items = items;
    }

    public HashMap<Integer, MessageFragment> fragmentCache = new HashMap<>();


    @Override
    public Fragment getItem(final int position) {
        final Item item = items.get(position);
        final MessageFragment mf = new MessageFragment();
        Bundle b = new Bundle();
        b.putParcelable("mitem", item);
        mf.item = item;

        try {
            // Any exception here is swallowed, including one raised when the fragment's
            // messageText field is not yet assigned.
            mf.messageText.setText(item.getMessage());
        } catch (Exception ex) {
        }
        b.putInt("pos", position);
        mf.setArguments(b);


        // Replaces any earlier fragment cached for the same position.
        fragmentCache.put(position, mf);
        return mf;

    }


    @Override
    public int getCount() {
        return items.size();
    }

    public MessageFragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }
}
