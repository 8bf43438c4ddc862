/*
 * Holds one RSS source: a title, a site URL and an active flag. It converts to and from JSON the
 * same way AppNotification does. explodeToString writes the keys title, web_site_url and active,
 * and inplodeToItem parses into a new instance and copies it in through set.
 */
package ir.allanex.mygerash.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Modifier;

public class RssSite {
    @SerializedName("title")
    String title;
    @SerializedName("web_site_url")
    String webSiteUrl;
    @SerializedName("active")
    boolean active;

    public RssSite() {
        this.title = "";
        this.webSiteUrl = "";
        this.active = false;
    }

    public RssSite(String title, String webSiteUrl, boolean active) {
        this.title = title;
        this.webSiteUrl = webSiteUrl;
        this.active = active;
    }

    /**
     * Copies the three fields from model. A null model throws NullPointerException before any
     * field changes.
     */
    public void set(RssSite model) {
        this.title = model.getTitle();
        this.webSiteUrl = model.getWebSiteUrl();
        this.active = model.isActive();
    }

    public String getTitle() {
        return title;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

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
     * Ignores null. On a parse error, or when Gson yields null and set throws, the exception is
     * printed and the current values stay. A missing active key leaves the constructor's false.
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
