package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app's user. Logged in once a mobile is stored (activation stores mobile and token, login
 * stores mobile and name).
 */
public class User {
    @SerializedName("mobile")
    String mobile;
    @SerializedName("fullname")
    String fullname;
    @SerializedName("token")
    String token;

    public boolean isUserLoggedIn() {
        return mobile != null && mobile.length() > 0;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFullname() {
        return fullname;
    }

    public String getToken() {
        return token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
