/*
 * Lists the two promotion kinds; all() returns them in a fresh array.
 */
package app.util3;

public enum PromoType {
    PERMISSIONS,
    UPGRADE_PLAN_PROMOTION;


    public static PromoType[] all() {
        return new PromoType[]{
                PERMISSIONS, UPGRADE_PLAN_PROMOTION
        };
    }
}
