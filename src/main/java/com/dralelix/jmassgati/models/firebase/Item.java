/*
 * Carries one record through Firebase Realtime Database mapping, Android bundles and the
 * favourites list. Firebase reads and writes it through its public fields and getters, skipping
 * members marked @Exclude and ignoring unknown keys, while toMap builds a separate, smaller map
 * for writes. Parcel support writes thirty fields in a fixed order in writeToParcel and reads them
 * back in the same order in Item(Parcel), so the two must change together. Dates come from two
 * sources: create_date holds device time in milliseconds, while getDateCreated and getTimestamp
 * hand Firebase the server timestamp placeholder.
 */
package com.dralelix.jmassgati.models.firebase;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.ServerValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The basic item structure using parcelable, this class is used when launching activities , passing bundles, reading to database etc..
 */
@IgnoreExtraProperties
@Keep
public class Item implements Parcelable {
    /**
     * Lets Bundle and Parcel rebuild items, such as the list put under "mitems" with
     * putParcelableArrayList; each element is read through Item(Parcel).
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
    public String user_id;
    public String comp_id;
    public String group_id;
    public Uri uri = null;
    /**
     * images and images_uris start as empty lists and are not parcelled, so every unparcelled Item
     * has them empty.
     */
    public List<String> images = new ArrayList<>();
    public List<String> images_uris = new ArrayList<>();

    public boolean hasComplain = false;

    public long comments_count = 0;

    public String image_url;
    public String currency;
    public String from_date;
    public String to_date;
    public String privacy;
    public String thumb_url;
    public String id;
    public String count;
    public String message;
    public String message_orginal;
    public String item_code;
    public String is_active;
    /**
     * Excluded from Firebase and not parcelled, so it is 0 in every new or unparcelled Item.
     */
    @Exclude
    public int selected = 0;

    /**
     * Holds what Firebase read back for dateCreated; when null, getDateCreated supplies the server
     * placeholder instead. Not parcelled.
     */
    public HashMap<String, Object> dateCreated;
    @Exclude
    public long timestamp;
    public String key;
    public int likes_count = 0;
    //item details
    public double price;
    public double latitude;
    public double longitude;
    public int isfav = 0;

    /**
     * Boxed, yet writeToParcel and the date text in toMap unbox it, so it needs a value; each
     * constructor here sets one.
     */
    public Long create_date;

    /**
     * Not parcelled, so it is null after an Item comes back from a Bundle.
     */
    public String is_premium;
    public String title;
    public int icon;
    public String desc;

    public long watchersCount = 0;

