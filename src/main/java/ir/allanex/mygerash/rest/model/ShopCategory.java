/*
 * Holds one node of the shop category tree, with its children nested under the childs key.
 */
package ir.allanex.mygerash.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

/**
 * A shop category with its sub-categories; parentId 0 is the top level.
 */
public class ShopCategory {
    @SerializedName("id")
    int id;
    @SerializedName("parent_id")
    int parentId;
    @SerializedName("title")
    String title;
    @SerializedName("image")
    String image;
    /**
     * Starts empty, so a category without a childs key gives an empty list. If the JSON sends null
     * for it, the field becomes null.
     */
    @SerializedName("childs")
    List<ShopCategory> childs = new LinkedList<>();

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<ShopCategory> getChilds() {
        return childs;
    }
}
