/*
 * Keeps undo and redo lists beside a current ApiResponse that starts non-null. Both getters return
 * the live lists, so changes made through them change this history.
 */
package app.model3;

import java.util.ArrayList;
import java.util.List;

import net.sydalor.ApiResponse;

public class EditHistory {
    public ApiResponse current = new ApiResponse();
    public List undoStack = new ArrayList<>();
    public List redoStack = new ArrayList<>();

    public List getRedoStack() {
        return this.redoStack;
    }

    public List getUndoStack() {
        return this.undoStack;
    }

    public void setCurrent(ApiResponse apiResponse) {
        this.current = apiResponse;
    }
}
