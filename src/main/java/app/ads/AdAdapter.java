/*
 * Feeds a RecyclerView that mixes post items with two kinds of ad rows: SDK native ads at every
 * twentieth position and house app promotions for AppInfo entries. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Native ads
 * come first from the nativeAds cache, indexed by position / 20, and then from the
 * NativeAdsManager that loadAds starts. After a bind, a main-thread task may request one extra
 * single NativeAd, which AdListener2 appends to nativeAds; adRequestPending, loadedAdCount and
 * adPositions throttle those requests. MediaSizeUpdater caps media height only after
 * computeAdHeight has set the static adPixelHeight.
 */
package app.ads;

import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.dralelix.jmassgati.R;
import com.dralelix.jmassgati.adapters.ItemViewHolder;
import com.dralelix.jmassgati.models.firebase.Item;

import app.listener.ItemActionListener;
import app.listener.ItemClickListener;
import app.model.AppInfo;
import app.support.ConnectionUtil;
import app.util.media.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Pixel height of one ad row, shared by every instance. It stays 0 until computeAdHeight runs
     * in portrait, and MediaSizeUpdater leaves media height alone while it is 60 or less.
     */
    public static int adPixelHeight;


    /**
     * Holds Item posts, AppInfo promos or other objects. The constructor keeps the caller's list
     * by reference, so the caller's changes show up after a notify call.
     */
    public List<Object> items = new ArrayList<Object>();
    public Context context;
    /**
     * Cache of native ads. Slot n (position n*20) uses entry n once it exists, and AdListener2
     * also appends single-request ads here.
     */
    public List<NativeAd> nativeAds;
    /**
     * The constructor sets this to true. When it is false, every row is treated as a post and the
     * post-bind task makes no ad requests.
     */
    public Boolean adsEnabled = false;

    /**
     * Handed to every post holder on create and again on bind; it stays null until a caller sets
     * it.
     */
    public ItemActionListener callbacks;
    public ItemClickListener postListener;
    public boolean loading = false;


    /**
     * Views of the house promo layout used for AppInfo rows (view type 2).
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public View adContainer;
        public View mediaContainer;
        public LinearLayout adChoicesContainer;
        public TextView titleText;
        public TextView bodyText;
        public TextView socialContextText;
        public ImageView adImage;
        public TextView sponsoredLabel;
        public Button callToActionButton;
        public View adIcon;


        public AdViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            adContainer = itemView.findViewById(R.id.native_ad_container);
            mediaContainer = itemView.findViewById(R.id.native_ad_media);
            adImage = (ImageView) itemView.findViewById(R.id.native_ad_media_image);

            titleText = (TextView) itemView.findViewById(R.id.native_ad_title);
            bodyText = (TextView) itemView.findViewById(R.id.native_ad_body);
            socialContextText = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_sponsored_label);
            callToActionButton = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            adIcon = itemView.findViewById(R.id.native_ad_icon);
            adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
        }
    }


    /**
     * Views of the SDK native ad layout (view type 1). adLoaded records whether this holder is
     * showing an ad, which decides whether a rebind may borrow a random cached ad.
     */
    public static class MediaAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdLayout adLayout; // Use this for media ad
        public View adContainer;
        public MediaView mediaView;
        public LinearLayout adChoicesContainer;
        public TextView titleText;
        public TextView bodyText;
        public TextView socialContextText;
        public TextView sponsoredLabel;
        public Button callToActionButton;
        public MediaView iconView;
        public ProgressBar progressBar;
        public LinearLayout progressLayout;
        public boolean adLoaded = false;

        public MediaAdViewHolder(NativeAdLayout itemView) {
            super(itemView);
            adLayout = itemView;
            adContainer = itemView.findViewById(R.id.native_ad_container);
            mediaView = (MediaView) itemView.findViewById(R.id.native_ad_media);
            titleText = (TextView) itemView.findViewById(R.id.native_ad_title);
            bodyText = (TextView) itemView.findViewById(R.id.native_ad_body);
            socialContextText = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_sponsored_label);
            callToActionButton = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            iconView = (MediaView) itemView.findViewById(R.id.native_ad_icon);
            adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.progress_layout);
            adLoaded = false;
        }
    }


    /**
     * True while a single NativeAd request from the post-bind task is in flight. AdListener2
     * clears it on load or error, so at most one such request runs at a time.
     */
    public boolean adRequestPending = false;

    /**
     * Returns 0 for posts, 1 for SDK ad slots and 2 for AppInfo promos. The AppInfo test comes
     * first, so an AppInfo at position 40 is type 2, while a post at position 40 becomes an ad
     * slot and is bound as an ad.
     */
    @Override
    public int getItemViewType(int position) {

        if (!adsEnabled)
            return 0;
        if (items.size() >= position && items.get(position) instanceof AppInfo) {
            return 2;
        }
        // every 20th position shows a native ad
        return position % 20 == 0 ? 1 : 0;
    }

    /**
     * Enables ads but does not call loadAds, so manager ads arrive only after a caller invokes it.
     */
    public AdAdapter(Context context, List<Object> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.nativeAds = new ArrayList<>();
        this.postListener = listener;
        this.adsEnabled = true;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts the delayed retries that have actually run after NativeAdsManager errors.
     */
    public int failedLoads = 0;
    public NativeAdsManager adsManager;

    /**
     * Creates the manager only once; later calls return because adsManager is already set. The
     * manager is asked for 3 ads, and any exception during setup is swallowed.
     */
    public void loadAds() {
        try {
            if (adsManager != null)
                return;

            adsManager = new NativeAdsManager(context, "YOUR_PLACEMENT_ID", 3);
            adsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdError(AdError adError) {

                    try {


                        // Once six retries have run, the counter is above 5 and further errors
                        // schedule nothing.
                        if (failedLoads > 5)// limit the number of delayed reload attempts
                            return;
                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        // Retries 15 s later on the main thread, and only if the device is still
                        // online; the counter grows only when a retry actually calls loadAds.
                        uiHandler.postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      if (adsManager != null && ConnectionUtil.isOnline()) {
                                                          adsManager.loadAds();
                                                          failedLoads++;
                                                      }
                                                  }
                                              }
                                , 15000);

                    } catch (Exception e) {
                    }


                }

                @Override
                public void onAdsLoaded() {

                    try {

                        // Rebinds every row so that empty ad slots, which show their progress
                        // layout, can now pull ads through nextNativeAd.
                        notifyDataSetChanged();


                    } catch (Exception e) {
                    }

                }

            });


            adsManager.loadAds();
        } catch (Exception e) {
        }
    }

    /**
     * Count of single-request ads that AdListener2 has added. The post-bind task stops requesting
     * at 3 while the manager is loaded, or at 6 otherwise.
     */
    public int loadedAdCount = 0;
    /**
     * Positions that have already sent a single-ad request, so each position requests at most
     * once.
     */
    public List<Integer> adPositions = new ArrayList<Integer>();

    /**
     * Binds the row according to its type, then posts a main-thread task that may request one
     * extra native ad.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        int type = getItemViewType(position);
        if (adsEnabled) {
            if (type == 1) {
                if (items.get(position) instanceof AppInfo) {

                    bindAdViewHolder(baseHolder, position);
                } else {


                    NativeAd nativeAd = null;

                    MediaAdViewHolder holder = (MediaAdViewHolder) baseHolder;

                    // The slot index is position / 20. For example, position 40 is slot 2 and
                    // reuses nativeAds.get(2) when the cache holds three or more ads.
                    if (nativeAds.size() > position / 20) {
                        nativeAd = nativeAds.get(position / 20);
                    } else {
                        // Otherwise the manager's next ad is used. A valid one is appended to the
                        // cache, which keeps it for later binds.
                        if (adsManager != null && adsManager.isLoaded()) {
                            nativeAd = adsManager.nextNativeAd();
                        }

                        if (nativeAd != null && !nativeAd.isAdInvalidated()) {
                            nativeAds.add(nativeAd);
                        } else if (nativeAds.size() > 0 && !holder.adLoaded) {
                            int index = new Random().nextInt(nativeAds.size());
                            nativeAd = nativeAds.get(index);
                        }
                    }
                    // An expired ad, cached or fresh, is not bound; the slot shows its progress layout.
                    if (nativeAd != null && nativeAd.isAdInvalidated()) {
                        nativeAd = null;
                    }


                    // Holders are recycled and each bind adds a new options view, so the old one
                    // must be removed first.
                    holder.adChoicesContainer.removeAllViews();

                    if (nativeAd != null) {
                        holder.adContainer.setVisibility(View.VISIBLE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.titleText.setText(nativeAd.getAdvertiserName());
                        holder.bodyText.setText(nativeAd.getAdBodyText());
                        holder.socialContextText.setText(nativeAd.getAdSocialContext());
                        holder.sponsoredLabel.setText("sponsored");
                        holder.callToActionButton.setText(nativeAd.getAdCallToAction());
                        holder.callToActionButton.setVisibility(
                                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        AdOptionsView adChoicesView = new AdOptionsView(context, nativeAd, holder.adLayout);
                        holder.adChoicesContainer.addView(adChoicesView, 0);

                        // Register the icon, media and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(holder.iconView);
                        clickableViews.add(holder.mediaView);
                        clickableViews.add(holder.callToActionButton);
                        // Registers the layout for impressions and clicks. Only the icon, media
                        // and button are listed, so the title and body text are not clickable.
                        nativeAd.registerViewForInteraction(holder.adLayout, holder.mediaView, holder.iconView, clickableViews);

                        holder.adLoaded = true;


                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        // MediaSizeUpdater caps the media height 60 ms later on the main thread.
                        uiHandler.postDelayed(new MediaSizeUpdater(this, holder), 60);

                    } else {
                        // With no ad, the slot hides the ad and shows the progress layout. Setting
                        // adLoaded to false lets the next bind borrow a cached ad.
                        holder.adContainer.setVisibility(View.GONE);
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        holder.adLoaded = false;
                    }
                }

            } else if (type == 2) {//apps list
                this.bindAdViewHolder(baseHolder, position);
            } else {

                // Type 0 rows that do not hold an Item are left unbound.
                if (!(items.get(position) instanceof Item)) {
                    return;
                }


                ItemViewHolder holder = (ItemViewHolder) baseHolder;

                // Reassigned on every bind so that holders created before callbacks was set still
                // receive it.
                holder.actionListener = callbacks;
                holder.bind((Item) items.get(position));
                // nextInt(12) gives 0..11. Only 4 plays Bounce and only 9 plays BounceIn, so each
                // happens on 1 bind in 12.
                int val = new Random().nextInt(12);

                try {
                    if (val < 5 && val > 3) {
                        YoYo.with(Techniques.Bounce).playOn(baseHolder.itemView);
                    } else if (val < 10 && val > 8) {
                        YoYo.with(Techniques.BounceIn).playOn(baseHolder.itemView);
                    }
                } catch (Exception e) {
                }

            }
        } else {

            // With ads disabled, items must hold only Item objects, because every row is cast
            // without a check.
            ItemViewHolder holder = (ItemViewHolder) baseHolder;
            holder.bind((Item) items.get(position));
            int val = new Random().nextInt(12);

            try {
                if (val < 5 && val > 3) {
                    YoYo.with(Techniques.Bounce).playOn(baseHolder.itemView);
                } else if (val < 10 && val > 8) {
                    YoYo.with(Techniques.BounceIn).playOn(baseHolder.itemView);
                }
            } catch (Exception e) {
            }
        }

        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            int item_position = position;

            @Override
            public void run() {

                // Continues only for positions 20, 41, 62 and so on, where position + 1 is a
                // multiple of 21 and position is at least 20. It also needs no request pending and
                // no earlier request from this position.
                if (!adsEnabled || adRequestPending || (item_position + 1) % 21 != 0 || item_position < 20 || adPositions.contains(item_position))
                    return;

                // limit extra requests once enough ads have been loaded
                if ((adsManager != null && adsManager.isLoaded()) || loadedAdCount >= 6) {
                    // In effect, a request goes ahead when the manager is loaded and fewer than 3
                    // extra ads have arrived, or when it is not loaded and fewer than 6 have
                    // arrived.
                    if (adsManager == null || !adsManager.isLoaded() || loadedAdCount >= 3)
                        return;
                }

                if (!ConnectionUtil.isOnline())
                    return;

                // Only values 4..9 out of 0..19 proceed, so 6 in 20 eligible binds send a request.
                int random = new Random().nextInt(20);
                if (random <= 3 || random >= 10)
                    return;

                NativeAd mNativeAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
                // Set before loadAd so that other eligible binds skip until AdListener2 reports
                // back.
                adRequestPending = true;

                mNativeAd.setAdListener(new AdListener2(AdAdapter.this, mNativeAd));

                // Request ad loading
                mNativeAd.loadAd();

                // Recorded after sending, so rebinding this position never requests again.
                adPositions.add(item_position);
            }
        });
    }


    /**
     * Type 1 inflates native_ad_unit, whose root must be a NativeAdLayout for the cast. Type 2
     * inflates my_native_ad, and every other type gets a post row. Both branches build post
     * holders the same way, and lastHolder keeps the newest one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (adsEnabled) {
            View view;

            if (viewType == 1) {
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
                // Display the ad
                return new MediaAdViewHolder(adLayout);

            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_native_ad, parent, false);
                return new AdViewHolder(view);
            }

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_post_row, parent, false);
            // Create an instance of ViewHolder

            lastHolder = new ItemViewHolder(view, postListener);

            try {
                lastHolder.actionListener = callbacks;

            } catch (Exception e) {
            }
            return lastHolder;
        } else {

            View view;

            // Create an instance of ViewHolder
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_post_row, parent, false);

            lastHolder = new ItemViewHolder(view, postListener);

            try {
                lastHolder.actionListener = callbacks;

            } catch (Exception e) {
            }

            return lastHolder;
        }
    }

    /**
     * The most recently created post holder. Each create replaces it, so it need not be a holder
     * that is on screen.
     */
    public ItemViewHolder lastHolder;


    /**
     * Splits the screen height into whole rows at least AD_DEFAULT_HEIGHT_DP pixels tall and
     * stores the row height. For example, 1920 px with a 300 px minimum gives 1920 / 300 = 6 rows
     * (integer division, so floor changes nothing) and adPixelHeight 320. Only portrait updates
     * the value, and context must be an Activity. A screen shorter than the minimum gives 0 rows,
     * and the resulting division error is swallowed, leaving the old value.
     */
    public void computeAdHeight() {
        try {
            if (AppUtils.getScreenOrientation((Activity) context) == Configuration.ORIENTATION_PORTRAIT) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                int min_height = ((Activity) context).getResources().getDimensionPixelSize(R.dimen.AD_DEFAULT_HEIGHT_DP);

                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int rows = (int) Math.floor(displayMetrics.heightPixels / min_height);
                adPixelHeight = displayMetrics.heightPixels / rows;
            }


        } catch (Exception ex) {
        }
    }


    /**
     * Replaces a bitmap background with a copy scaled to the screen width minus 20 px. The height
     * is 200 px unless rows exceeds 50, in which case it equals rows. For example, a 1080 px width
     * with 6 rows gives 1060 x 200. Backgrounds that are not bitmaps are left as they are.
     */
    public void resizeBackground(View rootView) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        int min_height = ((Activity) context).getResources().getDimensionPixelSize(R.dimen.AD_DEFAULT_HEIGHT_DP);

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int rows = (int) Math.floor(displayMetrics.heightPixels / min_height);
        int adPixelWidth = displayMetrics.widthPixels;

        Drawable drawable = rootView.getBackground();

        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {

                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmapDrawable.mutate();

                Bitmap bitmap = bitmapDrawable.getBitmap();
                bitmap = Bitmap.createScaledBitmap(bitmap, adPixelWidth - 20, rows <= 50 ? 200 : rows, true);
                BitmapDrawable bmpDrawable = new BitmapDrawable(context.getResources(), bitmap);
                bmpDrawable.mutate();

                rootView.setBackground(bmpDrawable);

            }


        }


    }

    /**
     * Fills a promo row from the AppInfo at position: its texts, its icon and image from
     * App_Drawable_Id, and its background from App_App_Drawable_Back_Id or overlay20. It then
     * wires clicks to the app's store page. The entry must be an AppInfo and the holder an
     * AdViewHolder.
     */
    public final void bindAdViewHolder(RecyclerView.ViewHolder baseHolder, int position) {


        final AdViewHolder viewHolder = (AdViewHolder) baseHolder;
        final AppInfo appInfo = (AppInfo) items.get(position);

        viewHolder.adContainer.setVisibility(View.VISIBLE);
        viewHolder.adChoicesContainer.removeAllViews();
        // Promo rows show no ad choices, so views left by an earlier ad bind are cleared and the
        // container is hidden.
        viewHolder.adChoicesContainer.setVisibility(View.GONE);

        viewHolder.titleText.setText(appInfo.App_Name);
        viewHolder.bodyText.setText(appInfo.App_Desc);
        viewHolder.sponsoredLabel.setText("Ad");
        viewHolder.sponsoredLabel.setVisibility(View.VISIBLE);
        viewHolder.callToActionButton.setText("تنزيل");
        viewHolder.callToActionButton.setVisibility(View.VISIBLE);


        // A drawable id of 0 or less means there is no artwork. Icon and image are hidden, which
        // also skips the slide-in below.
        if (appInfo.App_Drawable_Id > 0) {
            viewHolder.adIcon.setVisibility(View.VISIBLE);
            viewHolder.adIcon.setBackgroundResource(appInfo.App_Drawable_Id);

            viewHolder.adImage.setVisibility(View.VISIBLE);
            viewHolder.adImage.setImageDrawable(ContextCompat.getDrawable(context, appInfo.App_Drawable_Id));
        } else {
            viewHolder.adIcon.setVisibility(View.GONE);

            viewHolder.adImage.setVisibility(View.GONE);

        }

        if (appInfo.App_App_Drawable_Back_Id > 0) {
            viewHolder.mediaContainer.setBackgroundResource(appInfo.App_App_Drawable_Back_Id);
            // Resize errors are swallowed on this branch only.
            try {
                resizeBackground(viewHolder.mediaContainer);
            } catch (Exception e) {
            }
        } else {
            viewHolder.mediaContainer.setBackgroundResource(R.drawable.overlay20);
            resizeBackground(viewHolder.mediaContainer);
        }

        viewHolder.callToActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button forwards to the container's handler, so both open the same store
                // page.
                viewHolder.adContainer.performClick();
            }
        });
        viewHolder.adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty package name makes the click do nothing. The market scheme is tried
                // first, and if no app handles it the web store page for the same package opens
                // instead; any other failure is swallowed.
                if (!appInfo.App_Package_Name.isEmpty()) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + appInfo.App_Package_Name);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appInfo.App_Package_Name)));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });


        // Values 11..19 (9 of 20) slide in from the right, and 0..10 from the left.
        final int randomData = new Random().nextInt(20);
        if (viewHolder.adImage.getVisibility() == View.VISIBLE) {
            // The image is hidden until the animation's onStart shows it, so it does not appear in
            // place before sliding in.
            viewHolder.adImage.setVisibility(View.GONE);


            try {
                YoYo.with(randomData > 10 ? Techniques.SlideInRight : Techniques.SlideInLeft)
                        .duration(700)
                        .delay(5)
                        .onStart(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                viewHolder.adImage.setVisibility(View.VISIBLE);
                            }
                        })
                        .playOn(viewHolder.adImage);
            } catch (Exception ex) {
            }

        }
    }


    public boolean getAdsEnabled() {
        return adsEnabled;
    }

    public synchronized void setLoading(boolean status) {
        this.loading = status;
    }
}
