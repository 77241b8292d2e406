/*
 * Presenter side of the comments screen, typed to CommentsView through FileViewModel. The view
 * reads cached comments, positions and the file from it, and triggers loads, reloads and create,
 * edit and delete calls for the file set by initialize.
 */
package app.comments.details;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;

import app.entity.key.ActivityPayload;
import app.ui.mvvm.FileViewModel;

import java.util.List;

public interface CommentsPresenterContract extends FileViewModel<CommentsView> {

    List<ActivityPayload> getComments();

    int getEditPosition();

    int getCurrentPosition();

    OCFile getFile();

    LiveData<List<ActivityPayload>> getCommentsLiveData();

    void initialize(OCFile ocFile);

    void createComment(String message);

    void deleteComment(int commentId, int position);

    void setEditPosition(int position);

    void setCurrentPosition(int position);

    void setComments(List<ActivityPayload> comments);

    void postComment(int commentId, String message, int position);

    void reloadComments();

    String getDisplayName();

    String getUserId();
}
