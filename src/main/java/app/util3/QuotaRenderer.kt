/*
 * Turns a list of QuotaUsage entries into a horizontal usage bar bitmap and fills label views for
 * one category. renderBitmap sizes the bar from the screen or widget dimensions and paints a grey
 * background. It then calls buildQuotaList and stacks one coloured segment per entry, each as wide
 * as its parsed usage over the given total in MB. buildQuotaList sets localized titles on the
 * entries held in quotas, changing those same objects. bindCategoryViews relies on it to find one
 * type and style two TextViews. The context must be non-null for rendering and labelling.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.widget.TextView
import com.selbelor.android.R
import app.model.QuotaUsage

/**
 * Holds the storage quotas and renders their usage as a bar
 * with a Canvas object
 */
class QuotaRenderer(quota: List<QuotaUsage>, private val context: Context?) {

    private val quotas = quota

    companion object

    /**
     * Method used to transform the size in bytes to MB
     */
    fun bytesToMb(bytes: Long?): Int {
        return if (bytes != null) {
            // Long division truncates, so 1,572,864 bytes (1.5 MB) gives 1.
            val mb = 1024 * 1024
            (bytes / mb).toInt()
        } else 0
    }

    /**
     * Parse size like "11.3 GB", "11.3 MB" or "11.3 KB" to its value in MB,
     * 0 for any other format
     */
    fun parseSizeToMb(size: String): Double {
        var mb = 0.0
        // Value and unit need exactly one space between them, so "11.3GB" gives 0; "2.5 GB" gives
        // 2560.0, "512 KB" gives 0.5, and a non-numeric value throws NumberFormatException.
        if (size.split(" ").size == 2) {
            val value = size.split(" ")[0].toDouble()
            mb = when (size.split(" ")[1]) {
                "GB" -> value * 1024
                "MB" -> value
                "KB" -> value / 1024
                else -> mb
            }
        }
        return mb
    }

    fun parseColor(color: String): Int {
        // Expects hex digits without the leading '#', such as "FF0000"; Color.parseColor throws
        // IllegalArgumentException on an invalid string.
        return Color.parseColor("#$color")
    }

    /**
     * Returns a bitmap to render by widget
     */
    fun renderBitmap(mb: Int): Bitmap {
        // The cast throws ClassCastException when the context is not an Activity, which selects
        // the widget dimension branch below.
        val rectWidth = try {
            // Context is an Activity: use the screen size
            val point = FileSizeFormatter.screenSize(context as Activity)
            val width = point.x
            val height = point.y
            // In landscape the bar is based on twice the height, so 1920x1080 gives 2160; in
            // portrait the width is used.
            if (width > height) {
                (height * 2).toFloat()
            } else {
                width.toFloat()
            }
        } catch (e: ClassCastException) {
            // Context is not an Activity: use the widget width for the screen size
            if (context!!.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
                Configuration.SCREENLAYOUT_SIZE_LARGE) {
                context!!.resources.getDimension(R.dimen.quota_widget_max_width)
            } else {
                context!!.resources.getDimension(R.dimen.quota_widget_min_width)
            }
        }

        val rectHeight = context!!.resources.getDimension(R.dimen.quota_widget_min_height)

        // The bitmap is four times the measured width, and segment widths below scale with this
        // value.
        val bitmapWidth = (rectWidth * 4)

        val bitmap = Bitmap.createBitmap(bitmapWidth.toInt(), rectHeight.toInt(), Bitmap.Config.ARGB_8888)
        val rectBorder = RectF(0f, 0f, bitmapWidth, rectHeight)

        val canvas = Canvas(bitmap)

        val blank = Paint().apply {
            setARGB(255, 216, 216, 216)
        }
        // The grey fill covers the whole bitmap, so any part not covered by a segment stays grey.
        canvas.drawRect(rectBorder, blank)


        val quotaList = buildQuotaList()

        val pixels = ArrayList<Float>()
        for (quota in quotaList.indices) {
            val mbUsed = quotaList[quota].usageText
            // Segment ends add up: with bitmapWidth 1000, mb 1000 and usages "100 MB" then "250
            // MB", the ends are 100 and 350.
            var pixelsUsed = (usageFraction(mbUsed, mb) * bitmapWidth)
            if (quota != 0) pixelsUsed  += pixels[quota - 1]
            pixels.add(pixelsUsed)
        }

        for (pixel in quotaList.indices) {
            val paint = Paint().apply {
                color = parseColor(quotaList[pixel].color)
            }

            // Each segment starts where the previous one ended, so entries are drawn left to right
            // in list order.
            val size = if (pixel == 0) 0f else pixels[pixel - 1]

            // Any part of a segment reaching beyond bitmapWidth falls outside the bitmap and is
            // clipped by the canvas.
            canvas.drawRect(size, 0f, pixels[pixel], rectHeight, paint)
        }

        return bitmap
    }

