/*
 * Realm keeps one row per widget section, copied from a home.widget entry through the full
 * constructor. The id, parent id, name and type can be read back; the two priorities are stored
 * without getters.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A section shown as a widget on the home feed, from the section list's home.widget.
 */
public class WidgetsTable extends RealmObject {

    @PrimaryKey
    private int secId;
    private int parentSecId;
    private int homePriority;
    private int overridePriority;
    private String secName;
    private String type;

    /**
     * Realm needs a no-argument constructor to build the rows it reads.
     */
    public WidgetsTable() {
    }

    public WidgetsTable(int secId, int parentSecId, int homePriority, int overridePriority, String secName, String type) {
        this.secId = secId;
        this.parentSecId = parentSecId;
        this.homePriority = homePriority;
        this.overridePriority = overridePriority;
        this.secName = secName;
        this.type = type;
    }

    public int getSecId() {
        return secId;
    }

    public int getParentSecId() {
        return parentSecId;
    }

    public String getSecName() {
        return secName;
    }

    public String getType() {
        return type;
    }
}
