/*
 * One server notification.
 */
package net.model;

/**
 * A plain holder filled through its setters; every string stays null and notificationId stays 0
 * until it is set.
 */
public class Notification {
    public int notificationId;
    public String app;
    public String user;
    /**
     * The date and time are kept as the server's text, not parsed, so callers parse it themselves
     * if they need a time value.
     */
    public String datetime;
    public String objectType;
    /**
     * objectId is kept as a string alongside objectType, so callers convert it themselves if they
     * need a number.
     */
    public String objectId;
    public String subject;
    public String message;
    /**
     * link is stored as given, without any check that it is a usable url.
     */
    public String link;

    public Notification() {
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
