/*
 * Supplies the display name used both to order parsed vCards and as each contact row's text, so
 * the list order matches what is shown.
 */
package contacts;

import ezvcard.VCard;

import java.util.Comparator;

/**
 * Comparator to order vcards by display name: the formatted name, else the
 * first telephone number, else the first e-mail address
 *
 * @see ezvcard.property.FormattedName
 *
 */
public class VCardNameComparator implements Comparator<VCard> {

  public static String getDisplayName(VCard vCard) {
    String displayName = "";
    // A formatted name is used whenever that property exists, even over a phone number or e-mail.
    // A card with none of the three gets an empty name.
    if (vCard.getFormattedName() != null) {
      return vCard.getFormattedName().getValue();
    } else if (vCard.getTelephoneNumbers() != null && !vCard.getTelephoneNumbers().isEmpty()) {
      displayName = vCard.getTelephoneNumbers().get(0).getText();
    } else if (vCard.getEmails() != null && !vCard.getEmails().isEmpty()) {
      displayName = vCard.getEmails().get(0).getValue();
    }
    return displayName;
  }

  /**
   * Compares the display names of both vcards, ignoring case, and determines the
   * lexicographical order
   *
   * @return a negative number, zero or a positive number depending on the display names
   * @see Comparator#compare(Object, Object)
   */
  @Override public int compare(VCard lhs, VCard rhs) {
    // For example, "Bob" against "alice" gives a positive result here, which puts alice first;
    // plain compareTo would put Bob first.
    return getDisplayName(lhs).compareToIgnoreCase(getDisplayName(rhs));
  }
}
