/*
 * Opens the decoration picker for a row: each click builds a label map from the app resources,
 * lists its labels in an alert dialog, and passes the choice to a DecorationSelectListener, which
 * reads the map back from the shared ItemViewHolder.
 */
package com.dralelix.jmassgati.adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.PageNumberAdapter;
import app.ads.PageNumberMap;
import app.listener.ItemClickListener;

import java.util.List;

public class DecorationClickListener implements View.OnClickListener{
    public final ItemViewHolder itemViewHolder;
    public final ItemClickListener listener;

    public DecorationClickListener(ItemViewHolder itemViewHolder, final ItemClickListener listener) {
        this.itemViewHolder = itemViewHolder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        try {
            if( itemViewHolder.context == null || itemViewHolder.item == null) return;
            // Stored on the holder before the dialog shows, since the select listener reads
            // holder.decorator without checking it.
            itemViewHolder.decorator         = new PageNumberMap(itemViewHolder.context.getResources());
            final List<String> labels        = itemViewHolder.decorator.sortedLabels;
            PageNumberAdapter adapter        = new PageNumberAdapter(itemViewHolder.context, labels, itemViewHolder.decorator);
            AlertDialog.Builder builder      = new AlertDialog.Builder(itemViewHolder.context);
            builder.setTitle("اختر الزخــرفه ...");
            DecorationSelectListener selectListener = new DecorationSelectListener(DecorationClickListener.this,labels);
            builder.setAdapter(adapter, selectListener);
            // An exception anywhere above is swallowed, so the click then just shows nothing.
            builder.show();
        } catch (Exception e){
        }
    }
}
