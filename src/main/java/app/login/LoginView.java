package app.login;

import android.content.Intent;
import android.net.Uri;

import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.ui.mvvm.BottomSheetView;

public interface LoginView extends BottomSheetView {

    /**
     * Open a drive link.
     * @param driveLink The link {@link SelbeLorLink}
     */
    void showDriveLink(SelbeLorLink driveLink);

    void showCountry(String country);

    void openUri(Uri uri);

    void showLoginFailed();

    @Override
    void onError(String error);

    /**
     * Show a web loading error for the given url.
     */
    void showWebError(String url);

    void showConnected();

    void showNoConnection();

    void showDowngradeError();

    /**
     * Open a external public link.
     * @param externalLink The external link {@link PublicExternalLink}
     */
    void openPublicLink(PublicExternalLink externalLink);

    void startActivityIntent(Intent intent);

    /**
     * Show a message indicating the share link open is not supported in the application.
     */
    void showShareLinkUnsupported();
}
