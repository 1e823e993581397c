/*
 * Binds one message row of a RecyclerView: bind fills the text, category, like count and button
 * tints from an Item, and the constructor wires each button to a handler. Handlers report through
 * the optional ItemActionListener and through the ItemClickListener, whose third argument is an
 * action code (1 decoration, 2 like, 3 copy, 6 unfavorite, 9 open). Like and decoration clicks go
 * to LikeClickListener and DecorationClickListener, which read and write this holder's public
 * fields. The holder is reused across items, so bind recomputes the like and favorite state for
 * each item.
 */
package com.dralelix.jmassgati.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dralelix.jmassgati.MsgApplication;
import com.dralelix.jmassgati.PhotoEditActivity;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.models.firebase.Item;

import app.ads.PageNumberMap;
import app.listener.ItemActionListener;
import app.listener.ItemClickListener;
import app.support.ColorUtil;
import app.support.ToastHelper;
import app.util.media.AppUtils;

import androidx.core.content.ContextCompat;

import com.google.firebase.database.FirebaseDatabase;

public class ItemViewHolder extends RecyclerView.ViewHolder {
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
    @BindView(R.id.delete)
    public ImageView delete_img;
    @BindView(R.id.renew)
    public ImageView renew_img;
    /**
     * Set by LikeClickListener on each like click and read again by LikeResultCallback for the
     * group-items update.
     */
    public FirebaseDatabase database;
    public Item item;
    public Context context;
    public View rootView;
    public PageNumberMap decorator;
    /**
     * Reset by every bind; LikeResultCallback flips it after a successful transaction, and both
     * transaction handlers take their sign from it.
     */
    public LikeState likeState = LikeState.NOT_LIKE;
    /**
     * bind stores a favorites count here, which can exceed 1; the fav handler treats any non-zero
     * value as favorite.
     */
    public int favoriteState=0;//0:not favorite   1:is favorite
    public ItemActionListener actionListener = null;

