/*
 * Holds the shop home tab's data from one server answer: the slides, plus the top and latest shops
 * and items. Each list is mapped by its JSON key.
 */
package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Everything the shop's home tab shows, from one call.
 */
public class ShopMain {
    /**
     * Any list whose key is missing from the JSON stays null.
     */
    @SerializedName("slides")
    List<ShopSlide> slides;
    @SerializedName("top_shops")
    List<Shop> topShops;
    @SerializedName("top_items")
    List<ShopItem> topItems;
    @SerializedName("last_shops")
    List<Shop> lastShops;
    @SerializedName("last_items")
    List<ShopItem> lastItems;

    public List<ShopSlide> getSlides() {
        return slides;
    }

    public List<Shop> getTopShops() {
        return topShops;
    }

    public List<ShopItem> getTopItems() {
        return topItems;
    }

    public List<Shop> getLastShops() {
        return lastShops;
    }

    public List<ShopItem> getLastItems() {
        return lastItems;
    }
}
