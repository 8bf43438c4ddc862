package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an action: status "1" is success, message is shown to the user and tag
 * carries a returned value (a token, a ticket tag, a version).
 */
public class Result {
    @SerializedName("status")
    String status;
    @SerializedName("message")
    String message;
    @SerializedName("tag")
    String tag;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }
}
