/*
 * Chooses icon resources for files by MIME type and starts image loads into ImageViews through
 * GlideHelper. Previewable files load the model object itself with a type icon set through error,
 * while other files load only the icon resource. Folders get ic_folder with a folder_color tint.
 * isPreviewableMime decides between these paths, and FileUtils supplies every MIME check.
 */
package app.preview.loader;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.search.model.FolderEntry;
import app.util2.FileUtils;
import app.preview.transcoder.SvgDrawableTranscoder;

public class FileThumbnails {

    public static int iconResourceForFile(OCFile file, boolean color) {
        return iconResourceForMime(FileUtils.mimeTypeOf(file), color);
    }

    public static int iconResourceForMime(String mimeType, boolean colored) {
        // Checks run in this order and the first match wins, so a type accepted by two predicates
        // gets the earlier icon. colored only changes the PDF, presentation, spreadsheet and Word
        // icons; for example, a PDF gives file_pdf when colored is true and ic_pdf_file_grey when
        // false.
        if (FileUtils.isImage(mimeType)) {
            return R.drawable.ic_image;
        } else if (FileUtils.isVideo(mimeType)) {
            return R.drawable.ic_video;
        } else if (FileUtils.isAudio(mimeType)) {
            return R.drawable.ic_audio;
        } else if (FileUtils.isPdf(mimeType)) {
            return colored ? R.drawable.file_pdf : R.drawable.ic_pdf_file_grey;
        } else if (FileUtils.isTextDocument(mimeType)) {
            // Text documents are checked before Word documents, so a type matching both gets
            // ic_doc_file even when colored is true.
            return R.drawable.ic_doc_file;
        } else if (FileUtils.isPresentation(mimeType)) {
            return colored ? R.drawable.file_ppt : R.drawable.ic_slide_file;
        } else if (FileUtils.isSpreadsheet(mimeType)) {
            return colored ? R.drawable.file_xls : R.drawable.ic_sheet_file;
        } else if (FileUtils.isWordDocument(mimeType)) {
            return colored ? R.drawable.file_doc : R.drawable.ic_doc_file;
        } else {
            // Every other type, including unknown ones, falls back to
            // FileUtils.defaultIconResource with an empty name.
            return FileUtils.defaultIconResource(mimeType, "");
        }
    }

    public static boolean isImageMime(String mime) {
        return FileUtils.isImage(mime);
    }

    public static boolean isPreviewableFile(OCFile file) {
        String mimeType = FileUtils.mimeTypeOf(file);
        return isPreviewableMime(mimeType);
    }

    public static boolean isPreviewableMime(String mimeType) {
        // Audio is absent from this list, so an audio file is never previewable. loadFileIntoView
        // therefore shows its ic_audio icon instead of loading the file.
        return FileUtils.isImage(mimeType) ||
                FileUtils.isVideo(mimeType) ||
                FileUtils.isPdf(mimeType) ||
                FileUtils.isSpreadsheet(mimeType) ||
                FileUtils.isWordDocument(mimeType) ||
                FileUtils.isPresentation(mimeType) ||
                FileUtils.isTextDocument(mimeType);
    }

    public static final void loadPictureInto(@NonNull String url, @NonNull ImageView image) {
        // The same file_image drawable serves as both errorId and placeholderId, and into hands the
        // finished chain to image.
        GlideHelper.glideWith(image.getContext())
                .as(PictureDrawable.class)
                .error(R.drawable.file_image)
                .placeholder(R.drawable.file_image)
                .transitionWith(new SvgDrawableTranscoder())
                .load(url)
                .into(image);
    }

    public static final void showFolderIcon(@NonNull ImageView imageView, int color) {
        GlideHelper.glideWith(imageView.getContext())
                .loadResourceId(R.drawable.ic_folder)
                .dontAnimate()
                .into(imageView);
        // The tint is set only when color is not -1; with -1, any filter already on the view stays
        // as it is.
        if (color != -1) {
            imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.folder_color));
        }
    }

    public static final void loadFileThumbnail(@NonNull OCFile file, @NonNull ImageView imageView) {
        // Here previewable always equals isPreviewableFile(file), so this entry point pairs
        // previewable files with centerCrop and all others with fitCenter.
        final boolean fileIsPreviewable = isPreviewableFile(file);
        loadFileIntoView(file, imageView, fileIsPreviewable);
    }

    public static final void loadFileIntoView(final OCFile file, ImageView imageView, final boolean previewable) {

        ImageRequestBuilder<Drawable> builder;
        // The model choice reads isPreviewableFile(file) again instead of the previewable
        // argument, which only chooses between centerCrop and fitCenter below. A caller passing false
        // for a previewable file still loads the file itself.
        if (isPreviewableFile(file)) {
            builder = GlideHelper.glideWith(imageView.getContext())
                    .loadObject(file)
                    .error(FileThumbnails.iconResourceForFile(file, false));

        } else {
            builder = GlideHelper.glideWith(imageView.getContext())
                    .loadResourceId(FileThumbnails.iconResourceForFile(file, true));
        }
        if (previewable) {
            builder.centerCrop();
        } else {
            builder.fitCenter();
        }

        builder.into(imageView);
    }

    public static final void loadItemIntoView(FolderEntry item, ImageView imageView) {
        if (item.isDirectory()) {
            imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.folder_color));
            GlideHelper.glideWith(imageView.getContext())
                    .loadResourceId(R.drawable.ic_folder)
                    .into(imageView);
        } else {
            // This OCFile exists only to feed iconResourceForFile. Its path is "/" plus the
            // entry's etag, and only the mime type and local id are set.
            OCFile file = new OCFile("/" + item.getEtag());
            file.setMimeType(item.getItemType());
            file.setFileId(item.getLocalId());
            if (FileThumbnails.isPreviewableMime(item.getItemType())) {
                GlideHelper.glideWith(imageView.getContext())
                        .loadObject(item)
                        .error(FileThumbnails.iconResourceForFile(file, true))
                        .centerCrop()
                        .into(imageView);
            } else {
                GlideHelper.glideWith(imageView.getContext())
                        .loadResourceId(FileThumbnails.iconResourceForFile(file, true))
                        .dontAnimate()
                        .into(imageView);
            }
            // Clears any tint, such as the folder_color filter the directory branch sets on this
            // same view, so file icons show their own colors.
            imageView.setColorFilter(0);
        }
    }
}
