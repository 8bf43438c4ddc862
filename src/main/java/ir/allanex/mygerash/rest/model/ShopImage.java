package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

public class ShopImage {
    @SerializedName("url")
    String url;
    @SerializedName("thumbnail")
    String thumbnail;

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
