/*
 * Extension converting an h_2 into a java.util.Locale through a cast to AndroidLocale.
 */
package app.locale

import androidx.compose.ui.text.intl.AndroidLocale
import java.util.Locale
import z2.h_2

fun h_2.toJavaLocale(): Locale {
    return (this.a() as AndroidLocale).b()
}
