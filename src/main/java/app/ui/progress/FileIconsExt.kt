@file:JvmName("FileIconsExtKt")

package app.ui.progress

import android.widget.ImageView

/** FileIcons.loadTintedIcon as the row holders call it, on the image view. */
fun ImageView.loadTintedIcon(resId: Int) = FileIcons.loadTintedIcon(this, resId)
