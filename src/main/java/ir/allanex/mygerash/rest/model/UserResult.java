package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * The login answer: a result with the user's record.
 */
public class UserResult extends Result {
    @SerializedName("user")
    User user;

    public User getUser() {
        return user;
    }
}
