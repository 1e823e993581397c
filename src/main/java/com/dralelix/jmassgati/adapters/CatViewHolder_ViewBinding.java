/*
 * Fills each @BindView field of CatViewHolder from the given view by resource id. findRequiredView
 * and findRequiredViewAsType throw if a view is missing or of the wrong type. unbind does nothing,
 * so the fields keep their views.
 */
package com.dralelix.jmassgati.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dralelix.jmassgati.R;

import butterknife.internal.Utils;

public class CatViewHolder_ViewBinding implements Unbinder {
    public CatViewHolder_ViewBinding(CatViewHolder catViewHolder, View view) {
        catViewHolder.cardView = Utils.findRequiredViewAsType(view, R.id.category_component, "field 'cardView'", CardView.class);
        catViewHolder.categoryName_txt = Utils.findRequiredViewAsType(view, R.id.categoryName_txt, "field 'categoryName_txt'", TextView.class);
        catViewHolder.sms_count_txt = Utils.findRequiredViewAsType(view, R.id.sms_count, "field 'sms_count_txt'", TextView.class);
        catViewHolder.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
        catViewHolder.countImage = Utils.findRequiredViewAsType(view, R.id.countImage, "field 'countImage'", ImageView.class);
    }

    public void unbind() {
    }
}
