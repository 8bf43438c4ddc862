package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * The newest version of the app that the server offers, and where its file is.
 */
public class AppVersion {
    @SerializedName("version_code")
    int versionCode;
    @SerializedName("url")
    String url;
    @SerializedName("description")
    String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
