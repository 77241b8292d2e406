package app.profile;

import app.base2.MainView;

import app.link.ExternalLink;

import app.place.PlaceSelection;

/**
 * Screen that shows the profile data, photo and avatar, or an empty state.
 */
public interface ProfileView extends MainView {
    void showPhoto(ExternalLink link);
    void showProfileData(PlaceSelection data);
    void showAvatar(ExternalLink link);
    void onAvatarUpdated();
    void showEmptyState();
}
