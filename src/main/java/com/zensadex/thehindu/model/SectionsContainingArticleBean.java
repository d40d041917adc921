/*
 * Realm stores and Parceler passes one section reference of an article. analyze limits Parceler to
 * this class's own fields, so the RealmObject parent is left out.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * A section that lists the article, from the article's "sections" list.
 */
@Parcel(analyze = {SectionsContainingArticleBean.class})
public class SectionsContainingArticleBean extends RealmObject {

    // Package-private, so Parceler's generated code can read these fields directly.
    String section_id;
    String section_name;

    public String getSection_id() {
        return section_id;
    }

    public String getSection_name() {
        return section_name;
    }
}
