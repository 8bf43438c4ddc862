package ir.allanex.mygerash.rest.model;

import android.support.v4.app.FragmentActivity;

import com.google.gson.annotations.SerializedName;

import ir.allanex.mygerash.utility.Functions;

/**
 * A slide of the shop's home tab; its link, if any, opens on a tap.
 */
public class ShopSlide {
    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("link")
    String link;

    public void doAction(FragmentActivity activity) {
        if (link != null && link.trim().length() > 0) Functions.openUrl(activity, link.trim());
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
