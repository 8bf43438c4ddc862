/*
 * Holds a title, content, date and image URL as strings, which is the shape the news and
 * server-notification checks pass to displayNotification. Three static converters map RSS channel
 * items, NewsItem lists and NotificationItem lists into this shape. A JSON round trip lets one
 * instance travel as text: explodeToString writes it, and inplodeToItem reads it back into an
 * existing object through set.
 */
package ir.allanex.mygerash.model;

import com.crazyhitty.chdev.ks.rssmanager.Channel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import ir.allanex.mygerash.rest.model.NotificationItem;

import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class AppNotification {

    /**
     * These SerializedName keys (title, content, date, image_url) are the JSON names that
     * explodeToString writes and inplodeToItem reads. Changing a key breaks reading JSON written
     * with the old one, while renaming the Java field does not.
     */
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("date")
    String date;
    @SerializedName("image_url")
    String imageUrl;

    /**
     * Every field starts as an empty string. When Gson builds an instance through this no-argument
     * constructor, a key missing from the JSON therefore stays "" rather than null.
     */
    public AppNotification() {
        this.title = "";
        this.content = "";
        this.date = "";
        this.imageUrl = "";
    }

    public AppNotification(String title, String content, String date, String imageUrl) {
        this.title = title;
        this.content = content;
        this.date = date;
        this.imageUrl = imageUrl;
    }

    /**
     * Returns a new LinkedList with one entry per item, in the input's order, taking the date from
     * getFixedDate. A null list gives an empty list, not null; the other two converters behave the
     * same way.
     */
    public static List<AppNotification> convertFeedItems(List<Channel.Item> rssItems) {
        List<AppNotification> appNotifications = new LinkedList<>();
        if (rssItems == null)
            return appNotifications;
        for (Channel.Item rssItem : rssItems) {
            AppNotification appNotification = new AppNotification(rssItem.getTitle(), rssItem.getContent(), rssItem.getFixedDate(), rssItem.getImage());
            appNotifications.add(appNotification);
        }
        return appNotifications;
    }

    public static List<AppNotification> convertNewsItems(List<NewsItem> rssItems) {
        List<AppNotification> appNotifications = new LinkedList<>();
        if (rssItems == null)
            return appNotifications;
        for (NewsItem rssItem : rssItems) {
            AppNotification appNotification = new AppNotification(rssItem.getTitle(), rssItem.getContent(), rssItem.getDate(), rssItem.getImage());
            appNotifications.add(appNotification);
        }
        return appNotifications;
    }

    public static List<AppNotification> convertNotificationItems(List<NotificationItem> notificationItems) {
        List<AppNotification> appNotifications = new LinkedList<>();
        if (notificationItems == null)
            return appNotifications;
        for (NotificationItem notificationItem : notificationItems) {
            AppNotification appNotification = new AppNotification(
                    notificationItem.getTitle(),
                    notificationItem.getContent(),
                    notificationItem.getDate(),
                    notificationItem.getImageUrl()
            );
            appNotifications.add(appNotification);
        }
        return appNotifications;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Copies all four fields from item. A null argument throws NullPointerException.
     */
    public void set(AppNotification item) {
        this.title = item.getTitle();
        this.content = item.getContent();
        this.date = item.getDate();
        this.imageUrl = item.getImageUrl();
    }

    /**
     * Serializes with Gson, skipping final, transient and static fields and writing null fields as
     * JSON null. For example, a fresh instance gives
     * {"title":"","content":"","date":"","image_url":""}. Any exception is printed and "" is
     * returned.
     */
    public String explodeToString() {

        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
        try {
            return gson.toJson(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * A null string is ignored. Gson builds a fresh instance of the runtime class, and set copies
     * its four fields into this one. If parsing throws, or returns null so that set throws on its
     * first read, the exception is printed and this object keeps its old values.
     */
    public void inplodeToItem(String json) {
        if (json == null)
            return;
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
        try {
            this.set(gson.fromJson(json, getClass()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
