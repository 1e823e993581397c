/*
 * Runs the main like-count transaction for one item and then applies its outcome on the client.
 * doTransaction moves the count by one in the direction set by the holder's current likeState.
 * onComplete clears the pending flag, adds or removes the key in the stored likes string, flips
 * likeState, adjusts the local count and notifies the item listener with code 2. It then updates
 * the group-items copy with LikeCountTransaction. position is the adapter position captured at
 * click time.
 */
package com.dralelix.jmassgati.adapters;

import com.dralelix.jmassgati.R;

import app.support.ColorUtil;
import app.support.ToastHelper;
import app.util.media.AppUtils;

import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class LikeResultCallback implements Transaction.Handler {
    public final LikeClickListener clickListener;
    public final int position;

    public  LikeResultCallback(LikeClickListener           likeClickListener,
                               int pos) {
        this.clickListener= likeClickListener;
         this.position=pos;

    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        // Firebase may call this more than once, first with the locally cached value, which can be
        // null, and again with the server value if they differ.
        Integer currentValue = mutableData.getValue(Integer.class);

        // Null starts the count at 1, a negative count is reset to 0, and otherwise NOT_LIKE adds
        // one and LIKE subtracts one; e.g. 5 with NOT_LIKE gives 6.
        if (currentValue == null) {
            mutableData.setValue(1);
        } else if (currentValue < 0) {
            mutableData.setValue(0);
        } else {
            mutableData.setValue(currentValue + (this.clickListener.itemViewHolder.likeState== ItemViewHolder.LikeState.LIKE?-1:1));

        }
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError apiError, boolean committed, DataSnapshot apiResponse) {
        // Cleared first so that every outcome, including the early returns, lets the button start
        // a new transaction.
        clickListener.requestPending=false;
        if(clickListener.itemViewHolder.context==null) return;
        //Transaction completed
        if(apiError!=null){
            // On error the local state, saved likes and counts are left unchanged, and the group
            // copy is not touched.
            try {
                clickListener.itemViewHolder.btn_like.setClickable(true);
                clickListener.itemViewHolder.btn_like.invalidate();
            }catch (Exception e){

            }
            // likeState did not flip, so the group-items copy is left as it is.
            return;

        }

        if(apiError==null) {//no error
          // A like appends ";" plus the key to the saved string; an unlike removes every
          // occurrence of the key through replaceAll, leaving its separator behind.
          AppUtils.saveLikes( this.clickListener.itemViewHolder.likeState== ItemViewHolder.LikeState.NOT_LIKE?AppUtils.getItemsLikes(this.clickListener.itemViewHolder.context.getApplicationContext())+ ";" +this.clickListener.itemViewHolder.item.getKey()
                :AppUtils.getItemsLikes(this.clickListener.itemViewHolder.context.getApplicationContext()).replaceAll(this.clickListener.itemViewHolder.item.getKey(),""),this.clickListener.itemViewHolder.context.getApplicationContext());

            if(this.clickListener.itemViewHolder.likeState== ItemViewHolder.LikeState.NOT_LIKE)
                this.clickListener.itemViewHolder.btn_like.setColorFilter(ContextCompat.getColor(this.clickListener.itemViewHolder.context, R.color.black));

           if (this.clickListener.itemViewHolder.likeState == ItemViewHolder.LikeState.NOT_LIKE) {
                this.clickListener.itemViewHolder.likeState = ItemViewHolder.LikeState.LIKE;

                   // The local count moves with the server count so that a later bind of this item
                   // shows the new number.
                   this.clickListener.itemViewHolder.item.setLikes_count(this.clickListener.itemViewHolder.item.getLikes_count()  +1);
                   if(this.clickListener.listener!=null) {
                       this.clickListener.listener.onItemClick(this.clickListener.itemViewHolder.item, position, 2);
                   }
                ToastHelper.showSuccess(this.clickListener.itemViewHolder.context,"تم إضافة إعجـابك ").show();


            } else {
                ToastHelper.showInfo(this.clickListener.itemViewHolder.context,"تم حذف إعجـابك ").show();

                this.clickListener.itemViewHolder.likeState = ItemViewHolder.LikeState.NOT_LIKE;
                try { this.clickListener.itemViewHolder.btn_like.setColorFilter(ColorUtil.getColor(this.clickListener.itemViewHolder.item.getGroup_id())); }catch (Exception e){}

                this.clickListener.itemViewHolder.item.setLikes_count(this.clickListener.itemViewHolder.item.getLikes_count() - 1);
                if (this.clickListener.listener != null) {
                    this.clickListener.listener.onItemClick(this.clickListener.itemViewHolder.item, position, 2);

                }

            }
        }


        // Runs after a successful like or unlike and reads the already flipped likeState, which is
        // why LikeCountTransaction uses the opposite sign from doTransaction above.
        try {
            DatabaseReference groupLikesRef = clickListener.itemViewHolder.database.getReference()
                    .child("group-items")
                    .child(clickListener.itemViewHolder.item.getGroup_id())
                    .child(clickListener.itemViewHolder.item.getKey())
                    .child("likes_count");
            groupLikesRef.runTransaction(new LikeCountTransaction(LikeResultCallback.this));
        }catch(Exception e){
            clickListener.requestPending=false;


       }
    }
}
