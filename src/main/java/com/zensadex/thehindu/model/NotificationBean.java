/*
 * Stores received push notifications in Realm so they can be listed later with their title,
 * section and insertion time. The full constructor sets every field except isRead, which starts
 * false and changes only through setRead.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmObject;

/**
 * A received push notification. isRead is set once the article it names has been opened.
 */
public class NotificationBean extends RealmObject {

    /**
     * No primary key, so the same aid can be stored more than once.
     */
    private int aid;
    private String action;
    private String title;
    private String alert;
    private String image;
    private String sectionName;
    private String pushDate;
    private String typePN;
    private boolean hasBody;
    private long insertionTime;
    private String parentId;
    private String sectionId;
    private boolean isRead;

    /**
     * Realm needs a public no-argument constructor to build the objects it reads.
     */
    public NotificationBean() {
    }

    public NotificationBean(int aid, String action, String title, String alert, String image, String sectionName,
            String pushDate, String typePN, boolean hasBody, long insertionTime, String parentId, String sectionId) {
        this.aid = aid;
        this.action = action;
        this.title = title;
        this.alert = alert;
        this.image = image;
        this.sectionName = sectionName;
        this.pushDate = pushDate;
        this.typePN = typePN;
        this.hasBody = hasBody;
        this.insertionTime = insertionTime;
        this.parentId = parentId;
        this.sectionId = sectionId;
    }

    public int getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getSectionName() {
        return sectionName;
    }

    public long getInsertionTime() {
        return insertionTime;
    }

    public String getSectionId() {
        return sectionId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
