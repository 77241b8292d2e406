/*
 * Moves the undo view, and optionally a second view, inside a ConstraintLayout with a ChangeBounds
 * transition of 350 ms eased by an AnticipateOvershootInterpolator with tension 1.0. Each method
 * builds a fresh ConstraintSet from the layout and changes entries for the ids involved. It then
 * passes the transition to TransitionManager.beginDelayedTransition and only after that calls
 * applyTo on the layout.
 */
package app.util;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.selbelor.android.R;

public class UndoAnimator {

    public static void animateUndoIn(View viewToAttach, ConstraintLayout layout) {

        androidx.constraintlayout.widget.ConstraintSet consSet = new androidx.constraintlayout.widget.ConstraintSet();
        consSet.clone(layout);

        // Undo
        consSet.clear(R.id.ivUndo, ConstraintSet.TOP);
        // Only ivUndo's entries change here; viewToAttach is referenced only by its id.
        consSet.connect(R.id.ivUndo, ConstraintSet.BOTTOM, viewToAttach.getId(), ConstraintSet.TOP);

        Transition close = new androidx.transition.ChangeBounds();
        close.setDuration(350);
        close.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(layout, close);

        consSet.applyTo(layout);
    }

    public static void animateUndoLayout(boolean show, View viewToDetach, ConstraintLayout layout, boolean attach) {

        androidx.constraintlayout.widget.ConstraintSet consSet = new androidx.constraintlayout.widget.ConstraintSet();
        consSet.clone(layout);

        // When show is false, the attach flag is ignored, and ivUndo gets the same two entries as
        // in the show-without-attach branch.
        if (show) {
            // Main
            consSet.clear(viewToDetach.getId(), ConstraintSet.START);
            consSet.connect(viewToDetach.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            consSet.connect(viewToDetach.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            // Undo
            if (attach) {
                consSet.clear(R.id.ivUndo, ConstraintSet.TOP);
                consSet.connect(R.id.ivUndo, ConstraintSet.BOTTOM, viewToDetach.getId(), ConstraintSet.TOP);
            } else {
                consSet.connect(R.id.ivUndo, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                consSet.clear(R.id.ivUndo, ConstraintSet.BOTTOM);
            }

        } else {
            // Main
            consSet.connect(viewToDetach.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            consSet.clear(viewToDetach.getId(), ConstraintSet.END);

            // Undo
            consSet.connect(R.id.ivUndo, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            consSet.clear(R.id.ivUndo, ConstraintSet.BOTTOM);
        }

        Transition open = new androidx.transition.ChangeBounds();
        open.setDuration(350);
        open.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(layout, open);

        consSet.applyTo(layout);
    }
}
