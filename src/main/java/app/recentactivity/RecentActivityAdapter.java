/*
 * Feeds a RecyclerView with one flat list that mixes date header strings and Comment rows, so each
 * position's view type comes from the object stored there. setItems builds that list and must run
 * before anything shows. onCreateViewHolder and onBindViewHolder then pick a holder by the type
 * that getItemViewType returns. For comment rows, formatMessage expands the rich title into bold,
 * clickable text whose clicks go back to the presenter. The row icon is loaded through one shared
 * image request.
 */
package app.recentactivity;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

import app.entity.item.Comment;
import app.entity.item.RichElement;
import app.entity.item.RichSubject;
import app.preview.loader.GlideHelper;
import app.preview.loader.ImageRequestBuilder;
import app.preview.transcoder.SvgDrawableTranscoder;
import app.util2.AvatarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecentActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds either String headers or Comment rows; getItemViewType and onBindViewHolder rely on
     * every non-Comment entry being a String.
     */
    public List<Object> items = new ArrayList<>();
    public Context context;
    /**
     * Built once in the constructor and reused by loadImage for every row.
     */
    public final ImageRequestBuilder<PictureDrawable> pictureRequest;
    public RecentActivityContract presenter;
    public RecentActivityAdapter(Context c, RecentActivityContract presenter) {
        context = c;
        this.presenter = presenter;
        // Uses the presenter's context, decodes into PictureDrawable through an
        // SvgDrawableTranscoder, and passes the file_image drawable to both Y and k.
        pictureRequest = GlideHelper.glideWith(presenter.getContext())
                .as(PictureDrawable.class)
                .error(R.drawable.file_image)
                .placeholder(R.drawable.file_image)
                .transitionWith(new SvgDrawableTranscoder());
}

    // Replaces every {placeholder} in the title with the text of the matching rich element
    public final SpannableStringBuilder formatMessage(Comment comment) {
        // Expects getSubjectRich to be non-null with a title; onBindViewHolder checks both before
        // calling. Example: the title "Open {file1} now" with an element whose id is "FILE1" and
        // whose url is "report.pdf" gives "Open report.pdf now". If that element's type is file,
        // characters 5 to 15 get the bold and click spans.
        RichSubject subject = comment.getSubjectRich();

        String title = subject.getTitle();
        SpannableStringBuilder formattedTitle = new SpannableStringBuilder(title);
        int found = title.indexOf('{');
        while (found != -1) {
            // One past the closing brace, so [found, lastFound) covers the whole placeholder with
            // both braces; in the example found is 5 and lastFound is 12.
            int lastFound = title.indexOf('}', found) + 1;
            if (lastFound == 0) {
                break;
            }
            String replacement = title.substring(found + 1, lastFound - 1);
            // The name between the braces is trimmed before the case-insensitive id lookup, so "{
            // file1 }" matches too.
            RichElement element = findFileByName(subject.getElements(),replacement.trim());
            if (element != null) {
                replacement = element.getUrl();
                formattedTitle.replace(found, lastFound, replacement);
                // title is resynced after each replacement so later indexOf positions line up with
                // formattedTitle, whose length has changed.
                title = formattedTitle.toString();
                // Moves the end to the end of the inserted text (5 + 10 = 15 in the example), so
                // the spans cover the replacement and the next search starts after it. An
                // unmatched placeholder keeps lastFound just past its brace and stays as written.
                lastFound = found + replacement.length();
                // Only file elements become bold and clickable; other matched elements are
                // replaced as plain text.
                if (element.getType().equalsIgnoreCase("file")) {
                    ClickableSpan clickableSpan = new ClickableSpan()
                    {
                        @Override
                        public void onClick(View textView) {
                            // The click depends on the comment's message. A deleted file refreshes
                            // the feed only when the author is the dispatcher's user. A changed
                            // file opens only for the element whose id is newfile. Any other
                            // message opens the element.
                            switch(comment.getMessage()) {
                                case "file_deleted":
                                    presenter.onUserActivityChanged(comment.getAuthor());
                                    break;
                                case "file_changed":
                                    if (element.getId().equals("newfile")) {
                                        presenter.openActivityFile(element);
                                    }
                                    break;
                                default:
                                 presenter.openActivityFile(element);
                                    break;
                            }
                        }
                    };
                    formattedTitle.setSpan(clickableSpan, found, lastFound, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
                    formattedTitle.setSpan(bss, found, lastFound, 0);
                }
            }

            found = title.indexOf('{', lastFound);
        }

        return formattedTitle;
    }
    /**
     * Hands fileUrl and the target view to the shared pictureRequest, so every icon gets the same
     * placeholder and SVG settings.
     */
    public final void loadImage(String fileUrl, ImageView contentImageView) {
        pictureRequest
                .load(fileUrl)
                .into(contentImageView);
    }

    /**
     * Linear scan that returns the first element whose id equals fileName, ignoring case, or null
     * when none does, including for an empty list.
     */
    public final RichElement findFileByName(List<RichElement> elements, String fileName) {
        for (RichElement element : elements) {
            if (element.getId().equalsIgnoreCase(fileName)){
                return element;
            }
        }
        return null;
    }

    /**
     * Rebuilds items from scratch and notifies a full data change. A header is inserted whenever a
     * comment's label differs, ignoring case, from the previous one, so labels today, today,
     * yesterday give [today, c1, c2, yesterday, c3]. Only adjacent repeats merge, so a label that
     * comes back later gets a second header.
     */
    public void setItems(List<Comment> filesList) {
        items.clear();
        // Starts empty so the first comment normally opens with a header.
        String prevheader = "";
        for (Comment item : filesList) {
            String newHeader;
            // The label comes first from the created date formatted by AvatarUtils, then from the
            // updated date as a relative time span, and otherwise is the literal Unknown.
            if (item.getCreated() != null) {
              newHeader = AvatarUtils.getRelativeDateString(context,item.getCreated().getTime()).toString();
            } else if (item.getUpdated() != null) {
                newHeader = DateUtils.getRelativeTimeSpanString(item.getUpdated().getTime()).toString();
            } else {
                newHeader = "Unknown";
            }

            if (prevheader.equalsIgnoreCase(newHeader)) {
                items.add(item);
            } else {
                items.add(newHeader); // header
                items.add(item);
                prevheader = newHeader;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 101 marks a comment row and 100 a header; onCreateViewHolder tests only for 101, so any
        // other object gets the header layout.
        final Object item = items.get(position);
        if (item instanceof Comment) {
            return /*FILE_VIEW_TYPE*/101;
        } else {
            return /*HEADER_VIEW_TYPE*/100;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActivityHolder) {
            ActivityHolder a = (ActivityHolder) holder;
            Comment comment = (Comment) items.get(position);

            // A comment with an updated date shows a 24-hour clock time; without one, the row
            // shows the relative label of the current moment.
            if (comment.getUpdated() != null) {
                final SimpleDateFormat SDF_TIME = new SimpleDateFormat("HH:mm");
                a.getDatetimeView().setText(SDF_TIME.format(comment.getUpdated()));
            } else {
                a.getDatetimeView().setText(AvatarUtils.getRelativeDateString(context,(new Date()).getTime()));
            }

            // A rich title wins over the actor name; LinkMovementMethod is set so the
            // ClickableSpans from formatMessage receive taps.
            if (comment.getSubjectRich() != null && !TextUtils.isEmpty(comment.getSubjectRich().getTitle())) {
                a.getSubjectView().setVisibility(View.VISIBLE);
                a.getSubjectView().setMovementMethod(LinkMovementMethod.getInstance());
                a.getSubjectView().setText(formatMessage(comment), TextView.BufferType.SPANNABLE);
                a.getSubjectView().setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(comment.getActorName())) {
                a.getSubjectView().setVisibility(View.VISIBLE);
                a.getSubjectView().setText(comment.getActorName());
            } else {
                a.getSubjectView().setVisibility((View.GONE));
            }

            // The message line shows the actor id and is hidden when that id is empty.
            if (!TextUtils.isEmpty(comment.getActorId())) {
                a.getMessageView().setText(comment.getActorId());
                a.getMessageView().setVisibility(View.VISIBLE);
            } else {
                a.getMessageView().setVisibility(View.GONE);
            }

            // images
            if (!TextUtils.isEmpty(comment.getObjectId())) {
                // The object id is used as the image URL; an empty id skips the load.
                loadImage(comment.getObjectId(), a.getIconView());
            }

        } else {
            // Any holder that is not an ActivityHolder is treated as a header, matching the String
            // stored at this position.
            HeaderHolder h = (HeaderHolder) holder;
            final String header = (String) items.get(position);

            h.getTitleView().setText(header);

        }
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == /*FILE_VIEW_TYPE*/101) {
            // Inflates without attaching to the parent, because RecyclerView adds the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_list_item, parent, false);
            return new ActivityHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_list_item_header, parent, false);
            return new HeaderHolder(v);
        }
    }

    /**
     * Looks up the four views of a comment row once, so binding does no view lookups.
     */
    public class ActivityHolder extends RecyclerView.ViewHolder {
        public final TextView datetimeView;
        public final TextView subjectView;
        public final TextView messageView;
        public final ImageView iconView;

        public ActivityHolder(View itemView) {
            super(itemView);
            datetimeView = (TextView) itemView.findViewById(R.id.activity_datetime);
            subjectView = (TextView) itemView.findViewById(R.id.activity_subject);
            messageView = (TextView) itemView.findViewById(R.id.activity_message);
            iconView = (ImageView) itemView.findViewById(R.id.activity_icon);
        }

        public TextView getDatetimeView() {
            return datetimeView;
        }

        public TextView getSubjectView() {
            return subjectView;
        }

        public TextView getMessageView() {
            return messageView;
        }

        public ImageView getIconView() {
            return iconView;
        }
    }

    /**
     * Holds the single title view of a date header row.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_header);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
