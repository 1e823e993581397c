package com.dralelix.jmassgati.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelix.jmassgati.ItemsActivity;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.models.firebase.Item;

import f.f.c.m.b_2;
import f.f.c.m.g_2;
import f.f.c.m.j_2;
import f.f.c.m.o;
import f.f.c.m.w;
import app.util.media.a;

import app.support.ConnectionUtil;

/**
 * Category card. A tap starts a query for the group's items and then opens ItemsActivity for the
 * category.
 */
public class CatViewHolder extends RecyclerView.z {

    @BindView(R.id.category_component)
    public CardView cardView;

    @BindView(R.id.countImage)
    public ImageView countImage;

    @BindView(R.id.line)
    public View line;

    @BindView(R.id.categoryName_txt)
    public TextView categoryName_txt;

    @BindView(R.id.sms_count)
    public TextView sms_count_txt;

    public Context context;
    public Item item;
    public View itemView;

    public g_2 query;
    public o itemQuery;
    public j_2 database;

    public CatViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        context = itemView.getContext();

        ButterKnife.a(this, itemView);

        this.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both the query and the delayed intent read item, so item must be assigned
                    // before the card can be tapped.
                    loadGroupItems(item.getId());
                } catch (Exception e) {
                }
                // Opens the screen 400 ms after the query starts. The screen does not wait for the
                // query's result.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(context, ItemsActivity.class);
                        Bundle b = new Bundle();
                        // ItemsActivity reads "mitem". "cat" carries the same item's id.
                        b.putParcelable("mitem", item);
                        b.putString("cat", item.getId());
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                }, 400);
            }
        });
        try {
            categoryName_txt.setTypeface(a.q(context));
        }catch (Exception e){}
    }

    // Queries up to 50 items of the group before the items screen opens.
    public void loadGroupItems(String gkey) {
        // Without a connection nothing is queried. The screen still opens.
        if (!ConnectionUtil.isConnected()) {
            return;
        }
        try {
            database = j_2.a();
            query = database.b().j("group-items").j(gkey);
            itemQuery = query.g().f(50);
            try {
                itemQuery.d(true);
            } catch (Exception e) {
            }
            itemQuery.a(new w() {
                @Override
                public void a(b_2 error) {
                }

                @Override
                public void b(f.f.c.m.a snapshot) {
                    // The snapshot's d() is called and its return value is not used.
                    if (snapshot != null) {
                        snapshot.d();
                    }
                }
            });
        }
        catch (Exception e){}
    }
}
