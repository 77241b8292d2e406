/*
 * Holds the state of a comments screen for one file and turns user actions into remote calls whose
 * results go back to the view. openFile must run first: it stores the file, resets the page to 0
 * and the list to empty, then calls observeComments, which pushes each fetched page into LiveData.
 * Post, edit and delete each show a label when their request starts and dismiss loading when it
 * ends. A successful post instead calls loadComments, which merges newer comments in front of the
 * loaded ones. Every request does its work off the main thread and delivers its callbacks on the
 * Android main thread.
 */
package comments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base2.BaseFilesPresenter;
import app.model3.DrawHistory;
import app.model3.EditHistory;
import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import comment.CommentItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.TagList;

import io.reactivex.Single;

import okhttp3.Response;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class CommentsPresenter extends BaseFilesPresenter implements CommentsView {
	/**
	 * Null until openFile runs; every action reads it and throws an uninitialized-property
	 * exception while it is null.
	 */
	public OCFile ocFile;
	/**
	 * Comments currently shown. setCommentsList replaces it whole and a successful delete shrinks
	 * it in place, so it must be a mutable list.
	 */
	public List commentsList;
	/**
	 * Sent with the observeComments request and passed to showComments; openFile resets it to 0,
	 * and otherwise only setPage changes it.
	 */
	public int page;
	/**
	 * -1 until setSortOrder is called; the presenter only stores and returns it.
	 */
	public int sortOrder = -1;
	/**
	 * Receives each comment list fetched by observeComments; the view reads it through
	 * getCommentsLiveData.
	 */
	public MutableLiveData mutableLiveData = new MutableLiveData();
	/**
	 * Kept apart from subscriptions so a new observeComments call can dispose the previous request
	 * first.
	 */
	public Disposable commentsDisposable;
	
   public CommentsPresenter (FileDataAccess fileDataAccess) {
		super(fileDataAccess);
	}
	
   @Override
   public OCFile getOcFile() {
		// Throws instead of returning null when no file has been opened.
		OCFile var10000 = this.ocFile;
		if (var10000 != null) {
			return var10000;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("ocFile");
			return null;
		}
	}
	
	@Override
	public void postComment (String message) {
		OCFile file = this.ocFile;
		// Intrinsics throws here, so no request is made before openFile has stored a file.
		if (file == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ocFile");
		}
		Function1 onStart = new Function1() {
			// Shows the view's label with empty text; the response and error handlers below end
			// the loading state.
			public final void onSubscribe (Disposable disposable) {
				((FileCommentsView)CommentsPresenter.this.getSelectedItem()).showLabel("");
			}

			public Object invoke (Object value) {
				this.onSubscribe((Disposable)value);
				return Unit.INSTANCE;
			}
		};
		// Calls updateFileTag with the file's local id and the message; subscribeOn puts the
		// network work on the io scheduler and observeOn delivers the callbacks on the Android
		// main thread.
		Single taskFile = dataManager
		.getRemoteFileApi()
		.updateFileTag(file.getLocalId(), message)
		.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
		.subscribeOn(io.reactivex.schedulers.Schedulers.io())
		.e(o -> dispatchPostingStarted(onStart, o));
		Function1 onResponse = new Function1() {
			public final void accept (Response creationResponse) {
				// Loading is not dismissed on success: loadComments fetches the comments again and
				// dismisses loading when that request ends.
				if (creationResponse.isSuccessful()) {
					CommentsPresenter.reloadComments(CommentsPresenter.this);
				} else {
					((FileCommentsView)CommentsPresenter.this.getSelectedItem()).dismissLoading();
				}
			}

			public Object invoke (Object value) {
				this.accept((Response)value);
				return Unit.INSTANCE;
			}
		};
		Function1 onError = new Function1() {
			public final void accept (Throwable t) {
				((FileCommentsView)CommentsPresenter.this.getSelectedItem()).dismissLoading();
			}

			public Object invoke (Object value) {
				this.accept((Throwable)value);
				return Unit.INSTANCE;
			}
		};
		subscriptions.b(taskFile.m(o -> dispatchPostResponse(onResponse, o), o -> dispatchPostError(onError, o)));
	}
	
   @Override
   public int getPage () {
		return this.page;
	}
	
   @Override
   public void openFile (OCFile ocFile) {
		Intrinsics.checkNotNullParameter(ocFile, "ocFile");
		this.ocFile = ocFile;
		this.setPage(0);
		this.setCommentsList((List)(new ArrayList()));
		this.observeComments();
	}
	
   /**
    * Sends status for the open file through setFileStatus. On a successful response the view is
    * told first and then the entry at position leaves commentsList. Loading is dismissed after any
    * response or error.
    */
   @Override
   public void deleteComment (int status, int position) {
		OCFile file = this.ocFile;
		if (file == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ocFile");
		}
		Function1 onStart = new Function1() {
			public final void onSubscribe (Disposable disposable) {
				((FileCommentsView)CommentsPresenter.this.getSelectedItem()).showLabel("");
			}

			public Object invoke (Object value) {
				this.onSubscribe((Disposable)value);
				return Unit.INSTANCE;
			}
		};
		Function1 onResponse = new Function1() {
			public final void accept (Response response) {
				Intrinsics.checkNotNullParameter(response, "response");
				if (response.isSuccessful()) {
					((FileCommentsView)CommentsPresenter.this.getSelectedItem()).onCommentDeleted(position);
					List list = CommentsPresenter.commentsListOf(CommentsPresenter.this);
					if (list == null) {
						Intrinsics.throwUninitializedPropertyAccessException("commentsList");
					}
					// Removes by index, so position must still be in range when the response
					// arrives, or remove throws IndexOutOfBoundsException. If the list changed in
					// the meantime, a different entry is removed.
					list.remove(position);
				}
				
				((FileCommentsView)CommentsPresenter.this.getSelectedItem()).dismissLoading();
			}
			
			public Object invoke (Object value) {
				this.accept((Response)value);
				return Unit.INSTANCE;
			}
		};
		Function1 onError = new Function1() {
			public final void accept (Throwable t) {
				((FileCommentsView)CommentsPresenter.this.getSelectedItem()).dismissLoading();
			}
			
			public Object invoke (Object value) {
				this.accept((Throwable)value);
				return Unit.INSTANCE;
			}
		};
		// Same threading as postComment: io scheduler for the call, main thread for the handlers.
		this.subscriptions
			.b
			(dataManager
			.getRemoteFileApi()
				.setFileStatus(file.getLocalId(), status)
						 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						 .subscribeOn(io.reactivex.schedulers.Schedulers.io())
						 .e(o -> dispatchDeleteStarted(onStart, o))
			.m(o -> dispatchDeleteResponse(onResponse, o), o -> dispatchDeleteError(onError, o))
					);
	}
	
   @Override
   public void setPage (int page) {
		this.page = page;
	}
	
   /**
    * Fetches comments for the open file and merges newer ones into commentsList, then dismisses
    * loading on a response or an error. It runs after a successful post through reloadComments;
    * unlike observeComments it sends no page and does not touch the LiveData.
    */
   public final void loadComments () {
		OCFile file = this.ocFile;
		if (file == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ocFile");
		}
		Function1 onLoaded = new Function1() {
			public final void onResponse (TagList response) {
				Intrinsics.checkNotNullParameter(response, "response");
				// An empty page changes nothing in the list.
				if (!response.getRemoteCommentList().isEmpty()) {
					// Copied into a new ArrayList so the removals below leave the response's own
					// list untouched.
					List commentUpdated = new ArrayList(response.getRemoteCommentList());
					List currentList = CommentsPresenter.commentsListOf(CommentsPresenter.this);
					if (currentList == null) {
						Intrinsics.throwUninitializedPropertyAccessException("commentsList");
					}
					Iterator iterator = currentList.iterator();
					Object match;
					// look for a loaded comment with the same id as the newest fetched one
					do {
						if (!iterator.hasNext()) {
							match = null;
							break;
						}
						match = iterator.next();
					} while (((CommentItem)match).getId() != ((CommentItem)commentUpdated.get(0)).getId());
					
					// No match means the fetch holds comments not yet loaded, and they go in front
					// of the loaded ones. Example: loaded ids [5, 4] and fetched [7, 6] give [7,
					// 6, 5, 4]. Fetched [5, 4] matches 5 and changes nothing. Only the first
					// fetched item decides this; fetched items already loaded are then dropped.
					if ((CommentItem)match == null) {
						List loadedList = CommentsPresenter.commentsListOf(CommentsPresenter.this);
						if (loadedList == null) {
							Intrinsics.throwUninitializedPropertyAccessException("commentsList");
						}
						// For each loaded comment, drops every fetched comment with the same id so
						// no comment appears twice. Example: loaded [5, 4] and fetched [7, 6, 5]
						// leave [7, 6], which gives [7, 6, 5, 4] after the append.
						for (Object loaded : loadedList) {
							Iterator fetched = commentUpdated.iterator();
							while (fetched.hasNext()) {
								if (((CommentItem)fetched.next()).getId() == ((CommentItem)loaded).getId()) {
									fetched.remove();
								}
							}
						}
						// Appended after the fetched ones, so newer comments stay first.
						commentUpdated.addAll(loadedList);
						((FileCommentsView)CommentsPresenter.this.getSelectedItem()).
						showComments((List)commentUpdated, CommentsPresenter.pageOf(CommentsPresenter.this));
						// The view gets the merged list before commentsList is replaced, and then
						// hears that the refresh finished.
						CommentsPresenter.this.setCommentsList((List)commentUpdated);
						((FileCommentsView)CommentsPresenter.this.getSelectedItem()).onCommentsRefreshed();
					}
				}
				((FileCommentsView)CommentsPresenter.this.getSelectedItem()).dismissLoading();
			}
			
			public Object invoke (Object value) {
				this.onResponse((TagList)value);
				return Unit.INSTANCE;
			}
		};
		Function1 onError = new Function1() {
			public final void accept (Throwable t) {
				((FileCommentsView)CommentsPresenter.this.getSelectedItem()).dismissLoading();
			}

			public Object invoke (Object value) {
				this.accept((Throwable)value);
				return Unit.INSTANCE;
			}
		};
		// Fetches through removeFromFavorites with the local id; its error goes through
		// dispatchPostError, which invokes the handler like every other dispatch helper.
		this.subscriptions
			.b
			(dataManager
			.getRemoteFileApi()
				.removeFromFavorites(file.getLocalId())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.m(o -> dispatchCommentsLoaded(onLoaded, o), o -> dispatchPostError(onError, o)));
	}
	
   /**
    * Stores the given reference without copying, so the caller keeps sharing the list and a later
    * delete removes from it in place.
    */
   @Override
   public void setCommentsList (List newCommentsList) {
		Intrinsics.checkNotNullParameter(newCommentsList, "commentsList");
		this.commentsList = newCommentsList;
	}
	
   /**
    * Disposes the previous comments request, then requests the current page for the open file on
    * the computation scheduler. Each result's comment list is posted into mutableLiveData, and
    * errors are only logged. The new disposable goes to commentsDisposable so the next call can
    * cancel it, and is also passed to subscriptions.
    */
   @Override
   public void observeComments () {
		Disposable disposable = commentsDisposable;
		// Null on the first call, so nothing is disposed then.
		if (disposable != null) {
			disposable.dispose();
		}
		
		OCFile file = this.ocFile;
		if (file == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ocFile");
		}
		Single commentsSource = dataManager
			.getRemoteFileApi()
			 .setDownloadState(file.getLocalId(), page)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(io.reactivex.schedulers.Schedulers.computation());
		Function1 onComments = new Function1() {
			public final void onResponse (TagList response) {
				// LiveData.setValue is allowed only on the main thread, which is why this stream
				// is observed on the Android main thread.
				CommentsPresenter.this.getMutableLiveData().setValue((List)response.getRemoteCommentList());
			}

			   public Object invoke(Object value) {
				this.onResponse((TagList)value);
				return Unit.INSTANCE;
			}
		};
		Function1 onError = CommentsErrorLogger.INSTANCE;
		disposable = commentsSource.m(o -> dispatchCommentsUpdate(onComments, o), o -> dispatchLogError(onError, o));
		commentsDisposable = disposable;
		CompositeDisposable compositeDisposable = subscriptions;
		Intrinsics.checkNotNull(disposable);
		compositeDisposable.b(disposable);
	}
	
   /**
    * Sends the new message for comment id through setFilePath. On success the view gets the
    * position and message with isEdited false, and loading is dismissed after any response or
    * error. commentsList itself is not changed here.
    */
   @Override
   public void editComment (int id, String message, int position) {
		Intrinsics.checkNotNullParameter(message, "message");
		OCFile file = this.ocFile;
		if (file == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ocFile");
		}
		Function1 onStart = new Function1() {
			public final void onSubscribe(Disposable disposable) {
				((FileCommentsView) CommentsPresenter.this.getSelectedItem()).showLabel("");
			}

			public Object invoke(Object value) {
				onSubscribe((Disposable) value);
				return Unit.INSTANCE;
			}
		};
		Function1 onResponse = new Function1() {
			public final void accept(Response response) {
				Intrinsics.checkNotNullParameter(response, "response");
				if (response.isSuccessful()) {
					((FileCommentsView) CommentsPresenter.this.getSelectedItem()).onCommentEdited(position, message, false);
				}
				((FileCommentsView) CommentsPresenter.this.getSelectedItem()).dismissLoading();
			}

			public Object invoke(Object value) {
				accept((Response) value);
				return Unit.INSTANCE;
			}
		};
		Function1 onError = new Function1() {
			public final void accept(Throwable t) {
				((FileCommentsView) CommentsPresenter.this.getSelectedItem()).dismissLoading();
			}

			public Object invoke(Object value) {
				accept((Throwable) value);
				return Unit.INSTANCE;
			}
		};
		this.subscriptions
			.
			b
			( dataManager
			.getRemoteFileApi()
				.setFilePath(file.getLocalId(), id, message)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.e(o -> dispatchEditStarted(onStart, o))
				.m
				( o -> dispatchEditResponse(onResponse, o),
						o -> dispatchEditError(onError, o)));
	}
	
   /**
    * Throws if the preference helper returns null, so callers receive a non-null name.
    */
   @Override
   public String getDisplayName () {
		String var10000 = dataManager.getPreferenceHelper().getDisplayName();
		Intrinsics.checkNotNullExpressionValue(var10000, "dataManager.preferenceHelper.displayName");
		return var10000;
	}
	
   @Override
   public int getSortOrder3 () {
		return this.sortOrder;
	}
	
   public final MutableLiveData getMutableLiveData () {	
   return this.mutableLiveData;
	}
	
   /**
    * Throws if the account helper returns null, so callers receive a non-null id.
    */
   @Override
   public String getUserId () {
		String var10000 = dataManager.getAccountHelper().getUserId();
		Intrinsics.checkNotNullExpressionValue(var10000, "dataManager.accountHelper.userId");
		return var10000;
	}
	
   /**
    * Throws rather than returning null until openFile or setCommentsList has set a list.
    */
   @Override
   public List getCommentsList () {
		List var10000 = this.commentsList;
		if (var10000 != null) {
			return var10000;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("commentsList");
			return null;
		}
	}
	
   /**
    * Any missing entry keeps the screen open with an error message; only a response with nothing
    * missing closes it through finish.
    */
   @Override
   public void onFilesRemoved (EditHistory response) {
		Intrinsics.checkNotNullParameter(response, "response");
		if (! response.getMissing().isEmpty()) {
			((FileCommentsView)this.getSelectedItem()).showMessageRes(R.string.remove_selected_error);
		} else {
			((FileCommentsView)this.getSelectedItem()).finish();
		}
	}
	
   @Override
   public LiveData getCommentsLiveData () {	
   return (LiveData)this.getMutableLiveData();
	}
	
   /**
    * Unlike removal, a move with nothing missing leaves the view as it is.
    */
   @Override
   public void onFilesMoved (DrawHistory response) {
		Intrinsics.checkNotNullParameter(response, "response");
		if (! response.getMissing().isEmpty()) {
			((FileCommentsView)this.getSelectedItem()).showMessageRes(R.string.move_selected_error);
		}
	}
	
   /**
    * Stored as given, with no range check.
    */
   @Override
   public void setSortOrder (int newTheme) {
		this.sortOrder = newTheme;
	}

   /**
    * Each dispatch helper checks that the handler is non-null and passes the value to it; the Unit
    * result is dropped.
    */
   public static final void dispatchCommentsLoaded (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchPostingStarted (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchPostResponse (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchPostError (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchEditStarted (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchEditResponse (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchEditError (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchCommentsUpdate (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchLogError (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchDeleteStarted (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchDeleteResponse (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   public static final void dispatchDeleteError (Function1 tmp0, Object p0) {
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		tmp0.invoke(p0);
	}

   /**
    * Used by the anonymous handlers to reach loadComments, commentsList and page of the enclosing
    * presenter.
    */
   public static final void reloadComments (CommentsPresenter $this) {
		$this.loadComments();
	}

   public static final List commentsListOf (CommentsPresenter $this) {
		return $this.commentsList;
	}

   public static final int pageOf (CommentsPresenter $this) {
		return $this.page;
	}
}
