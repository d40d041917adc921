/*
 * Carries one image's im, ca and im_v2 strings between screens inside an ArticleDetail's parcel.
 * The three fields are set once and only read afterwards.
 */
package com.zensadex.thehindu.model.databasemodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of an ArticleDetail: url, caption and second size.
 */
public class ImageData implements Parcelable {

    private String im;
    private String ca;
    private String im_v2;

    public ImageData(String im, String ca, String im_v2) {
        this.im = im;
        this.ca = ca;
        this.im_v2 = im_v2;
    }

    /**
     * Reads im, ca and im_v2 in the order writeToParcel wrote them. A null string comes back as
     * null.
     */
    protected ImageData(Parcel in) {
        im = in.readString();
        ca = in.readString();
        im_v2 = in.readString();
    }

    /**
     * ArticleDetail's reader passes this CREATOR to createTypedArrayList to rebuild its image
     * list.
     */
    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };

    public String getIm() {
        return im;
    }

    public String getCa() {
        return ca;
    }

    public String getIm_v2() {
        return im_v2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(im);
        dest.writeString(ca);
        dest.writeString(im_v2);
    }
}
