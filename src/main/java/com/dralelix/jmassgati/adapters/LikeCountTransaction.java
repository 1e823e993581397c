/*
 * Updates the copy of an item's like count under group-items after LikeResultCallback has finished
 * the main update, taking its sign from the holder's already flipped likeState.
 */
package com.dralelix.jmassgati.adapters;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class LikeCountTransaction implements Transaction.Handler {
        public final LikeResultCallback resultCallback;

        public  LikeCountTransaction(LikeResultCallback  likeResultCallback) {
            this.resultCallback=likeResultCallback;

        }

        @Override
        public Transaction.Result doTransaction(MutableData mutableData) {
            Integer currentValue = mutableData.getValue(Integer.class);

            // A missing count starts at 1; otherwise LIKE adds one and NOT_LIKE subtracts one,
            // e.g. 5 becomes 6 after a like.
            if (currentValue == null) {
                mutableData.setValue(1);
            } else
            {
                mutableData.setValue(currentValue +(this.resultCallback.clickListener.itemViewHolder.likeState== ItemViewHolder.LikeState.NOT_LIKE?-1:1));

            }
            return Transaction.success(mutableData);
        }

        /**
         * The result is ignored, so a failed group update is neither reported nor retried.
         */
        @Override
        public void onComplete(DatabaseError apiError, boolean committed, DataSnapshot apiResponse) {
            //Transaction completed

        }
    }
