/*
 * Card in the favourites list. The constructor binds the views, hides the like button, the like
 * count and btn_zakhrafa, turns the fav button into a trash button, and wires the clicks. Copy,
 * share and card taps go to listener, which is null unless a caller sets it, so these taps do
 * nothing until then. The trash tap deletes the entry from MsgApplication.favorites and reports it
 * to callback with code 2. bind fills the text, category label, color and text size, and must run
 * before any click uses item.
 */
package com.dralelix.jmassgati.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelix.jmassgati.MsgApplication;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.models.firebase.Item;

import app.listener.ItemActionListener;
import app.listener.ItemClickListener;
import app.support.ColorUtil;
import app.support.ToastHelper;
import app.util.media.AppUtils;

/**
 * Favourites card. The fav button removes the entry here instead of adding it.
 */
public class FavViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.smsTxt)
    public TextView smsTxt;

    @BindView(R.id.likes_tv)
    public TextView likes_tv;

    @BindView(R.id.sms_component)
    public CardView cardView;

    @BindView(R.id.smsCategory)
    public TextView smsCategory;

    @BindView(R.id.btn_share)
    public ImageView btn_share;

    @BindView(R.id.btn_copy)
    public ImageView btn_copy;

    @BindView(R.id.btn_fav)
    public ImageView btn_fav;

    @BindView(R.id.btn_edit)
    public ImageView btn_edit;

    @BindView(R.id.btn_like)
    public ImageView btn_like;

    @BindView(R.id.btn_zakhrafa)
    public ImageView btn_zakhrafa;

    public ItemClickListener callback;
    public Context context;
    public Item item;
    /**
     * Null by default; each click handler checks it before forwarding.
     */
    public ItemActionListener listener = null;

    public View itemView;

    public FavViewHolder(View itemView, ItemClickListener callback) {
        super(itemView);
        this.callback = callback;
        this.itemView = itemView;
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);

        try {
            smsCategory.setTypeface(AppUtils.loadFont(context, "amfont-Bold.otf"));
        } catch (Exception e) {
        }

        this.btn_like.setVisibility(View.GONE);
        this.likes_tv.setVisibility(View.GONE);
        // The fav button gets a trash icon here because this card deletes the favourite.
        this.btn_fav.setImageResource(R.drawable.ic_action_trash);

        this.btn_copy.setClickable(true);
        this.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) while the row is being removed or
                    // laid out.
                    listener.onItemCopy(item, getAdapterPosition());
                }
            }
        });

        this.btn_share.setClickable(true);
        this.btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (listener != null)
                    listener.onItemShare(item, getAdapterPosition());
            }
        });


        this.btn_fav.setClickable(true);
        this.btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Removes by key, shows an info toast, then reports code 2 so the owner can
                    // drop the row; an exception at any step skips the steps after it.
                    MsgApplication.favorites.removeByKey(item.getKey());
                    ToastHelper.showInfo(context, "تم الحذف من المفضله").show();

                    // callback may be null, in which case the row is deleted from storage but no
                    // one is told.
                    if (callback != null)
                        callback.onItemClick(item, getAdapterPosition(), 2);
                } catch (Exception e) {
                }

            }
        });


        this.cardView.setClickable(true);
        this.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemOpen(item, getAdapterPosition());
                }
            }
        });


        btn_zakhrafa.setVisibility(View.GONE);
    }

    public void bind(Item item) {

        try {
            // Applies the size from AppUtils.getTextSize to the TextView views under this card on
            // every bind, because recycled rows keep their earlier sizes.
            AppUtils.applyTextSize(itemView, TextView.class, AppUtils.getTextSize(context.getApplicationContext()));
        } catch (Exception e) {
        }
        this.item = item;
        this.smsTxt.setText(this.item.getMessage());

        try {
            // If either lookup throws, the category label keeps whatever text and color an earlier
            // bind left on this recycled view.
            smsCategory.setText(AppUtils.getCategoryTitle(this.item.getGroup_id()));
            int colorCode = ColorUtil.getColor(this.item.getGroup_id());
            smsCategory.setTextColor(colorCode);
        } catch (Exception e) {
        }
    }
}
