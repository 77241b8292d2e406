/*
 * Moves the undo view, and optionally a second view, inside a ConstraintLayout with an e.a0.c
 * transition of 350 ms eased by an AnticipateOvershootInterpolator with tension 1.0. Each method
 * builds a fresh e.g.c.c from the layout and changes entries for the ids involved. It then passes
 * the transition to p_2.a and only after that calls d on the layout.
 */
package app.util;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.photoeditor.IdIds;

public class UndoAnimator {

    public static void animateUndoIn(View viewToAttach, ConstraintLayout layout) {

        e.g.c.c consSet = new e.g.c.c();
        consSet.j(layout);

        // Undo
        consSet.h(IdIds.ivUndo, 3);
        // Only ivUndo's entries change here; viewToAttach is referenced only by its id.
        consSet.l(IdIds.ivUndo, 4, viewToAttach.getId(), 3);

        Transition close = new e.a0.c();
        close.setDuration(350);
        close.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.a(layout, close);

        consSet.d(layout);
    }

    public static void animateUndoLayout(boolean show, View viewToDetach, ConstraintLayout layout, boolean attach) {

        e.g.c.c consSet = new e.g.c.c();
        consSet.j(layout);

        // When show is false, the attach flag is ignored, and ivUndo gets the same two entries as
        // in the show-without-attach branch.
        if (show) {
            // Main
            consSet.h(viewToDetach.getId(), 6);
            consSet.l(viewToDetach.getId(), 6, 0, 6);
            consSet.l(viewToDetach.getId(), 7, 0, 7);

            // Undo
            if (attach) {
                consSet.h(IdIds.ivUndo, 3);
                consSet.l(IdIds.ivUndo, 4, viewToDetach.getId(), 3);
            } else {
                consSet.l(IdIds.ivUndo, 3, 0, 4);
                consSet.h(IdIds.ivUndo, 4);
            }

        } else {
            // Main
            consSet.l(viewToDetach.getId(), 6, 0, 7);
            consSet.h(viewToDetach.getId(), 7);

            // Undo
            consSet.l(IdIds.ivUndo, 3, 0, 4);
            consSet.h(IdIds.ivUndo, 4);
        }

        Transition open = new e.a0.c();
        open.setDuration(350);
        open.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.a(layout, open);

        consSet.d(layout);
    }
}
