/*
 * Rows of the file-activity tab of the details screen: what happened (the activity's subject) and
 * when.
 */
package file.details.activity;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.entity.item.Comment;

/**
 * Keeps its own list of activity rows and shows each one in the platform two-line row layout,
 * title above subtitle.
 */
public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {
    public final Context context;
    public final List<Comment> items = new ArrayList<>();

    public ActivityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given elements into the held list, so later changes to the caller's list do not
     * reach the rows; nothing is notified here, so the caller must notify the adapter before the
     * view shows the new rows.
     */
    public void setItems(List<? extends Comment> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        Comment item = items.get(position);
        // ActivityDeserializer keeps the activity's subject in actorName and its time in updated.
        holder.title.setText(item.getActorName());
        // A missing time leaves the subtitle empty; otherwise it shows a span relative to now,
        // built from the milliseconds of updated.
        holder.subtitle.setText(item.getUpdated() != null
                ? DateUtils.getRelativeTimeSpanString(item.getUpdated().getTime()) : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up text1 and text2 of simple_list_item_2 once per row view, so binding only sets their
     * text.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            subtitle = itemView.findViewById(android.R.id.text2);
        }
    }
}
