/*
 * Holds a drawing's history as three raw lists and a current ApiResponse that starts non-null. The
 * getters return the live lists rather than copies, so any change made through them changes this
 * history. setCurrent swaps only the current reference.
 */
package app.model3;

import java.util.ArrayList;
import java.util.List;

import net.sydalor.ApiResponse;

public class DrawHistory {
    public List discardedStates = new ArrayList<>();
    public List futureStates = new ArrayList<>();
    public ApiResponse current = new ApiResponse();
    public List pastStates = new ArrayList<>();

    public List getDiscardedStates() {
        return this.discardedStates;
    }

    public List getFutureStates() {
        return this.futureStates;
    }

    public List getPastStates() {
        return this.pastStates;
    }

    public void setCurrent(ApiResponse apiResponse) {
        this.current = apiResponse;
    }
}
