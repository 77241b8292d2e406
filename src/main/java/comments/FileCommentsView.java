/*
 * Callbacks the presenter makes on the comments screen: edit, delete and refresh results, the
 * merged list with its page, and finishing.
 */
package comments;

import java.util.List;

import app.base2.MainView;

public interface FileCommentsView extends MainView {
	void onCommentEdited (int position, String message, boolean isEdited);
	void showComments (List commentsList, int page);
	void finish ();
	void onCommentDeleted (int position);
	void showEmptyState ();
	void onCommentsRefreshed ();
	void showErrorState ();
}
