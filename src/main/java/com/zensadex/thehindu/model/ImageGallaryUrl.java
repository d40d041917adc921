/*
 * An immutable carrier that lets gallery images travel between screens as Parcelable extras. The
 * constructor fills four strings, writeToParcel writes them, and CREATOR rebuilds an instance
 * through the Parcel constructor.
 */
package com.zensadex.thehindu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image handed to the image gallery screen: url, caption, article title and second size.
 */
public class ImageGallaryUrl implements Parcelable {

    private String im;
    private String ca;
    private String title;
    private String im_v2;

    public ImageGallaryUrl(String im, String ca, String title, String im_v2) {
        this.im = im;
        this.ca = ca;
        this.title = title;
        this.im_v2 = im_v2;
    }

    /**
     * Reads in the same order that writeToParcel writes: im, ca, title, im_v2. Changing one order
     * without the other swaps values between fields.
     */
    protected ImageGallaryUrl(Parcel in) {
        im = in.readString();
        ca = in.readString();
        title = in.readString();
        im_v2 = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays.
     */
    public static final Creator<ImageGallaryUrl> CREATOR = new Creator<ImageGallaryUrl>() {
        @Override
        public ImageGallaryUrl createFromParcel(Parcel in) {
            return new ImageGallaryUrl(in);
        }

        @Override
        public ImageGallaryUrl[] newArray(int size) {
            return new ImageGallaryUrl[size];
        }
    };

    public String getIm() {
        return im;
    }

    public String getCa() {
        return ca;
    }

    public String getTitle() {
        return title;
    }

    public String getIm_v2() {
        return im_v2;
    }

    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(im);
        dest.writeString(ca);
        dest.writeString(title);
        dest.writeString(im_v2);
    }
}
