/*
 * Names the JSON property keys used for activity fields; the same strings appear in the
 * SerializedName annotations on ActivityPayload.
 */
package app.entity.key;

public class ActivityKeys {
    public static String actorDisplayNameKey = "oc:actorDisplayName";
    public static String actorIdKey = "oc:actorId";
    public static String creationDateTimeKey = "oc:creationDateTime";
    public static String idKey = "oc:id";
    public static String messageKey = "oc:message";
    public static String mentionsKey = "oc:mentions";
    public static String objectIdKey = "oc:objectId";
}
