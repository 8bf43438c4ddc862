/*
 * Wraps the thumbnail address of one picture, as read from the server's JSON.
 */
package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

public class ShopImage {
    @SerializedName("thumbnail")
    String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}
