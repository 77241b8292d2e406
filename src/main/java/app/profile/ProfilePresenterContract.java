/*
 * Lists what the profile screen calls on its presenter: loading and showing profile data and
 * images, reading account fields, and syncing or uploading the avatar.
 */
package app.profile;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import app.base2.ViewModelContract;

public interface ProfilePresenterContract extends ViewModelContract {
    void loadProfile();
    void showProfile ();
    String getDisplayName();
    String getAccountName();
    long getUserId();
    String getUsername();
    String getEmailAddress();
    void uploadAvatar(Uri uri);
    void loadAvatar(FragmentActivity activity, String filepath, float corners, AppCompatImageView imageView);
    void showProfileImage();
}
