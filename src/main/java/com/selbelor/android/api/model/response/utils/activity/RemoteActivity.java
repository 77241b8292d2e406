/*
 * One entry of the activity feed.
 */
package com.selbelor.android.api.model.response.utils.activity;

import java.util.Date;

/**
 * Plain data holder for one feed entry, with public fields and a getter and setter for each;
 * getRichSubjectElement and getDate are second names for subjectRich and datetime.
 */
public class RemoteActivity {
    public int activityId;
    public String app;
    public String type;
    public String user;
    public String subject;
    public String message;
    public String objectType;
    public String objectId;
    public String objectName;
    public String link;
    public String icon;
    /**
     * A java.util.Date, so it holds an instant in time; it stays null until set.
     */
    public Date datetime;
    /**
     * The template form of the subject; it is stored apart from the plain subject text, and each
     * can be set without the other.
     */
    public RichElement subjectRich;

    /**
     * The no-argument constructor leaves activityId at 0 and every other field null, so readers
     * must allow for missing values.
     */
    public RemoteActivity() {
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public RichElement getSubjectRich() {
        return subjectRich;
    }

    public void setSubjectRich(RichElement subjectRich) {
        this.subjectRich = subjectRich;
    }

    /**
     * Reads the same field as getSubjectRich, so setSubjectRich changes what both return.
     */
    public RichElement getRichSubjectElement() {
        return subjectRich;
    }

    /**
     * Reads the same field as getDatetime; setDatetime changes both.
     */
    public Date getDate() {
        return datetime;
    }
}
