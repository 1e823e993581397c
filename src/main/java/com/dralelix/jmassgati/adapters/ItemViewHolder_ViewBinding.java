/*
 * Finds each view the row holder needs in the row layout and stores it in the matching public
 * ItemViewHolder field. ButterKnife.bind(this, rootView) in the ItemViewHolder constructor looks
 * up a class with this name and calls this constructor with the holder and its root view, so the
 * class name and the constructor signature must stay as they are.
 */
package com.dralelix.jmassgati.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dralelix.jmassgati.R;

import butterknife.internal.Utils;

public class ItemViewHolder_ViewBinding implements Unbinder {
    public ItemViewHolder_ViewBinding(ItemViewHolder itemViewHolder, View view) {
        // findRequiredViewAsType throws IllegalStateException if an id is absent from the layout
        // or the view is not of the given class; the description string names the field in that
        // message.
        itemViewHolder.smsTxt      = Utils.findRequiredViewAsType(view, R.id.smsTxt,       "field 'smsTxt'"      , TextView.class);
        itemViewHolder.likes_tv    = Utils.findRequiredViewAsType(view, R.id.likes_tv,     "field 'likes_tv'"    , TextView.class);
        itemViewHolder.cardView    = Utils.findRequiredViewAsType(view, R.id.sms_component,"field 'cardView'"    , CardView.class);
        itemViewHolder.smsCategory = Utils.findRequiredViewAsType(view, R.id.smsCategory,   "field 'smsCategory'" , TextView.class);
        itemViewHolder.btn_share   = Utils.findRequiredViewAsType(view, R.id.btn_share,     "field 'btn_share'"   , ImageView.class);
        itemViewHolder.btn_copy    = Utils.findRequiredViewAsType(view, R.id.btn_copy,      "field 'btn_copy'"    , ImageView.class);
        itemViewHolder.btn_fav     = Utils.findRequiredViewAsType(view, R.id.btn_fav,       "field 'btn_fav'"     , ImageView.class);
        itemViewHolder.btn_edit    = Utils.findRequiredViewAsType(view, R.id.btn_edit,      "field 'btn_edit'"    , ImageView.class);
        itemViewHolder.btn_like    = Utils.findRequiredViewAsType(view, R.id.btn_like,      "field 'btn_like'"    , ImageView.class);
        itemViewHolder.btn_zakhrafa= Utils.findRequiredViewAsType(view, R.id.btn_zakhrafa,  "field 'btn_zakhrafa'", ImageView.class);
        itemViewHolder.delete_img  = Utils.findRequiredViewAsType(view, R.id.delete,        "field 'delete_img'"  , ImageView.class);
        itemViewHolder.renew_img   = Utils.findRequiredViewAsType(view, R.id.renew,         "field 'renew_img'"   , ImageView.class);


    }

    /**
     * Does nothing, so the holder's fields keep their views after unbinding.
     */
    public void unbind() {

    }
}
