/*
 * Derives a display name from a vCard and orders vCards by it, ignoring case.
 */
package app.contacts;

import ezvcard.VCard;

import java.util.Comparator;

public class VCardNameComparator implements Comparator {
    /**
     * Falls back from the formatted name to the first phone number's text, then to the first
     * email. It returns an empty string when none exist, so such cards sort before any named ones.
     */
    public static String displayName(VCard vCard) {
        if (vCard.getFormattedName() != null) {
            return vCard.getFormattedName().getValue();
        }
        if (vCard.getTelephoneNumbers() != null && !vCard.getTelephoneNumbers().isEmpty()) {
            return vCard.getTelephoneNumbers().get(0).getText();
        }
        if (vCard.getEmails() == null || vCard.getEmails().isEmpty()) {
            return "";
        }
        return vCard.getEmails().get(0).getValue();
    }

    public int compareNames(VCard first, VCard second) {
        return displayName(first).compareToIgnoreCase(displayName(second));
    }

    @Override
    public int compare(Object first, Object second) {
        return compareNames((VCard) first, (VCard) second);
    }
}
