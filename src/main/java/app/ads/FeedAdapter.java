/*
 * Shows a feed of Item rows with a native ad row at every twentieth position, filled from a shared
 * nativeAds pool. Binding an ad row reuses the pooled ad at index position/20, else takes a fresh
 * one from adsManager, else reuses a random pooled ad; with none, it shows a progress layout.
 * After every bind, a main-thread task may request one extra NativeAd, which AdLoadCallback
 * appends to the pool. computeAdHeight sets the static adHeightPx that AdImageResizer uses to cap
 * ad media height.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.adapters.FavViewHolder;
import com.dralelix.jmassgati.models.firebase.Item;

import app.support.ConnectionUtil;
import app.listener.ItemActionListener;
import app.listener.ItemClickListener;
import app.util.media.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  /**
   * Static so AdImageResizer can read it; it stays 0 until computeAdHeight succeeds.
   */
  public static int adHeightPx;
  public List<Object> items=new ArrayList<>();
   /**
    * True while a single-ad request is in flight. It is set by the bind-time loader and cleared by
    * AdLoadCallback on load or error, and the loader starts no new request while it is set.
    */
   public boolean loadingAd=false;
    /**
     * Positions that already triggered a single-ad request, so binding the same position again
     * does not request another.
     */
    public List<Integer> adPositions=new ArrayList<>();
    /**
     * May be null; each use here and in AdsLoadListener checks for that first.
     */
    public NativeAdsManager adsManager;
    /**
     * Pool of ads shown in ad rows, filled by onBindViewHolder from adsManager and by
     * AdLoadCallback. An ad's index decides which ad row reuses it.
     */
    public List<NativeAd> nativeAds;
    public ItemClickListener clickHandler;
    public Boolean hasAds=false;
    public int adLoadRetries=0;
    public ItemActionListener itemListener;
    public FavViewHolder lastViewHolder;
    /**
     * Counts single ads stored by AdLoadCallback; the loader stops requesting at 3 when adsManager
     * is loaded, and at 6 otherwise.
     */
    public int adCount=0;

    public FeedAdapter(Context context, List<Object> items, ItemClickListener clickHandler) {
        this.context = context;
        this.items = items;
        this.clickHandler = clickHandler;
        // Ads are enabled by this constructor, so getItemViewType places ad rows and
        // onBindViewHolder takes the ad path.
        hasAds=true;
        nativeAds=new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(hasAds) {

            if (viewType  == 1) {
                NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
                return new AdViewHolder(adView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_row, parent, false);
                // lastViewHolder always ends up pointing to the most recently created item holder.
                lastViewHolder= new FavViewHolder(view, clickHandler);
                try {
                    lastViewHolder.listener=itemListener;

                } catch (Exception e) { }

                return lastViewHolder;
            }
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_row, parent, false);
            lastViewHolder = new FavViewHolder(view, clickHandler);
            try {
                lastViewHolder.listener = itemListener;
            } catch (Exception e) {
            }
            return lastViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, final int position) {

        int viewType=getItemViewType(position);

        if(hasAds) {
            if (viewType == 1) {
                AdViewHolder viewHolder = (AdViewHolder) rawHolder;

                NativeAd nativeAd = null;

                // Each ad row maps to one pool slot: position 0 uses index 0, 20 uses 1 and 40
                // uses 2, so a rebound row shows the same ad once its slot is filled.
                int adIdx = position/20;

                if (nativeAds.size() > adIdx) {

                    nativeAd = nativeAds.get(adIdx);
                } else {
                    if (adsManager != null && adsManager.isLoaded()) {
                        // A fresh ad is appended at the end of the pool, which matches adIdx only
                        // if the earlier slots are filled; with an empty pool, position 40's ad
                        // lands at index 0.
                        nativeAd = adsManager.nextNativeAd();
                    }

                    if (nativeAd != null && !nativeAd.isAdInvalidated()) {
                        nativeAds.add(nativeAd);

                    } else {
                        if (nativeAds.size() > 0) {
                            // A random pooled ad is reused only for a holder that is not already
                            // showing one.
                            if (!viewHolder.adLoaded) {
                                int ind = new Random().nextInt(nativeAds.size());

                                nativeAd = nativeAds.get(ind);
                            }
                        }
                    }

                }

                // Setting the Text

                viewHolder.choicesContainer.removeAllViews();
                if (nativeAd != null) {

                    viewHolder.adContainer.setVisibility(View.VISIBLE);
                    viewHolder.progressLayout.setVisibility(View.GONE);
                    viewHolder.titleView.setText(nativeAd.getAdvertiserName());
                    viewHolder.bodyView.setText(nativeAd.getAdBodyText());
                    viewHolder.socialView.setText(nativeAd.getAdSocialContext());
                    viewHolder.sponsoredView.setText("sponsored");
                    viewHolder.ctaButton.setText(nativeAd.getAdCallToAction());
                    viewHolder.ctaButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    // Add the AdChoices icon
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, viewHolder.adLayout);
                    viewHolder.choicesContainer.addView(adOptionsView, 0);

                    // Register the icon, media and CTA button to listen for clicks.

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(viewHolder.iconView);
                    clickableViews.add(viewHolder.mediaView);
                    clickableViews.add(viewHolder.ctaButton);

                    // Only the icon, media and call-to-action views are made clickable; adLayout
                    // is passed as the ad's container.
                    nativeAd.registerViewForInteraction(
                            viewHolder.adLayout,
                            viewHolder.mediaView,
                            viewHolder.iconView,
                            clickableViews);

                    // Marks the holder as showing an ad, which stops a later bind from swapping in
                    // a random pooled one.
                    viewHolder.adLoaded = true;


                    Handler handler = new Handler(Looper.getMainLooper());

                    // Posted with a 50 ms delay, so AdImageResizer runs after this bind returns
                    // and then compares the media height with adHeightPx.
                    handler.postDelayed(new AdImageResizer(this, viewHolder), 50);
                } else {
                    // With no ad available, the row shows its progress layout and is marked empty,
                    // so a later bind may fill it from the pool.
                    viewHolder.adContainer.setVisibility(View.GONE);
                    viewHolder.progressLayout.setVisibility(View.VISIBLE);
                    viewHolder.adLoaded = false;
                }

            } else {

                // Non-ad slots holding something other than an Item are left unbound.
                if (!(items.get(position) instanceof Item)) {
                    return;
                }

                FavViewHolder viewHolder = (FavViewHolder) rawHolder;
                viewHolder.listener=itemListener;

                viewHolder.bind((Item) items.get(position));

                int rand=new Random().nextInt(10);
                try {
                    YoYo.AnimationComposer animationComposer = null;

                    // rand is 0 to 9, so only 4 plays Bounce and only 9 plays BounceIn: each has a
                    // 1 in 10 chance, and 8 in 10 rows get no animation.
                    if (rand < 5 && rand > 3) {
                        animationComposer = YoYo.with(Techniques.Bounce);
                    } else if (rand < 10 && rand > 8) {
                        animationComposer = YoYo.with(Techniques.BounceIn);
                    }
                    if (animationComposer != null) {
                        animationComposer.playOn(viewHolder.itemView);
                    }
                } catch (Exception e) {

                }

            }

        } else {
            // Without ads every position is an item row, so each entry must be an Item or the cast
            // throws.
            FavViewHolder viewHolder= (FavViewHolder) rawHolder;
            viewHolder.bind((Item) items.get(position));

            int rand=new Random().nextInt(10);
            try {
                YoYo.AnimationComposer animationComposer = null;

                if (rand < 5 && rand > 3) {
                    animationComposer = YoYo.with(Techniques.Bounce);
                } else if (rand < 10 && rand > 8) {
                    animationComposer = YoYo.with(Techniques.BounceIn);
                }
                if (animationComposer != null) {
                    animationComposer.playOn(viewHolder.itemView);
                }
            } catch (Exception e) {

            }

        }


        // ads loader
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted rather than run inline, so the check runs on the main looper after this bind has
        // returned.
        handler.post(new Runnable() {
            public void run() {
                // Check if we need to load an ad


                if (hasAds && !loadingAd && (position + 1) % 21 == 0 && position >= 20 && (!adPositions.contains(position))) {

                    // Only positions 20, 41, 62, 83 and so on get here, since position + 1 must be
                    // a multiple of 21. The nested checks cap the requests: with a loaded
                    // adsManager they stop once adCount reaches 3, and otherwise they stop at 6.
                    // For example, adCount 4 continues only while adsManager is null or not
                    // loaded.
                    if ((adsManager != null && adsManager.isLoaded()) || adCount >= 6) {
                        if (adsManager == null || !adsManager.isLoaded() || adCount >= 3) {
                            return;
                        }
                    }

                    if (!ConnectionUtil.isOnline()) {
                        return;
                    }
                    // Values 4 to 9 out of 0 to 19 start a request, 6 in 20 or 30% of eligible
                    // binds. A failed draw leaves the position out of adPositions, so a later bind
                    // of it may try again.
                    int result = new Random().nextInt(20);

                    if ((result > 3 && result < 10)) {

                        Log.d("tadsLoaded", position + " :");

                        NativeAd nativeAd = new NativeAd(context, "YOUR_NATIVE_AD_PLACEMENT_ID");

                        // Set before loadAd so that later binds start no second request until
                        // AdLoadCallback clears it.
                        loadingAd = true;

                        nativeAd.setAdListener(new AdLoadCallback(FeedAdapter.this, nativeAd, position));

                        nativeAd.loadAd();
                        adPositions.add(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (!hasAds) {
            return 0;
        }

        // Positions 0, 20, 40 and so on are ad rows; the items entry at those positions is never
        // read when binding.
        return ((position % 20) == 0 ? 1 : 0);
    }



    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public View adContainer;
        public MediaView mediaView;
        public TextView titleView;
        public TextView bodyView;
        public TextView socialView;
        public TextView sponsoredView;
        public Button ctaButton;
        public MediaView iconView;
        public NativeAdLayout adLayout;
        public LinearLayout choicesContainer;
        public ProgressBar progressBar;
        public LinearLayout progressLayout;
        public boolean adLoaded;

        public AdViewHolder(NativeAdLayout adLayout) {
            super(adLayout);

            this.adLayout = adLayout;
            adContainer = adLayout.findViewById(R.id.native_ad_container);
            mediaView = (MediaView) adLayout.findViewById(R.id.native_ad_media);
            titleView = (TextView) adLayout.findViewById(R.id.native_ad_title);
            bodyView = (TextView) adLayout.findViewById(R.id.native_ad_body);
            socialView = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
            sponsoredView = (TextView) adLayout.findViewById(R.id.native_ad_sponsored_label);
            ctaButton = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
            iconView = (MediaView) adLayout.findViewById(R.id.native_ad_icon);
            choicesContainer = (LinearLayout) adLayout.findViewById(R.id.ad_choices_container);
            progressBar = (ProgressBar) adLayout.findViewById(R.id.progressBar);
            progressLayout = (LinearLayout) adLayout.findViewById(R.id.progress_layout);
            adLoaded = false;
        }
    }

    // fits a whole number of default-height ads on the screen (portrait only)
    public void computeAdHeight()
    {
        // Casting context to Activity throws when it is not one; the catch then leaves adHeightPx
        // unchanged.
        try {
            // Only portrait is handled; in landscape, adHeightPx keeps its previous value.
            if (AppUtils.getScreenOrientation((Activity)context) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Resources r = ((Activity)(context)).getResources();

                final int AD_DEFAULT_HEIGHT = r.getDimensionPixelSize(R.dimen.AD_DEFAULT_HEIGHT_DP);

                final DisplayMetrics metrics = new DisplayMetrics();

                ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // For example, a 1920 px display with a 300 px default gives num 6 and adHeightPx
                // 320, so six ads fill the height exactly. num is 0 when the default exceeds the
                // display height; the division below then throws and is swallowed.
                int num=(metrics.heightPixels / AD_DEFAULT_HEIGHT);

                adHeightPx = (metrics.heightPixels / num);

            }

        } catch (Exception e) {

        }
    }


}