    fun usageFraction(usage: String, total: Int) : Float {
        // For example, "512 MB" over a total of 2048 gives 0.25.
        return parseSizeToMb(usage).toFloat() / total.toFloat()
    }

    /**
     * Sets the localized title of each known quota type
     * and returns the quota list
     */
    fun buildQuotaList(): List<QuotaUsage> {
        val quotaMockList = quotas
        // Format quotaList
        val quotaList = ArrayList<QuotaUsage>()

        // Both names refer to the same list as quotaMockList, so the order comparisons below
        // always match and only the type decides.
        val sortedQuotaList = quotas

        for (pos in quotaMockList.indices) {
            // Entries whose type is none of the four keep their existing title.
            if (quotaMockList[pos].order == sortedQuotaList[pos].order && quotaMockList[pos].type == "file") {
                sortedQuotaList[pos].title = context!!.resources.getString(R.string.widget_file_title)
                quotaList.add(sortedQuotaList[pos])
            } else if (quotaMockList[pos].order == sortedQuotaList[pos].order && quotaMockList[pos].type == "image") {
                sortedQuotaList[pos].title = context!!.resources.getString(R.string.widget_image_title)
                quotaList.add(sortedQuotaList[pos])
            } else if (quotaMockList[pos].order == sortedQuotaList[pos].order && quotaMockList[pos].type == "video") {
                sortedQuotaList[pos].title = context!!.resources.getString(R.string.widget_video_title)
                quotaList.add(sortedQuotaList[pos])
            } else if (quotaMockList[pos].order == sortedQuotaList[pos].order && quotaMockList[pos].type == "family_plan") {
                sortedQuotaList[pos].title = context!!.resources.getString(R.string.widget_family_plan_title)
                quotaList.add(sortedQuotaList[pos])
            }
        }

        // Returns quotas itself, so entries of every type come back, those of other types with
        // their titles unchanged.
        return quotaMockList
    }

    fun bindCategoryViews(name: String, categoryName: TextView, percent: TextView, callBack: (Boolean) -> Unit) {
        val shortFormatQuotaList = buildQuotaList()
        for (catPos in shortFormatQuotaList.indices) {
            // Since buildQuotaList returns quotas, the order check holds and the first entry whose
            // type equals name is chosen.
            if (shortFormatQuotaList[catPos].order == quotas[catPos].order &&
                    shortFormatQuotaList[catPos].type == name) {
                categoryName.apply {
                    ellipsize = TextUtils.TruncateAt.END
                    text = shortFormatQuotaList[catPos].title
                    textSize = 12f // text size in sp
                    setTextColor(parseColor(shortFormatQuotaList[catPos].color))
                }
                percent.apply {
                    ellipsize = TextUtils.TruncateAt.END
                    text = shortFormatQuotaList[catPos].usageText
                    textSize = 12f
                    setTextColor(context!!.resources.getColor(R.color.capacity_bar_text))
                }
                // Report that the category views were filled
                callBack(true)
                // Only the first match fills the views; if no entry matches, callBack is never
                // invoked.
                break
            }
        }
    }
}
