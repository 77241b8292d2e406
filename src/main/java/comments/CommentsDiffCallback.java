/*
 * Compares two comment lists position by position so DiffUtil can work out what changed. Two
 * entries count as the same item only when both their id and their message match. They have the
 * same contents only when both are non-null and equal by equals. The list sizes come straight from
 * the two stored lists.
 */
package comments;

import androidx.recyclerview.widget.DiffUtil;

import comment.CommentItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommentsDiffCallback extends DiffUtil.Callback {
	
   /**
    * Raw lists, cast to CommentItem on each comparison, so an element of any other type fails with
    * ClassCastException.
    */
   public final List oldFiles;
   public final List newFiles;
	
   public CommentsDiffCallback(List oldFiles, List newFiles) {
		Intrinsics.checkNotNullParameter(oldFiles, "mOldFiles");
		Intrinsics.checkNotNullParameter(newFiles, "mNewFiles");
		this.oldFiles = oldFiles;
		this.newFiles = newFiles;
	}

   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		CommentItem oldFile = (CommentItem)this.oldFiles.get(oldItemPosition);
		CommentItem newFile = (CommentItem)this.newFiles.get(newItemPosition);
		Intrinsics.checkNotNull(oldFile);
		int oldId = oldFile.getId();
		Intrinsics.checkNotNull(newFile);
		// Because the message is part of identity, an edited message makes DiffUtil treat the
		// entry as removed and inserted rather than changed.
		return oldId == newFile.getId() && Intrinsics.areEqual(oldFile.getMessage(), newFile.getMessage());
	}

   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		// A null on either side reports changed contents, even when both sides are null.
		return this.oldFiles.get(oldItemPosition) != null && this.newFiles.get(newItemPosition) != null ? Intrinsics.areEqual(this.oldFiles.get(oldItemPosition), this.newFiles.get(newItemPosition)) : false;
	}

   @Override
   public int getNewListSize() {
		return this.newFiles.size();
	}

   @Override
   public int getOldListSize() {
		return this.oldFiles.size();
	}
}
