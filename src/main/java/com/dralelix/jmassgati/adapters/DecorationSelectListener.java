/*
 * Applies the picked decoration to the row's item, keeps an undecorated copy of the text, and
 * reports the change to the item listener with action code 1.
 */
package com.dralelix.jmassgati.adapters;

import android.content.DialogInterface;

import com.dralelix.jmassgati.models.firebase.Item;

import app.util.media.AppUtils;

import java.util.List;

public class DecorationSelectListener implements DialogInterface.OnClickListener{
    public final DecorationClickListener decorationClickListener;
    public final List labels;
    public DecorationSelectListener(DecorationClickListener decorationClickListener, List labels) {
        this.decorationClickListener = decorationClickListener;
        this.labels = labels;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Item item = decorationClickListener.itemViewHolder.item;
        if( item == null ) return;

        // An empty original means nothing is decorated yet, so the current text becomes the base.
        if(item.getMessage_orginal().equalsIgnoreCase(""))
            item.setMessage_orginal(item.getMessage());

        // Index i lines up with labels because the same list backs the dialog adapter; a
        // non-numeric mapped value makes valueOf throw NumberFormatException.
        int selected = Integer.valueOf(decorationClickListener.itemViewHolder.decorator.lookupNumber((String) labels.get(i)));
        // Each style starts from the original text, so styles never stack; the value 12 just
        // restores the original.
        if( selected != 12 ){
            item.setMessage(item.getMessage_orginal());
            item.setMessage(AppUtils.stylizeText(selected, item.getMessage()));
        }else{
            item.setMessage(item.getMessage_orginal());
        }
        if (decorationClickListener.listener != null)
            decorationClickListener.listener.onItemClick(item, decorationClickListener.itemViewHolder.getAdapterPosition(), 1);

    }
}
