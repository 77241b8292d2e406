@file:JvmName("ViewExtensionsKt")

package app.util3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/*
 * Kotlin forms of the path and view helpers of UiExtensionsKt that the list rows call as
 * functions: the special upload folders (by default matched anywhere in the path) and the rows'
 * accessibility descriptions.
 */

fun isInstantUploadPath(path: String, inMiddle: Boolean = true): Boolean =
    UiExtensionsKt.isInstantUploadPath(path, inMiddle)

fun isScannedPath(path: String, inMiddle: Boolean = true): Boolean =
    UiExtensionsKt.isScannedPath(path, inMiddle)

fun isEditedPhotosPath(path: String, inMiddle: Boolean = true): Boolean =
    UiExtensionsKt.isEditedPhotosPath(path, inMiddle)

fun setContentDescription(view: View, description: CharSequence) {
    view.contentDescription = description
}

@JvmName("applyContentDescription")
fun View.setContentDescription(description: CharSequence) {
    contentDescription = description
}

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
