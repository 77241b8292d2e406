/*
 * Turns a list of RemoteActivity entries into RecyclerView rows, putting a date-label header
 * string before each run of activities that share a label. setActivities fills the flat items list
 * with String headers and RemoteActivity entries. getItemViewType tells them apart by type, so
 * onCreateViewHolder and onBindViewHolder pick the header or activity layout from that list. For
 * activity rows, the subject comes from buildMessageText when a rich subject element has text,
 * with findRichObject resolving each placeholder, and falls back to the plain subject otherwise.
 * Icons are loaded through FileIcons by file type.
 */
package app.activity

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.progress.FileIcons
import app.util3.setContentDescription
import app.util3.ViewUtils
import com.selbelor.android.R
import com.selbelor.android.api.model.response.utils.activity.RemoteActivity
import com.selbelor.android.api.model.response.utils.activity.RichElement
import com.selbelor.android.api.model.response.utils.activity.RichObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class RemoteActivityAdapter(
    val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds String headers and RemoteActivity rows in display order; getItemViewType and
     * onBindViewHolder cast each entry by that split.
     */
    val items = mutableListOf<Any>()

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates the header layout for
     * any type other than ITEM.
     */
    companion object {
        private const val HEADER = 100
        private const val ITEM = 101
    }

    // Replaces each {key} placeholder with the name of the rich object whose id matches the trimmed key
    fun buildMessageText(activity: RemoteActivity): SpannableStringBuilder {
        val el: RichElement = activity.richSubjectElement
        var input = el.text
        val builder = SpannableStringBuilder(input)
        // findStart marks where the next '{' search begins; after a replacement it moves past the
        // inserted name, so braces inside a name are never rescanned.
        var findStart = 0
        var start = input.indexOf('{', findStart)
        while (start != -1) {
            findStart = input.indexOf('}', start)
            // A '{' with no later '}' ends the search and stays as written.
            if (findStart == -1) break
            val substring = input.substring(start + 1, findStart).trim()
            // An unmatched key leaves the placeholder as written, and the next search starts from
            // its '}'.
            var richObject = findRichObject(el.richObjectList, substring)
            if (richObject != null) {
                val replacement = richObject.name
                val end = findStart + 1
                // For "Shared {file1} with {user}" with file1 named report.pdf: start=7 and '}' is
                // at 13, so [7,14) becomes report.pdf, and the next '{' is sought from 7+10=17,
                // finding {user} at 23.
                builder.replace(start, end, replacement)
                // input must mirror the builder, because later indexes are found in input but
                // applied to builder.
                input = builder.toString()
                findStart = start + replacement.length
            }
            start = input.indexOf('{', findStart)
        }
        return builder
    }

    fun setActivities(activityList: List<RemoteActivity>) {
        // Label of the previous activity; starting empty gives the first activity a header unless
        // its own label is empty.
        var date = ""
        this.items.clear()
        activityList.forEach { activity ->
            val dateTime = activity.datetime
            val relativeDate = activity.date
            // The label prefers the absolute datetime, then a relative span such as "2 hours ago"
            // built from date, then the literal Unknown.
            val itemDate = when {
                dateTime != null -> ViewUtils.formatDate(context, dateTime.time).toString()
                relativeDate != null -> DateUtils.getRelativeTimeSpanString(relativeDate.time)
                    .toString()
                else -> "Unknown"
            }
            // Only consecutive activities are grouped: labels A, A, B, A give items [A, act1,
            // act2, B, act3, A, act4].
            if (date.equals(itemDate, ignoreCase = true)) {
                items.add(activity)
            } else {
                this.items.add(itemDate)
                this.items.add(activity)
                date = itemDate
            }
        }
        // The whole list is rebuilt, so every row is rebound.
        notifyDataSetChanged()
    }

    fun loadIcon(fileType: String, image: ImageView) {
        FileIcons.loadSvg(fileType, image)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Anything that is not a RemoteActivity, here the header strings, is treated as a header.
        return if (item is RemoteActivity) ITEM else HEADER
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.activity_list_item, parent, false)
                ActivityViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.activity_list_item_header, parent, false)
                HeaderViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActivityViewHolder -> {
                val string = context.getString(R.string.empty)
                setContentDescription(holder.iconView, string)
                val item: Any = items[position]
                val activity = item as RemoteActivity
                // The row time is read from date, while setActivities prefers datetime for header
                // labels; with no date, ViewUtils.formatDate formats the current time.
                val datetime: Date? = activity.date
                if (datetime != null) {
                    // HH:mm gives a 24-hour clock in the default locale and time zone, so 14:05
                    // rather than 2:05 PM.
                    val timeFormat: DateFormat = SimpleDateFormat("HH:mm")
                    holder.datetimeView.text = timeFormat.format(activity.date)
                } else {
                    holder.datetimeView.text = ViewUtils.formatDate(context, Date().time)
                }
                // Subject priority: rich element text with its placeholders resolved, then the
                // plain subject, otherwise the view is hidden.
                if (activity.richSubjectElement != null && !TextUtils.isEmpty((activity.richSubjectElement).text)) {
                    holder.subjectView.visibility = View.VISIBLE
                    // LinkMovementMethod lets clickable spans in the subject react to taps.
                    holder.subjectView.movementMethod = LinkMovementMethod.getInstance()
                    holder.subjectView.setText(buildMessageText(activity), TextView.BufferType.SPANNABLE)
                    holder.subjectView.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(activity.subject)) {
                    holder.subjectView.visibility = View.VISIBLE
                    holder.subjectView.text = activity.subject
                } else {
                    holder.subjectView.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(activity.message)) {
                    holder.messageView.text = activity.message
                    holder.messageView.visibility = View.VISIBLE
                } else {
                    holder.messageView.visibility = View.GONE
                }
                // An icon is loaded only when the activity names one, and that value is passed to
                // FileIcons as the file type.
                if (!TextUtils.isEmpty(activity.icon)) {
                    val iconUrl = activity.icon
                    loadIcon(iconUrl, holder.iconView)
                }
            }
            else -> (holder as HeaderViewHolder).titleView.text = items[position] as String
        }
    }

    /**
     * Returns the first object whose id equals the key ignoring case, or null when nothing matches
     * or the list is empty.
     */
    fun findRichObject(list: List<RichObject>, id: String): RichObject? {
        for (object1 in list) {
            if (object1.id.equals(id, ignoreCase = true)) {
                return object1
            }
        }
        return null
    }

    /**
     * Each findViewById result is asserted non-null, so a layout without one of these ids throws
     * when the holder is created.
     */
    inner class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.activity_icon)!!
        val messageView: TextView = itemView.findViewById<TextView>(R.id.activity_message)!!
        val subjectView: TextView = itemView.findViewById<TextView>(R.id.activity_subject)!!
        val datetimeView: TextView = itemView.findViewById<TextView>(R.id.activity_datetime)!!
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.title_header)!!
    }

}
