/*
 * Carries one section's id and name inside an ArticleDetail parcel. There are no getters; nothing
 * in this class reads the fields except writeToParcel.
 */
package com.zensadex.thehindu.model.databasemodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A section that lists an ArticleDetail.
 */
public class SectionsSubsection implements Parcelable {

    private String section_id;
    private String section_name;

    public SectionsSubsection(String section_id, String section_name) {
        this.section_id = section_id;
        this.section_name = section_name;
    }

    /**
     * Must read section_id and then section_name, matching the order writeToParcel uses.
     */
    protected SectionsSubsection(Parcel in) {
        section_id = in.readString();
        section_name = in.readString();
    }

    /**
     * ArticleDetail's reader passes this CREATOR to createTypedArrayList to rebuild its sections
     * list.
     */
    public static final Creator<SectionsSubsection> CREATOR = new Creator<SectionsSubsection>() {
        @Override
        public SectionsSubsection createFromParcel(Parcel in) {
            return new SectionsSubsection(in);
        }

        @Override
        public SectionsSubsection[] newArray(int size) {
            return new SectionsSubsection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(section_id);
        dest.writeString(section_name);
    }
}
