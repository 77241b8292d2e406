/*
 * The notifications of the user.
 */
package net.model;

import java.util.ArrayList;
import java.util.List;

public class NotificationList {
    /**
     * Starts as an empty list, so getNotifications returns null only after setNotifications is
     * given null.
     */
    public List<Notification> notifications = new ArrayList<>();

    public NotificationList() {
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }
}
