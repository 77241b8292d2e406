/*
 * Lists the profile screen callbacks: the active place's photo or an empty state, the profile
 * data, the avatar and an avatar-updated notice.
 */
package app.profile;

import app.base2.MainView;

import app.search.model.SyncEntry;

import app.place.PlaceSelection;

public interface ProfileView extends MainView {
    void showPhoto(SyncEntry link);
    void showProfileData(PlaceSelection data);
    void showAvatar(SyncEntry link);
    void onAvatarUpdated();
    void showEmptyState();
}
