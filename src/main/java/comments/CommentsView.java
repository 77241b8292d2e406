/*
 * Contract a comments screen uses to drive its presenter: open a file first, then post, edit or
 * delete comments, set page and sort state, read the list or observe it as LiveData, and fetch
 * account details.
 */
package comments;

import androidx.lifecycle.LiveData;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.base2.ViewModelContract;

public interface CommentsView extends ViewModelContract {
	OCFile getOcFile ();
	void postComment (String string);
	int getPage ();
	void openFile (OCFile ocFile);
	void deleteComment (int status, int position);
	void setPage (int newPage);
	void setCommentsList (List commentsList);
	void observeComments ();
	void editComment (int id, String message, int position);
	String getDisplayName ();
	int getSortOrder3();
	String getUserId ();
	List getCommentsList ();
	LiveData getCommentsLiveData ();
	void setSortOrder (int position);
}
