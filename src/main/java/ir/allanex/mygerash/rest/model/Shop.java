/*
 * Holds one shop as read from the server's JSON. Each field is mapped by its annotation's key, and
 * the class has only getters.
 */
package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A shop. State is one of "pending", "active", "reject", "edit", "delete".
 */
public class Shop {
    /**
     * A long, matching the shop id that the API calls take as a long.
     */
    @SerializedName("id")
    long id;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("shopname")
    String shopname;
    @SerializedName("state")
    String state;
    /**
     * Kept as the text the server sends; it is not parsed here.
     */
    @SerializedName("cover_color")
    String coverColor;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("icon_url")
    String iconUrl;
    /**
     * Thumbnails of the shop's item pictures. Gson leaves this null when the key is missing.
     */
    @SerializedName("items_image_urls")
    List<ShopImage> itemsImageUrls;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShopname() {
        return shopname;
    }

    public String getState() {
        return state;
    }

    public String getCoverColor() {
        return coverColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<ShopImage> getItemsImageUrls() {
        return itemsImageUrls;
    }

    /**
     * Throws for an index outside the list, or when the list is null because the key was absent.
     */
    public ShopImage getItemsImageUrl(int i) {
        return itemsImageUrls.get(i);
    }
}