    /**
     * Defaults used when the favourites list builds items: empty message texts, group "0" and
     * create_date now, while title, user_id and comp_id stay null.
     */
    public Item() {
        message = "";
        group_id = "0";
        message_orginal = "";
        create_date = new Date().getTime();
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch shifts every later read. Fields
     * not in the parcel keep their initial values.
     */
    public Item(Parcel in) {
        title = in.readString();
        key = in.readString();
        icon = in.readInt();
        desc = in.readString();
        price = in.readDouble();
        currency = in.readString();
        user_id = in.readString();
        comp_id = in.readString();
        group_id = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        latitude = in.readDouble();
        longitude = in.readDouble();
        likes_count = in.readInt();
        comments_count = in.readLong();
        item_code = in.readString();
        privacy = in.readString();
        is_active = in.readString();
        from_date = in.readString();
        to_date = in.readString();
        image_url = in.readString();
        thumb_url = in.readString();
        id = in.readString();
        count = in.readString();
        message = in.readString();
        message_orginal = in.readString();
        isfav = in.readInt();
        create_date = in.readLong();
        timestamp = in.readLong();

        watchersCount = in.readLong();

        hasComplain = in.readByte() != 0;
    }

    /**
     * Sets only title, icon, desc and create_date; unlike the constructors below, user_id, comp_id
     * and group_id stay null.
     */
    public Item(String title, int icon, String desc) {
        this.title = title;
        this.icon = icon;
        this.desc = desc;
        this.create_date = new Date().getTime();
    }

    /**
     * Same as above plus uri, with user_id, comp_id and group_id set to "0".
     */
    public Item(String title, int icon, String desc, Uri uri) {
        this.title = title;
        this.icon = icon;
        this.desc = desc;
        this.uri = uri;
        this.comp_id = "0";
        this.group_id = "0";
        this.user_id = "0";
        this.create_date = new Date().getTime();
    }

    public Item(String title, String desc, double price, String currency) {
        this.title = title;
        this.currency = currency;
        this.desc = desc;
        this.price = price;
        this.comp_id = "0";
        this.group_id = "0";
        this.user_id = "0";
        this.create_date = new Date().getTime();
    }

    public Item(String title, String desc, double price, String currency, ArrayList<String> images) {
        this.title = title;
        this.currency = currency;
        this.desc = desc;
        this.price = price;
        this.comp_id = "0";
        this.group_id = "0";
        this.user_id = "0";
        // Stores the caller's list itself, so later changes to that list show up in this item.
        this.images = images;
        this.create_date = new Date().getTime();
    }

    public Item(String title, int icon, String desc, double price) {
        this.title = title;
        this.icon = icon;
        this.desc = desc;
        this.price = price;
        this.comp_id = "0";
        this.group_id = "0";
        this.user_id = "0";
        this.create_date = new Date().getTime();
    }

    @Exclude
    public Map<String, Object> toMap() {
        // Builds a write map of eight fields plus createdDateText; title, desc, price, images and
        // the rest are left out.
        HashMap<String, Object> result = new HashMap<>();
        result.put("message", getMessage());
        result.put("group_id", getGroup_id());
        result.put("create_date", create_date);
        result.put("likes_count", getLikes_count());
        result.put("key", getKey());
        result.put("watchersCount", watchersCount);
        result.put("comments_count", getComments_count());
        result.put("hasComplain", hasComplain);

        try {
            // Formats create_date in UTC with milliseconds and a numeric zone, so 0 gives
            // 1970-01-01T00:00:00.000+0000. Locale.ENGLISH keeps the digits Latin whatever the
            // device locale. If formatting throws, for example on a null create_date, the map is
            // returned without createdDateText.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = simpleDateFormat.format(new java.util.Date(create_date));

            result.put("createdDateText", dateString);
        } catch (Exception exception) {
            // do nothing
        }
        return result;
    }

    @Exclude
    public List<String> getImages() {
        return images;
    }

    @Exclude
    public void setImages(List<String> images) {
        this.images = images;
    }

    @Exclude
    public List<String> getImages_uris() {
        return images_uris;
    }

    @Exclude
    public void setImages_uris(List<String> images_uris) {
        this.images_uris = images_uris;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;

    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public long getComments_count() {
        return comments_count;
    }

    public void setComments_count(long comments_count) {
        this.comments_count = comments_count;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getMessage_orginal() {
        return message_orginal;
    }

    public void setMessage_orginal(String message_orginal) {
        this.message_orginal = message_orginal;
    }

    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }

    public String getIs_premium() {
        return is_premium;
    }

    public void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }

    public long getCreate_date() {
        return this.create_date;
    }

    public void setCreate_date(long dateCreated) {
        this.create_date = dateCreated;
    }

    public Map<String, String> getTimestamp() {
        // Does not return the timestamp field: ServerValue.TIMESTAMP is a placeholder that the
        // database replaces with its own clock time when the object is written.
        return ServerValue.TIMESTAMP;
    }

    public HashMap<String, Object> getDateCreated() {
        // Returns the stored map when one was read; otherwise a new map with "date" set to the
        // server placeholder, so an item written without a date gets server time there.
        if (dateCreated != null)
            return dateCreated;
        HashMap<String, Object> mTimestampCreated = new HashMap<>();
        mTimestampCreated.put("date", ServerValue.TIMESTAMP);
        return mTimestampCreated;
    }

    @Exclude
    public long getDateCreatedLong() {
        // Returns 0 when dateCreated is null, has no "date" entry, or holds a non-Long there, such
        // as the placeholder map itself; the NullPointerException or ClassCastException lands in
        // the catch.
        try {
            return (long) dateCreated.get("date");
        } catch (Exception exception) {
            return 0;
        }
    }

    @Exclude
    public long getTimestampLong() {
        return timestamp;
    }

    public long getWatchersCount() {
        return watchersCount;
    }

    public void setWatchersCount(long watchersCount) {
        this.watchersCount = watchersCount;
    }


    public boolean isHasComplain() {
        return hasComplain;
    }

    public void setHasComplain(boolean hasComplain) {
        this.hasComplain = hasComplain;
    }

    @Exclude
    public int getSelected() {
        return selected;
    }

    @Exclude
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Returns title, so an item made with the no-argument constructor gives null.
        return getTitle();
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the written fields, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format that Item(Parcel) reads; add or move fields in both places.
        // images, images_uris, selected, dateCreated and is_premium are not written.
        dest.writeString(this.title);
        dest.writeString(this.key);
        dest.writeInt(this.icon);
        dest.writeString(this.desc);
        dest.writeDouble(this.price);
        dest.writeString(this.currency);
        dest.writeString(this.user_id);
        dest.writeString(this.comp_id);
        dest.writeString(this.group_id);
        // writeParcelable records the Uri's class along with its data, and a null uri is read back
        // as null.
        dest.writeParcelable(this.uri, flags);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.likes_count);
        dest.writeLong(this.comments_count);
        dest.writeString(this.item_code);
        dest.writeString(this.privacy);
        dest.writeString(this.is_active);
        dest.writeString(this.from_date);
        dest.writeString(this.to_date);
        dest.writeString(this.image_url);
        dest.writeString(this.thumb_url);
        dest.writeString(this.id);
        dest.writeString(this.count);
        dest.writeString(this.message);
        dest.writeString(this.message_orginal);
        dest.writeInt(this.isfav);
        // Unboxes create_date, so a null value here throws instead of writing.
        dest.writeLong(this.create_date);

        dest.writeLong(this.timestamp);
        dest.writeLong(this.watchersCount);


        // The boolean is stored as one byte, 1 or 0; Item(Parcel) treats any nonzero byte as true.
        dest.writeByte(hasComplain ? (byte) 1 : (byte) 0);

    }
}
