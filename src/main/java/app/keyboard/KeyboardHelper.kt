/*
 * Holds a view and lazily fetches the input method service from its context, alongside a
 * ViewHelper built for the same view.
 */
package app.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.view.ViewHelper

class KeyboardHelper(private val view: View): KeyboardManager {

    /**
     * NONE mode skips locking, so the first access should come from one thread.
     */
    private val inputMethodManager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val viewHelper = ViewHelper(view)

}
