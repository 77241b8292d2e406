/*
 * Adds nothing to MainView.
 */
package app.publiclink2;

import app.base2.MainView;

public interface BelteVexView extends MainView {
}
