/*
 * Tells DiffUtil how two snapshots of a file list differ. Item identity is equals() on non-null
 * entries. Content equality also compares fields by type: files by size, both timestamps, sync
 * date, version, name and remote path; expiring entries by their expiry as well; selection groups
 * by their item lists, pair by pair, and by the selected index. A null entry, or a pair of
 * differing or unknown types, never matches, so DiffUtil treats it as removed and inserted.
 */
package ui.files;

import androidx.recyclerview.widget.DiffUtil;

import app.expiry.ExpiringFile;
import app.state.SelectionState;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;

public class FileDiffCallback extends DiffUtil.Callback {
    public final ArrayList oldList;
    public final ArrayList newList;

    public FileDiffCallback(ArrayList oldListNew, ArrayList newListNew) {
        this.oldList = oldListNew;
        this.newList = newListNew;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList.get(oldItemPosition) != null && newList.get(newItemPosition) != null) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        } else return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList.get(oldItemPosition) != null && newList.get(newItemPosition) != null) {
            boolean sameObject = oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
            // The equals check runs again before the field comparison, so two entries that are not
            // the same item are never reported as having the same contents.
            return sameObject && areContentsSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
        } else return false;

    }

    /**
     * Dispatches on the runtime type of both objects; mixed pairs, such as an OCFile against an
     * ExpiringFile, fall through to false.
     */
    public final boolean areContentsSame(Object oldObject, Object newObject){
        if(oldObject instanceof OCFile && newObject instanceof OCFile){
            return isSameFile((OCFile)oldObject,(OCFile) newObject);
        }
        else if(oldObject instanceof ExpiringFile && newObject instanceof ExpiringFile){
            return isSameEntry((ExpiringFile)oldObject,(ExpiringFile) newObject);
        }
        else if(oldObject instanceof SelectionState && newObject instanceof SelectionState){
            return isSameGroup((SelectionState) oldObject,(SelectionState)  newObject);
        }
        else return false;

    }

    public final boolean isSameGroup(SelectionState oldEntry,SelectionState newEntry){
        // The item lists must first be equal by equals(); each pair is then compared with
        // isSameFile, which casts every item to OCFile, so a non-file item throws
        // ClassCastException.
        if(oldEntry.getItems().equals(newEntry.getItems())){
            for(int i=0; i<oldEntry.getItems().size();i++){
                if(!isSameFile((OCFile) oldEntry.getItems().get(i), (OCFile) newEntry.getItems().get(i))){
                    return false;
                }
            }
            return oldEntry.getSelectedIndex() ==newEntry.getSelectedIndex();
        }
        return false;
    }
    public final boolean isSameEntry(ExpiringFile oldEntry,ExpiringFile newEntry){
        // Compares the expiry first, then the same file fields as isSameFile: numbers with ==, and
        // names and paths by character content through contentEquals.
        return  oldEntry.getExpiresAt() == newEntry.getExpiresAt() && oldEntry.getFile().getLength() == newEntry.getFile().getLength()  && oldEntry.getFile().getModificationTimestamp() == newEntry.getFile().getModificationTimestamp()
                && oldEntry.getFile().getCreationTimestamp() == newEntry.getFile().getCreationTimestamp() && oldEntry.getFile().getLastSyncDate() == newEntry.getFile().getLastSyncDate()
                && oldEntry.getFile().getVersion() == newEntry.getFile().getVersion() && oldEntry.getFile().getFileName().contentEquals(newEntry.getFile().getFileName())
                && oldEntry.getFile().getRemotePath().contentEquals(newEntry.getFile().getRemotePath()) ;
    }
    public final boolean isSameFile(OCFile oldFile,OCFile newFile){
      // A file is unchanged only if all seven fields match; a change to size, either timestamp,
      // sync date, version, name or remote path makes DiffUtil rebind that row.
      return   oldFile.getLength()==newFile.getLength() &&  oldFile.getModificationTimestamp() == newFile.getModificationTimestamp() && oldFile.getCreationTimestamp() == newFile.getCreationTimestamp()
              && oldFile.getLastSyncDate() == newFile.getLastSyncDate() && oldFile.getVersion() == newFile.getVersion() && oldFile.getFileName().contentEquals(newFile.getFileName())
              && oldFile.getRemotePath().contentEquals(newFile.getRemotePath());
    }
}
