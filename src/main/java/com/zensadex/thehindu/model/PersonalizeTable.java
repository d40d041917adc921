/*
 * Realm keeps one row per personalized section, built with the full constructor from a
 * home.personalize entry. Only the id and name can be read back; the priorities and type are
 * stored but have no getters.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A section whose articles make up the home news feed, from the section list's home.personalize.
 */
public class PersonalizeTable extends RealmObject {

    /**
     * As primary key, secId allows at most one row per section.
     */
    @PrimaryKey
    private int secId;
    private int homePriority;
    private int overridePriority;
    private String secName;
    private String type;

    public PersonalizeTable() {
    }

    public PersonalizeTable(int secId, int homePriority, int overridePriority, String secName, String type) {
        this.secId = secId;
        this.homePriority = homePriority;
        this.overridePriority = overridePriority;
        this.secName = secName;
        this.type = type;
    }

    public int getSecId() {
        return secId;
    }

    public String getSecName() {
        return secName;
    }
}
