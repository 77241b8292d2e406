/*
 * Shows a list of external files as rows with an editable name field and a thumbnail, and checks
 * the names the user types. `refresh` copies the view model's files into `externalFiles` and
 * redraws. `onBindViewHolder` then picks an entry by position and `bindExternalFile` fills its row
 * and attaches editor-action and focus listeners. While a field has focus, the file entry itself
 * receives the text changes. On focus loss, `updateEditState` detaches it and either shows the
 * final name or a forbidden-characters error. Pressing done stores the corrected name and notifies
 * the view model's selected item.
 */
package app.externalfiles;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ExternalFileItemBinding;

import app.ui.progress.FileIcons;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base2.ViewModelContract;

import app.util3.MimeUtils;

import app.rename.FileNameWatcher;

public final class ExternalFilesAdapter extends RecyclerView.Adapter<ExternalFilesAdapter.ExternalFileViewHolder> {
    /**
     * Read without a null check in `onEditorAction`, `updateEditState` and `refresh`, so it must
     * be set before a name is submitted or checked and before `refresh` runs.
     */
    @Nullable
    public final ExternalFileContract viewModel;

    /**
     * Rows are indexed by adapter position. Within this class only `refresh` changes it, and it
     * replaces the whole content.
     */
    public final List<FileNameWatcher> externalFiles;


    public ExternalFilesAdapter(@Nullable ExternalFileContract viewModel) {
        this.viewModel = viewModel;
        this.externalFiles = new ArrayList<>();
    }
    /**
     * Holders are recycled, so each bind replaces the previous editor and focus listeners with
     * ones that capture the current file.
     */
    public final void bindExternalFile(FileNameWatcher file, ExternalFileViewHolder holder) {
        final String originalName = file.getOriginalName();
        final CharSequence displayName = file.getNewName();
        final CharSequence name = file.getName();

        // Shown name priority is `name`, then `newName`, then `originalName`, and an empty value
        // counts as absent. Example: name "" and newName "clip.mp4" shows "clip.mp4".
        if (name != null && name.length() != 0) {
            holder.getBinding().externalFileEditText.setText(name);
        } else if (displayName != null && displayName.length() != 0) {
            holder.getBinding().externalFileEditText.setText(displayName);
        } else {
            holder.getBinding().externalFileEditText.setText(originalName);
        }

        final ImageView ivItem = holder.getBinding().ivExternalFileItem;
        loadThumbnail(ivItem, file);

        // Captured for the static listener helpers, which take the adapter as an explicit
        // argument.
        final ExternalFilesAdapter adapter = this;

        holder.getBinding().externalFileEditText.setOnEditorActionListener((view, actionId, event) -> onEditorAction(file, adapter, view, actionId, event));

        // Focus loss is where the typed name gets validated.
        holder.getBinding().externalFileEditText.setOnFocusChangeListener((view, hasFocus) -> onFocusChange(adapter, holder, file, view, hasFocus));
    }

    public final void loadThumbnail(ImageView view, FileNameWatcher file) {

        // The icon comes from the extension and is computed for every file, because the media
        // branch also passes it into its request.
        int fileIcon = FileIcons.iconForMime(file.getExtension(), false);

        // Images and videos build a request from the file's URI with the icon passed in as well;
        // any other type loads only the icon resource.
        if (MimeUtils.isImage(file.getExtension()) || MimeUtils.isVideo(file.getExtension())) {

            RequestBuilder glideRequest = Glide.t(view.getContext()).s(file.getUri());
            ((RequestBuilder)((RequestBuilder)glideRequest.c()).Z(fileIcon)).into(view);
        } else {
            ((RequestBuilder)Glide.t(view.getContext()).t(fileIcon).d()).into(view);
        }

    }

    @Override
    public int getItemCount() { return this.externalFiles.size(); }

    @Override
    public void onBindViewHolder(@NotNull ExternalFileViewHolder holder, int position) {
        // The position indexes `externalFiles` directly, so the list must not change without a
        // matching notify.
        FileNameWatcher file = this.externalFiles.get(position);
        bindExternalFile(file, holder);
    }