    public ItemViewHolder(View rootView, final ItemClickListener listener) {
        super(rootView);
        this.rootView=rootView;
        context = rootView.getContext();
        // Must run before any listener is attached, since it fills the button and text fields; a
        // missing view id throws here.
        ButterKnife.bind(this, rootView);

        try {
            // A font that fails to load is ignored, and the default typeface stays.
            smsCategory.setTypeface(AppUtils.loadFont(context, "amfont-Bold.otf"));
        }catch (Exception e){

        }



        btn_copy.setClickable(true);
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is not checked against NO_POSITION here, so handlers may receive
                // -1.
                if (actionListener != null) {
                    actionListener.onItemCopy(item, getAdapterPosition());

                }
                if (listener != null)
                    listener.onItemClick(item, getAdapterPosition(), 3);

            }
        });
        btn_share.setClickable(true);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onItemShare(item,getAdapterPosition());

                }
            }
        });
        btn_like.setClickable(true);
        btn_like.setOnClickListener(new LikeClickListener(this,listener));
        btn_fav.setClickable(true);
        btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured before the state changes; like the copy button, this path does not
                // check for NO_POSITION.
                int item_position = getAdapterPosition();

                // Zero means not favorite, so the item is added and marked; otherwise it is
                // removed by key.
                if(favoriteState==0){
                    MsgApplication.favorites.replaceFavorite(item.getKey(),item.getGroup_id(),item.getMessage());
                    favoriteState=1;
                    Toast toast=null;
                    try {
                        YoYo.with(Techniques.Wobble)
                                .playOn(btn_fav);
                        toast = ToastHelper.showSuccess(context, " تمت الاضـافة الى المفضله");


                    }catch(Exception e){

                    }
                    // If ToastHelper threw, toast is still null and show fails inside its own
                    // catch, so neither failure stops the tint update below.
                    try {
                        toast.show();
                    }catch (Exception e){

                    }


                }else{//-- already favorite --> remove it
                    MsgApplication.favorites.removeByKey(item.getKey());
                    favoriteState=0;
                    Toast toast=null;
                    try {
                        toast = ToastHelper.showInfo(context, "تم الحذف من المفضله");

                    }catch (Exception e){

                    }
                    try { toast.show();}catch (Exception e){}
                }
                // A favorite button is tinted black; otherwise it goes back to the group colour,
                // and only a removal is reported to the listener, with code 6.
                if( favoriteState>0){
                    btn_fav.setColorFilter( ContextCompat.getColor(context,R.color.black));
                }else{

                    int groupColor = ColorUtil.getColor(item.getGroup_id());//get default color

                    try {
                        btn_fav.setColorFilter(groupColor);
                    }catch(Exception e){
                        btn_fav.clearColorFilter();
                    }

                    if (listener != null)
                        listener.onItemClick(item, item_position, 6);

                }
            }
        });


        cardView.setClickable(true);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = getAdapterPosition();
                // Clicks that arrive while the row has no adapter position are dropped.
                if(pos==RecyclerView.NO_POSITION) return;
                if (actionListener != null) {
                    actionListener.onItemOpen(item,pos);

                }

                if (listener != null)
                    listener.onItemClick(item, pos, 9);
            }
        });
        btn_zakhrafa.setClickable(true);
        btn_zakhrafa.setOnClickListener(new DecorationClickListener(this,listener));
        btn_edit.setClickable(true);
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item != null && context != null) {
                    // The whole Item goes to the editor as a Parcelable extra under "mitem";
                    // nothing happens until bind has set item.
                    Intent intent = new Intent(context, PhotoEditActivity.class);
                    Bundle b = new Bundle();
                    b.putParcelable("mitem", item);

                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            }
        });


    }


    /**
     * Shows item in this recycled row and resets the per-item state from it; the click handlers
     * read item, so bind must run before they fire.
     */
    public void bind(Item item) {
        this.item = item;
        try{
            AppUtils.applyTextSize(rootView, TextView.class,AppUtils.getTextSize(context.getApplicationContext()));
        }catch(Exception e){

        }

        smsTxt.setText(this.item.getMessage());
        // Stays 0 if the colour or title lookup throws, and the buttons are then tinted with 0.
        int groupColor = 0;
        try {
            groupColor = ColorUtil.getColor(item.getGroup_id());
            smsCategory.setText(AppUtils.getCategoryTitle(item.getGroup_id()));
            smsCategory.setTextColor(groupColor);
        }catch(Exception e){

        }
        try {
            btn_copy.setColorFilter(groupColor);
            btn_edit.setColorFilter(groupColor);
            btn_fav.setColorFilter(groupColor);
            btn_share.setColorFilter(groupColor);
            btn_like.setColorFilter(groupColor);
        }catch(Exception e){

        }
        // Liked means the key occurs as a substring of the saved likes string, which
        // LikeResultCallback maintains.
        likeState=LikeState.NOT_LIKE;
        if(AppUtils.getItemsLikes(MsgApplication.getInstance().getApplicationContext()).contains(this.item.getKey())){
            likeState=LikeState.LIKE;
        }
        if(likeState==LikeState.LIKE) {
            btn_like.setColorFilter( ContextCompat.getColor(context,likeState==LikeState.LIKE?R.color.black:R.color.gray_xlight));
        } else {
            try {
                btn_like.setColorFilter(groupColor);

            } catch (Exception e) {
            }
        }

        int likesCount = this.item.getLikes_count();
        String likes_text=String.valueOf(likesCount);
        // Counts of 1000 or more are shown in thousands with two decimals, e.g. 1500 becomes 1.50k
        // and 1000 becomes 1.00k; String.format uses the default locale for the decimal separator.
        if(likesCount>=1000){

            double rest=((double) likesCount) / 1000;
            if      ((likesCount%1000)<=0)   likes_text=String.format( "%.2f",   rest  )+"k";
            else if ((likesCount%100)<=0)    likes_text=String.format( "%.2f",   rest  )+"k";
            else                             likes_text=String.format( "%.2f",   rest  )+"k";


        }
        likes_tv.setText(likes_text);
        try {
            // A throw here leaves favoriteState from the previously bound item and skips the fav
            // tint.
            favoriteState =MsgApplication.favorites.countByKey(this.item.getKey());

            if( favoriteState>0) {
                btn_fav.setColorFilter(ContextCompat.getColor(context, R.color.black));

            }else{
                btn_fav.setColorFilter(groupColor);

            }
        }catch (Exception e){

        }
    }

    /**
     * Current like status of the bound item; it decides whether the next like click adds or
     * removes a like.
     */
    public enum LikeState {
        LIKE,
        NOT_LIKE

    }

}
