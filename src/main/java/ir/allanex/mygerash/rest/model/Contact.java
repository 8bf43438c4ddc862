/*
 * Holds one contact ticket as read from the server's JSON; each field maps to the key in its
 * annotation.
 */
package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * A contact-us ticket. Status: 0 waiting, 1 answered, 2 reviewed.
 */
public class Contact {
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("date")
    String date;
    /**
     * A numeric code; the class comment gives what each value means.
     */
    @SerializedName("status")
    int status;
    @SerializedName("answer")
    String answer;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public String getAnswer() {
        return answer;
    }
}
