/*
 * Binds category Items to rows. Each row gets a text size, a color derived from the item's id, a
 * round badge with the item's count, and a random bounce animation on that badge. Every bind step
 * sits in its own try block, so a failure in one still lets the later steps run.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.adapters.CatViewHolder;
import com.dralelix.jmassgati.models.firebase.Item;

import app.support.ColorUtil;
import app.ui.drawable.TextDrawable;
import app.util.media.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CatAdapter extends RecyclerView.Adapter {
    /**
     * Points to the most recently created holder and is replaced on each onCreateViewHolder call.
     */
    public CatViewHolder lastHolder;
    public List<Item> items=new ArrayList<>();

    public CatAdapter(Context context, List<Item> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CatViewHolder vh= (CatViewHolder) holder;
        Item item=items.get(position);

        // apply the configured text size to the row, at least 15
        try {
            // Sizes at or below 14 are raised to 15: a configured 12 gives 15, while 18 stays 18.
            if (AppUtils.getTextSize(vh.context.getApplicationContext()) > 14.0F) {
                AppUtils.applyTextSize(vh.itemView, TextView.class, AppUtils.getTextSize(vh.context.getApplicationContext()));
            } else {
                AppUtils.applyTextSize(vh.itemView, TextView.class, 15.0F);
            }
        } catch (Exception e) {

        }

        try {
            vh.item = item;
            vh.categoryName_txt.setText(item.getTitle());
            // The color depends only on the id, so an item keeps its color across binds; only the
            // title's use of it is random.
            int color = ColorUtil.getColor("" + item.getId());
            // Values 0 to 11 out of 0 to 19 tint the title, a 60% chance; otherwise the title is
            // black, while the divider line always takes the color.
            if (new Random().nextInt(20) < 12) {
                vh.categoryName_txt.setTextColor(color);
            } else {
                vh.categoryName_txt.setTextColor(Color.BLACK);
            }
            vh.line.setBackgroundColor(color);

            // round badge showing the item count
            TextDrawable.Builder builder = TextDrawable.builder();
            builder.bold = true;
            builder.fontSize = 45;
            builder.borderThickness = 1;
            builder.shape = new OvalShape();
            String count = item.getCount();
            builder.color = color;
            builder.text = count;
            // The badge is an oval in the item's color with the count drawn in bold, size 45 text.
            vh.countImage.setImageDrawable(new TextDrawable(builder));
        } catch (Exception e) {

        }

        int rand=new Random().nextInt(10);
        try {
            View v;
            YoYo.AnimationComposer animationComposer;

            v = vh.itemView.findViewById(R.id.countImage);
            // rand is 0 to 9, so values 0 to 4 bounce in from the left and 5 to 9 from the right,
            // an even split.
            if (rand< 5) {
                animationComposer = YoYo.with(Techniques.BounceInLeft);
            } else {
                animationComposer = YoYo.with(Techniques.BounceInRight);
            }

            animationComposer.playOn(v);
        } catch (Exception e) {

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_cat_row,parent,false);
        lastHolder= new CatViewHolder(view);

        return lastHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
