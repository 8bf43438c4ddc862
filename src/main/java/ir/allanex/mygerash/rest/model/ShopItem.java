/*
 * Holds one shop item as read from the server's JSON. Helpers turn its price, view count and
 * pictures into values ready for display.
 */
package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An item of a shop, with its pictures and its shop's contact details. Price type is "mablagh" (an
 * amount in price), "tavafoqi" (negotiable) or "moaveze" (exchange).
 */
public class ShopItem {
    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("price_type")
    String priceType;
    /**
     * A long, so amounts beyond the int range still fit.
     */
    @SerializedName("price")
    long price;
    @SerializedName("views")
    int views;
    @SerializedName("state")
    String state;
    @SerializedName("category_id")
    int categoryId;
    @SerializedName("images")
    List<ShopImage> images;
    @SerializedName("phone")
    String phone;
    @SerializedName("email")
    String email;
    @SerializedName("website")
    String website;
    @SerializedName("telegram")
    String telegram;
    @SerializedName("instagram")
    String instagram;
    @SerializedName("address")
    String address;

    /**
     * Picks the label from priceType. The negotiable and exchange types get fixed words. Any other
     * value, including the amount type or null, shows the number with the currency word; for
     * example, price 25000 gives 25000 followed by that word.
     */
    public String getFixedPrice() {
        if ("tavafoqi".equals(priceType)) return "توافقی";
        if ("moaveze".equals(priceType)) return "معاوضه";
        // Digits stay Latin here; convertEnglishNumberToPersian can turn them into Persian digits.
        return price + " تومان";
    }

    public String getFixedViews() {
        // Plain decimal text with no digit grouping.
        return String.valueOf(views);
    }

    /**
     * The first picture's thumbnail, or null for an item without pictures.
     */
    public String getMainThumbnailUrl() {
        // Both checks are needed: a missing images key leaves null, and an empty array leaves an
        // empty list.
        return images == null || images.isEmpty() ? null : images.get(0).getThumbnail();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPriceType() {
        return priceType;
    }

    public long getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<ShopImage> getImages() {
        return images;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getAddress() {
        return address;
    }
}
