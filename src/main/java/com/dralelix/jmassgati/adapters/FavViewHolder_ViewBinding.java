package com.dralelix.jmassgati.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dralelix.jmassgati.R;

import e.b.a;

public class FavViewHolder_ViewBinding implements Unbinder {
    public FavViewHolder_ViewBinding(FavViewHolder favViewHolder, View view) {
        favViewHolder.smsTxt = a.b(view, R.id.smsTxt, "field 'smsTxt'", TextView.class);
        favViewHolder.likes_tv = a.b(view, R.id.likes_tv, "field 'likes_tv'", TextView.class);
        favViewHolder.cardView = a.b(view, R.id.sms_component, "field 'cardView'", CardView.class);
        favViewHolder.smsCategory = a.b(view, R.id.smsCategory, "field 'smsCategory'", TextView.class);
        favViewHolder.btn_share = a.b(view, R.id.btn_share, "field 'btn_share'", ImageView.class);
        favViewHolder.btn_copy = a.b(view, R.id.btn_copy, "field 'btn_copy'", ImageView.class);
        favViewHolder.btn_fav = a.b(view, R.id.btn_fav, "field 'btn_fav'", ImageView.class);
        favViewHolder.btn_edit = a.b(view, R.id.btn_edit, "field 'btn_edit'", ImageView.class);
        favViewHolder.btn_like = a.b(view, R.id.btn_like, "field 'btn_like'", ImageView.class);
        favViewHolder.btn_zakhrafa = a.b(view, R.id.btn_zakhrafa, "field 'btn_zakhrafa'", ImageView.class);
    }
}