    @NotNull
    @Override
    public ExternalFileViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // `attachToRoot` is false because RecyclerView attaches the row itself.
        View itemView = layoutInflater.inflate(R.layout.external_file_item, parent, false);
        return new ExternalFilesAdapter.ExternalFileViewHolder(itemView);
    }

    /**
     * Static bridge from the focus listener; all work happens in `updateEditState`.
     */
    public static final void onFocusChange(ExternalFilesAdapter adapter, ExternalFileViewHolder holder, FileNameWatcher externalFile, View view, boolean hasFocus) {
        adapter.updateEditState(hasFocus, holder, externalFile);
    }

    /**
     * Only a done action with no key event is handled. A key event or any other action returns
     * false, leaving the default handling in place.
     */
    public static final boolean onEditorAction(FileNameWatcher externalFile, ExternalFilesAdapter adapter, TextView view, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE, 130 is View.FOCUS_DOWN
        if (event != null || actionId != 6) {
            return false;
        } else {
            // The typed text passes through `ensureExtension` and the result becomes the file's
            // new name, before focus moves and the selected view is told the name was submitted.
            String correctedName = externalFile.ensureExtension(view.getText().toString());
            externalFile.setNewName(correctedName);
            view.requestFocus(130);
            ViewModelContract model = adapter.viewModel;
            ((ExternalFilesView) model.getSelectedItem()).onNameSubmitted();
            // Returning true consumes the action.
            return true;
        }
    }

    /**
     * Both names are read up front; while the field was focused the watcher has already fed them
     * the typed text.
     */
    public final void updateEditState(boolean hasFocus, ExternalFileViewHolder holder, FileNameWatcher externalFile) {
        CharSequence name = externalFile.getName();
        CharSequence newName = externalFile.getNewName();
        if (hasFocus) {
            // The file entry acts as the TextWatcher while focused. Removing it first on blur
            // keeps the later `setText` calls here from feeding back into it.
            holder.getBinding().externalFileEditText.addTextChangedListener(externalFile);
        } else {
            holder.getBinding().externalFileEditText.removeTextChangedListener(externalFile);
            if (name != null && name.length() != 0) {
                // In each branch the check reads the name that branch shows. A '\\' or '/' in it shows the
                // forbidden-characters error and leaves the typed text in place.
                String checkedName = name.toString();
                if (!checkedName.contains("\\")) {
                    checkedName = name.toString();
                    if (!checkedName.contains("/")) {
                        holder.getBinding().externalFileLayout.setErrorEnabled(false);
                        holder.getBinding().externalFileEditText.setText(externalFile.getName());
                        return;
                    }
                }

                // Example: name "a/b.txt" passes the backslash check but fails the slash check, so
                // the error is enabled with the selected view's message and the text stays as
                // typed.
                holder.getBinding().externalFileLayout.setErrorEnabled(true);
                TextInputLayout errorLayout = holder.getBinding().externalFileLayout;
                ViewModelContract model = this.viewModel;
                errorLayout.setError(((ExternalFilesView) model.getSelectedItem()).resolveString(R.string.filename_forbidden_characters));
            } else {
                // With no `name`, the same slash and backslash check runs on `newName` instead.
                if (newName != null && newName.length() != 0) {
                    String checkedName = externalFile.getNewName();
                    if (!checkedName.contains("\\")) {
                        checkedName = externalFile.getNewName();
                        if (!checkedName.contains("/")) {
                            holder.getBinding().externalFileLayout.setErrorEnabled(false);
                            holder.getBinding().externalFileEditText.setText(externalFile.getNewName());
                            return;
                        }
                    }

                    holder.getBinding().externalFileLayout.setErrorEnabled(true);
                    TextInputLayout errorLayout = holder.getBinding().externalFileLayout;
                    ViewModelContract model = this.viewModel;
                    errorLayout.setError(((ExternalFilesView) model.getSelectedItem()).resolveString(R.string.filename_forbidden_characters));
                } else {
                    // With neither name set there is nothing to check: the error is cleared and
                    // the original name is restored.
                    holder.getBinding().externalFileLayout.setErrorEnabled(false);
                    holder.getBinding().externalFileEditText.setText(externalFile.getOriginalName());
                }
            }
        }

    }
    /**
     * Clearing first keeps repeated refreshes from stacking duplicates; `notifyDataSetChanged`
     * then rebinds every row.
     */
    public final void refresh() {
        this.externalFiles.clear();
        List<FileNameWatcher> files = this.externalFiles;
        ExternalFileContract model = this.viewModel;
        List<FileNameWatcher> loadedFiles = model.getExternalFiles();
        files.addAll(loadedFiles);
        this.notifyDataSetChanged();
    }

    /**
     * Binds the item layout once when the holder is created, so each later bind reuses the same
     * view references.
     */
    public static final class ExternalFileViewHolder extends RecyclerView.ViewHolder {
        @NotNull public final ExternalFileItemBinding binding;

        public ExternalFileViewHolder(View itemView) {
            super(itemView);
            ExternalFileItemBinding itemBinding = ExternalFileItemBinding.bind(itemView);
            this.binding = itemBinding;
        }

        @NotNull
        public final ExternalFileItemBinding getBinding() { return this.binding;  }
    }

}
