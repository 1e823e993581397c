package com.dralelix.jmassgati.adapters;

import f.f.c.m.b_2;
import f.f.c.m.m;
import f.f.c.m.u;
import f.f.c.m.v;

/**
 * Keeps the group-items copy of likes_count in step. It runs after LikeResultCallback has flipped
 * likeState, so LIKE adds 1 and NOT_LIKE subtracts 1.
 */
public class LikeCountTransaction implements u {
        public final LikeResultCallback resultCallback;

        public  LikeCountTransaction(LikeResultCallback  likeResultCallback) {
            this.resultCallback=likeResultCallback;

        }

        @Override
        public v b(m mutableData) {
            Integer currentValue = f.f.c.m.a0.a1.q.a.b(mutableData.a().getValue(), Integer.class);

            // A missing count starts at 1.
            if (currentValue == null) {
                mutableData.b(1);
            } else
            {
                mutableData.b(currentValue +(this.resultCallback.clickListener.itemViewHolder.likeState== ItemViewHolder.LikeState.NOT_LIKE?-1:1));

            }
            return new v(true, mutableData.a(), null);
        }

        @Override
        public void a(b_2 apiError, boolean b, f.f.c.m.a apiResponse) {
            //Transaction completed

        }
    }
