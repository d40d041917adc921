/*
 * A plain value holder with a getter and a setter for each field. The analyze annotation lets
 * Parceler treat Realm's proxy subclasses as this class.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * One image of an article: its url (im), caption (ca) and second size (im_v2). Gson reads it from
 * the article's "me" list and Realm stores it as a row of its own.
 */
@Parcel(analyze = {ImageBean.class})
public class ImageBean extends RealmObject {

    String im;
    String ca;
    String im_v2;

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public String getIm_v2() {
        return im_v2;
    }

    public void setIm_v2(String im_v2) {
        this.im_v2 = im_v2;
    }
}
