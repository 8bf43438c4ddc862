package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * A notification sent by the server; its content is HTML when isHtml is set.
 */
public class NotificationItem {
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("date")
    String date;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("is_html")
    boolean html;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isHtml() {
        return html;
    }
}
