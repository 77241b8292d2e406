/*
 * Stops a SwitchMaterial from being dragged: its touch listener consumes only ACTION_MOVE events
 * and returns false for all others, so taps still toggle it.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class TouchUtils {

    @SuppressLint("ClickableViewAccessibility")
    public static void blockTouchMove(SwitchMaterial switchEvent) {
        // Bloquea el arrastre del interruptor
        switchEvent.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
    }
}
