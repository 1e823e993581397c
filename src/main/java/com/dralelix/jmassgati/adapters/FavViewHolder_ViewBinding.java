/*
 * Fills the ten @BindView fields of FavViewHolder from the given view by resource id. Some field
 * names differ from their ids: cardView comes from sms_component, and smsCategory and smsTxt keep
 * their id names. findRequiredView and findRequiredViewAsType throw when a view is missing or has
 * the wrong type, so the card layout must contain every id, including btn_like, likes_tv and
 * btn_zakhrafa, even though the holder hides them. unbind clears nothing, so the fields keep their
 * views.
 */
package com.dralelix.jmassgati.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dralelix.jmassgati.R;

import butterknife.internal.Utils;

public class FavViewHolder_ViewBinding implements Unbinder {
    public FavViewHolder_ViewBinding(FavViewHolder favViewHolder, View view) {
        favViewHolder.smsTxt = Utils.findRequiredViewAsType(view, R.id.smsTxt, "field 'smsTxt'", TextView.class);
        favViewHolder.likes_tv = Utils.findRequiredViewAsType(view, R.id.likes_tv, "field 'likes_tv'", TextView.class);
        favViewHolder.cardView = Utils.findRequiredViewAsType(view, R.id.sms_component, "field 'cardView'", CardView.class);
        favViewHolder.smsCategory = Utils.findRequiredViewAsType(view, R.id.smsCategory, "field 'smsCategory'", TextView.class);
        favViewHolder.btn_share = Utils.findRequiredViewAsType(view, R.id.btn_share, "field 'btn_share'", ImageView.class);
        favViewHolder.btn_copy = Utils.findRequiredViewAsType(view, R.id.btn_copy, "field 'btn_copy'", ImageView.class);
        favViewHolder.btn_fav = Utils.findRequiredViewAsType(view, R.id.btn_fav, "field 'btn_fav'", ImageView.class);
        favViewHolder.btn_edit = Utils.findRequiredViewAsType(view, R.id.btn_edit, "field 'btn_edit'", ImageView.class);
        favViewHolder.btn_like = Utils.findRequiredViewAsType(view, R.id.btn_like, "field 'btn_like'", ImageView.class);
        favViewHolder.btn_zakhrafa = Utils.findRequiredViewAsType(view, R.id.btn_zakhrafa, "field 'btn_zakhrafa'", ImageView.class);
    }

    public void unbind() {
    }
}
