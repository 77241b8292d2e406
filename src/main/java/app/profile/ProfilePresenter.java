/*
 * Loads the signed-in user's profile and avatar for a ProfileView. loadProfile subscribes to the
 * manager's profile stream, stores each emitted selection in profile and pushes it to the view.
 * showProfile and showProfileImage then read that stored selection. Account fields come straight
 * from the manager. Avatar sync and avatar upload both end by calling loadHeaderAvatar, which
 * fetches the avatar and tells the view it changed. Each of the three avatar calls shows loading
 * while it runs and reports errors through the view.
 */
package app.profile;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.avatar.AvatarImage;

import app.base2.BaseFilesPresenter;

import app.data.remote.Resource;

import app.place.PlaceSelection;

import app.repository.FileDataAccess;

import app.util3.MimeUtils;

import java.io.FileNotFoundException;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import com.selbelor.android.R;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfilePresenter extends BaseFilesPresenter implements ProfilePresenterContract {

    public MutableLiveData<Object> profileState;
    /**
     * Starts as an empty selection and is replaced on each emission handled by applyProfile;
     * showProfile and showProfileImage read whatever is stored here at the time they are called.
     */
    public PlaceSelection profile = new PlaceSelection();
    public MutableLiveData<Boolean> loadingState;
    public int retryCount = 0;

    public ProfilePresenter(FileDataAccess dataAccess){
        super(dataAccess);
        profileState = new MutableLiveData<>();
        loadingState = new MutableLiveData<>(false);
    }

    @Override
    public void showProfile(){
        // A null selection, or one with no active place, shows the empty state instead of a photo.
        if(profile != null && profile.hasActivePlace()){
            ((ProfileView)getView()).showPhoto(profile.getActivePlace());
        }else
            ((ProfileView)getView()).showEmptyState();
    }
    private void applyProfile(Resource data){
        // The resource's data must be a PlaceSelection, otherwise the cast throws before the view
        // is updated.
        this.profile = (PlaceSelection) data.data;
        ((ProfileView)getView()).showProfileData(profile);
    }
    @Override
    public void loadProfile() {
        // The profile stream is subscribed on a computation thread and delivered on the main
        // thread; the disposable is kept in the inherited subscriptions collection.
        Disposable d = manager.observeProfile()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> applyProfile((Resource)it));
        subscriptions.add(d);
    }

    @Override
    public void showProfileImage(){
        // The end place takes priority over the target place; if both are missing, or profile is
        // null, the view is not called.
        if(profile != null && profile.getEndPlace() != null)
            ((ProfileView)getView()).showAvatar(profile.getEndPlace());
        else if(profile != null && profile.getTargetPlace() != null){
            ((ProfileView)getView()).showAvatar(profile.getTargetPlace());
        }
    }
    @Override
    public String getAccountName() {
        return manager.getAccount().getAccountName();
    }

    @Override
    public String getDisplayName() {
        return manager.getAccount().getDisplayName();
    }

    @Override
    public long getUserId() {
        return manager.getAccount().getUserId();
    }

    @Override
    public String getUsername(){
        // The user name is taken from the stored credentials, not from the account object as the
        // other getters are.
        return manager.getCredentials().getUsername();
    }

    @Override
    public String getEmailAddress() {
        return manager.getAccount().getEmailAddress();
    }

    @Override
    public void loadAvatar(final FragmentActivity activity, String avatar, float radius, final AppCompatImageView imageView){
        // Runs the sync on an io thread and delivers on the main thread; any success, whatever its
        // Boolean value, goes on to reload the header avatar.
        manager.getAvatarService().syncAvatar()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ((ProfileView) getView()).showLoading();
                    }

                    @Override
                    public void onSuccess(Boolean loaded) {
                        ((ProfileView) getView()).dismissLoading();
                        loadHeaderAvatar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ProfileView)getView()).dismissLoading();
                        ((ProfileView)getView()).showException((Exception) e);
                    }
                });
    }

    public void loadHeaderAvatar(){
        // Fetches the avatar for the current user name, using the radius from the navigation
        // drawer header dimension resource.
        manager.getAvatarService().fetchAvatar(getUsername(), getContext().getResources().getDimension(R.dimen.nav_drawer_header_avatar_radius))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ((ProfileView) getView()).showLoading();
                    }

                    @Override
                    public void onSuccess(Boolean loaded) {
                        ((ProfileView) getView()).dismissLoading();
                        ((ProfileView) getView()).onAvatarUpdated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ProfileView)getView()).dismissLoading();
                        ((ProfileView)getView()).showException((Exception) e);
                    }
                });
    }
    @Override
    public void uploadAvatar(Uri uri) {
        // A null uri is ignored without any feedback to the view.
        if (uri == null)  return;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // The file is opened read-only; if it cannot be found, the exception is shown and no
            // upload starts.
            parcelFileDescriptor = getContext().getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ((ProfileView)getView()).showException(e);
            return;
        }
        String type = MimeUtils.getMimeType(uri, getContext());
        // The avatar carries the credentials' user name, the opened descriptor and the detected
        // MIME type, so the service can stream the file.
        AvatarImage avatarImage = new AvatarImage(manager.getCredentials().getUsername(), parcelFileDescriptor, type);

        manager.getAvatarService().uploadAvatar(avatarImage, uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ((ProfileView) getView()).showLoading();
                    }

                    @Override
                    public void onSuccess(Boolean loaded) {
                        ((ProfileView) getView()).dismissLoading();
                        // After a successful upload the header avatar is fetched again, so the
                        // view learns of the new image through onAvatarUpdated.
                        loadHeaderAvatar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ProfileView)getView()).dismissLoading();
                        ((ProfileView)getView()).showException((Exception) e);
                    }
                });
    }
}
