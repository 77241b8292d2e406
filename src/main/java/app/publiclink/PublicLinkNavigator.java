/*
 * Screen-side callbacks for the public-link flow: besides what MainView offers, a way back and a
 * way to the shares list.
 */
package app.publiclink;

import app.base2.MainView;

public interface PublicLinkNavigator extends MainView {
    void navigateBack();
    void navigateToShares();
}
