/*
 * Compares an old and a new comment list position by position. areContentsTheSame() matches two items when their
 * ids are equal and their messages are equal or both null. areItemsTheSame() requires both items to be non-null
 * and equal under equals. The list sizes come from getOldListSize() and getNewListSize().
 */
package app.comments.details;

import androidx.recyclerview.widget.DiffUtil;

import app.entity.key.ActivityPayload;

import java.util.List;
import java.util.Objects;

public final class CommentDiffCallback extends DiffUtil.Callback {
    public final List<ActivityPayload> mOldFiles;
    public final List<ActivityPayload> mNewFiles;

    public CommentDiffCallback(List<? extends ActivityPayload> mOldFiles, List<? extends ActivityPayload> mNewFiles) {
        super();
        // Unchecked casts only; the caller's lists are kept without copying, so later changes to
        // them are seen here.
        this.mOldFiles = (List<ActivityPayload>) mOldFiles;
        this.mNewFiles = (List<ActivityPayload>) mNewFiles;
    }

    // Size of the old list
    @Override
    public int getOldListSize() {
        return mOldFiles.size();
    }

    // Size of the new list
    @Override
    public int getNewListSize() {
        return mNewFiles.size();
    }

    // Same id and same message text
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ActivityPayload oldShare = mOldFiles.get(oldItemPosition);
        ActivityPayload newShare = mNewFiles.get(newItemPosition);
        return oldShare.getId() == newShare.getId() && Objects.equals(oldShare.getMessage(), newShare.getMessage());
    }

    // Both present and equal
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A null on either side gives false, even when both items are null.
        if (mOldFiles.get(oldItemPosition) != null && mNewFiles.get(newItemPosition) != null) {
            return Objects.equals(mOldFiles.get(oldItemPosition), mNewFiles.get(newItemPosition));
        } else {
            return false;
        }
    }
}
