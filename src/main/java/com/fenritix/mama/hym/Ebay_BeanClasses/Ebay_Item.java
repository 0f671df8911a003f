/*
 * Maps one eBay item for Gson. Every field is a list because the JSON wraps even single values in
 * arrays: "title":["Lamp"] becomes a one-element list. Any key missing from the JSON leaves its
 * list null, so each getter may return null, and callers must check before reading.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ebay_Item {

    @SerializedName("title")
    @Expose
    private List<String> title;

    @SerializedName("viewItemURL")
    @Expose
    private List<String> viewItemURL;

    @SerializedName("galleryURL")
    @Expose
    private List<String> galleryURL;

    @SerializedName("pictureURLSuperSize")
    @Expose
    private List<String> pictureURLSuperSize;

    @SerializedName("sellingStatus")
    @Expose
    private List<Search_Sellingstatus> sellingStatus;

    public List<String> getTitle() {
        return title;
    }

    public List<String> getViewItemURL() {
        return viewItemURL;
    }

    public List<String> getGalleryURL() {
        return galleryURL;
    }

    public List<String> getPictureURLSuperSize() {
        return pictureURLSuperSize;
    }

    public List<Search_Sellingstatus> getSellingStatus() {
        return sellingStatus;
    }

}
