/*
 * Marker view type that adds nothing to MainView.
 */
package app.ui.share;

import app.base2.MainView;

public interface ShareActionView extends MainView {
}
