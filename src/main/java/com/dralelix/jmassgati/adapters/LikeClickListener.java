/*
 * Starts a like or unlike for the row's item when the like button is clicked: it checks the row
 * position and connectivity, then runs a Firebase transaction on items/<key>/likes_count with a
 * LikeResultCallback, which finishes the update.
 */
package com.dralelix.jmassgati.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralelix.jmassgati.R;

import app.listener.ItemClickListener;
import app.support.ConnectionUtil;
import app.support.ToastHelper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class LikeClickListener implements View.OnClickListener {

   // true while a likes transaction is running
   public boolean requestPending;
    public final ItemViewHolder itemViewHolder;
    public final ItemClickListener listener;
    public LikeClickListener(ItemViewHolder itemViewHolder, final ItemClickListener listener) {
        this.itemViewHolder =itemViewHolder;
        this.listener = listener;
        this.requestPending = false;

    }

    @Override
    public void onClick(View view) {
        int position = this.itemViewHolder.getAdapterPosition();
        if(position==RecyclerView.NO_POSITION) return;
        // Offline clicks show an error toast and change nothing.
        if (!ConnectionUtil.isOnline()) {
            ToastHelper.showError(this.itemViewHolder.context, this.itemViewHolder.context.getResources().getString(R.string.set_bad_conn)).show();
            return;
        }
        // Clicks during a running transaction are ignored; LikeResultCallback.onComplete clears
        // the flag.
        if(requestPending) return;
        try {
            requestPending = true;
            this.itemViewHolder.database = FirebaseDatabase.getInstance();
            DatabaseReference likesRef = this.itemViewHolder.database.getReference().child("items").child(this.itemViewHolder.item.getKey()).child("likes_count");
            likesRef.runTransaction(new LikeResultCallback(LikeClickListener.this,position));
        }catch (Exception e) {
            // If building the reference throws, for example because item is null, the flag is
            // cleared so later clicks still work.
            requestPending = false;
        }
    }
}
