/*
 * Edits ConstraintLayout constraints for an anchor view and the ivUndo view, and animates the
 * change. Each method fills a fresh constraint set from rootView and edits it. It then builds a
 * 350 ms transition with an AnticipateOvershootInterpolator and calls o_2.a with rootView, before
 * the set's final i call on rootView.
 */
package app.util;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.m;
import androidx.transition.o_2;

import app.ResId;

public abstract class UndoAnimations {
    public static void animateUndoVisibility(boolean visible, View anchorView, ConstraintLayout rootView, boolean showUndo) {
        androidx.constraintlayout.widget.c_2 constraintSet = new androidx.constraintlayout.widget.c_2();
        constraintSet.p(rootView);

        // visible chooses the anchor's calls; showUndo is consulted only when visible is true.
        if (visible) {
            constraintSet.n(anchorView.getId(), 6);
            constraintSet.s(anchorView.getId(), 6, 0, 6);
            constraintSet.s(anchorView.getId(), 7, 0, 7);

            if (showUndo) {
                constraintSet.n(ResId.ivUndo, 3);
                constraintSet.s(ResId.ivUndo, 4, anchorView.getId(), 3);
            } else {
                constraintSet.s(ResId.ivUndo, 3, 0, 4);
                constraintSet.n(ResId.ivUndo, 4);
            }
        } else {
            constraintSet.s(anchorView.getId(), 6, 0, 7);
            constraintSet.n(anchorView.getId(), 7);
            constraintSet.s(ResId.ivUndo, 3, 0, 4);
            constraintSet.n(ResId.ivUndo, 4);
        }

        m transition = new androidx.transition.c_2();
        transition.setDuration(350L);
        // A tension of 1 makes the motion pull back slightly before it starts and overshoot
        // slightly past the end before settling.
        transition.setInterpolator(new AnticipateOvershootInterpolator(1f));

        o_2.a(rootView, transition);
        constraintSet.i(rootView);
    }
    /**
     * Repeats only the ivUndo calls from the visible case with showUndo, leaving anchorView's
     * constraints as read from rootView.
     */
    public static void animateUndoIn(View anchorView, ConstraintLayout rootView) {
        androidx.constraintlayout.widget.c_2 constraintSet = new androidx.constraintlayout.widget.c_2();
        constraintSet.p(rootView);

        constraintSet.n(ResId.ivUndo, 3);
        constraintSet.s(ResId.ivUndo, 4, anchorView.getId(), 3);

        m transition = new androidx.transition.c_2();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1f));

        o_2.a(rootView, transition);
        constraintSet.i(rootView);
    }
}
