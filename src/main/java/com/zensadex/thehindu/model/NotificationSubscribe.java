/*
 * Realm keeps one row per section holding its notification count and the date it was reset. There
 * are no getters, so the fields are filled only by the full constructor or by Realm itself.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The notification state of one section: a count and the date it was last reset.
 */
public class NotificationSubscribe extends RealmObject {

    @PrimaryKey
    private int secId;
    private String secName;
    private int count;
    private Date date;

    /**
     * Realm needs this no-argument constructor to build the rows it reads.
     */
    public NotificationSubscribe() {
    }

    public NotificationSubscribe(int secId, String secName, int count, Date date) {
        this.secId = secId;
        this.secName = secName;
        this.count = count;
        this.date = date;
    }
}
