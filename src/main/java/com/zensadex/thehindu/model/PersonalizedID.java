/*
 * Realm stores each id of the feed's personalizeID list as its own row, written and read through
 * the single field.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A section id of the last news feed's personalizeID list, in the order the server sent them.
 */
public class PersonalizedID extends RealmObject {

    /**
     * As primary key, each id can be stored only once.
     */
    @PrimaryKey
    private int personalizeID;

    public int getPersonalizeID() {
        return personalizeID;
    }

    public void setPersonalizeID(int personalizeID) {
        this.personalizeID = personalizeID;
    }
}
