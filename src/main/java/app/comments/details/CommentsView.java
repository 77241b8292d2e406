/*
 * View callbacks a comments bottom sheet exposes, driven by the presenter to show, delete and post
 * comments, show empty and error states, and close.
 */
package app.comments.details;

import app.entity.key.ActivityPayload;
import app.ui.mvvm.BottomSheetView;

import java.util.List;

public interface CommentsView extends BottomSheetView {
    void showComments(List<ActivityPayload> commentsList, int currentPosition);

    void onCommentDeleted(int position);

    void notifyCommentsChanged();

    void finish();

    void showEmptyState();

    void showCommentsError();

    void onCommentPosted(int pos, String message, boolean isEditing);
}
