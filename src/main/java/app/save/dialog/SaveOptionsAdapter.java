/*
 * Binds a list of SaveOption entries to rows that show a title and an icon, and reports a tapped
 * row's id to an OnOptionClickListener. Each bind attaches a fresh click listener that captures
 * that row's option, so a recycled row reports the option last bound to it.
 */
package app.save.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.R;

import java.util.List;

public class SaveOptionsAdapter extends RecyclerView.Adapter<SaveOptionsAdapter.OptionViewHolder> {

    public List<SaveOption> options;
    public OnOptionClickListener listener;

    public SaveOptionsAdapter(List<SaveOption> options, OnOptionClickListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    @NonNull
    public SaveOptionsAdapter.OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_option_item, parent, false);
        return new SaveOptionsAdapter.OptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SaveOptionsAdapter.OptionViewHolder holder, int position) {
        SaveOption option = options.get(position);
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null to setText.
        holder.title.setText(option.getTitle() + "");
        holder.icon.setImageDrawable(option.getIcon());
        holder.itemView.setOnClickListener(view -> onOptionClicked(option, view));
    }

    private void onOptionClicked(SaveOption option, View view) {
        // Only the numeric id leaves the adapter; the listener never sees the title or the icon.
        listener.onOptionSelected(option.getId());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tvTitle);
            this.icon = itemView.findViewById(R.id.ivIcon);
        }
    }

    public interface OnOptionClickListener {
        void onOptionSelected(int id);
    }
}
