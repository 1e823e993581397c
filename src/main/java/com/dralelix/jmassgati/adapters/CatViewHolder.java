/*
 * Row for one category in a list. A tap on the card starts a Firebase listener on the category's
 * latest 50 entries, then 400 ms later opens ItemsActivity with the Item parcelled under "mitem"
 * and its id under "cat". The adapter must set item before the card can be tapped. ButterKnife
 * fills the view fields in the constructor, before any listener uses them.
 */
package com.dralelix.jmassgati.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelix.jmassgati.ItemsActivity;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.models.firebase.Item;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import app.util.media.AppUtils;

import app.support.ConnectionUtil;

public class CatViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category_component)
    public CardView cardView;

    @BindView(R.id.countImage)
    public ImageView countImage;

    @BindView(R.id.line)
    public View line;

    @BindView(R.id.categoryName_txt)
    public TextView categoryName_txt;

    @BindView(R.id.sms_count)
    public TextView sms_count_txt;

    public Context context;
    /**
     * Assigned from outside this class; the click handler reads it for both the query key and the
     * intent extras.
     */
    public Item item;
    public View itemView;

    public DatabaseReference query;
    public Query itemQuery;
    public FirebaseDatabase database;

    public CatViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        context = itemView.getContext();

        // Must run before the listener setup below, because cardView is null until it is bound.
        ButterKnife.bind(this, itemView);

        this.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Query failures are swallowed so that the items screen still opens.
                    loadGroupItems(item.getId());
                } catch (Exception e) {
                }
                // The 400 ms delay gives the query a head start before ItemsActivity starts; the
                // Handler uses the main looper of the click thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(context, ItemsActivity.class);
                        Bundle b = new Bundle();
                        // These keys are the ones ItemsActivity and its fragment read from the
                        // extras.
                        b.putParcelable("mitem", item);
                        b.putString("cat", item.getId());
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                }, 400);
            }
        });
        try {
            categoryName_txt.setTypeface(AppUtils.getRegularTypeface(context));
        }catch (Exception e){}
    }

    // Queries up to 50 items of the group before the items screen opens.
    public void loadGroupItems(String gkey) {
        // When offline, no query is started, but the delayed screen launch still happens.
        if (!ConnectionUtil.isOnline()) {
            return;
        }
        try {
            database = FirebaseDatabase.getInstance();
            query = database.getReference().child("group-items").child(gkey);
            // The path is group-items/<gkey>; ordering by key with limitToLast(50) keeps the 50
            // highest keys, for example the newest 50 of 120 entries.
            itemQuery = query.orderByKey().limitToLast(50);
            try {
                // keepSynced keeps this query's data cached locally, with the persistence enabled
                // in MsgApplication.
                itemQuery.keepSynced(true);
            } catch (Exception e) {
            }
            itemQuery.addValueEventListener(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The snapshot's getValue() is called and its return value is not used.
                    if (snapshot != null) {
                        snapshot.getValue();
                    }
                }
            });
        }
        catch (Exception e){}
    }
}
