/*
 * Static helpers that pick a drawable for a file's MIME type and load icons, SVGs and thumbnails
 * into ImageViews through GlideProvider. iconForMime is the one mapping from MIME type to icon;
 * iconFor and the thumbnail loaders feed it. isPreviewableMime decides whether a file is loaded as
 * itself, through whatever model loader Glide has for that model, or replaced by its type icon.
 * The folder helpers set a blue color filter on the view after starting the load.
 */
package app.ui.progress;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.db.model.FolderRequest;
import app.preview.transcoder.SvgDrawableTranscoder;
import app.util3.MimeUtils;

public abstract class FileIcons {

    public static int iconFor(OCFile file, boolean grey, boolean thumbnail) {
        // thumbnail forces grey, so (grey=false, thumbnail=true) for a PDF gives ic_file_pdf; only
        // when both are false do PDF, presentation, spreadsheet and document types get their other
        // icon.
        grey = thumbnail || grey;
        String fileMime = MimeUtils.getMimeType(file);
        return iconForMime(fileMime, grey);
    }

    /**
     * Checks run in a fixed order and the first match wins, so a MIME type for which both isText
     * and isDocument hold gets ic_doc_file from the text line without grey being read; image,
     * video, audio and text never read grey.
     */
    public static int iconForMime(String fileMime, boolean grey) {
        if (MimeUtils.isImage(fileMime)) return R.drawable.ic_image;
        if (MimeUtils.isVideo(fileMime)) return R.drawable.ic_video;
        if (MimeUtils.isAudio(fileMime)) return R.drawable.ic_audio;
        if (MimeUtils.isPdf(fileMime)) {
            if (grey)
                return R.drawable.ic_file_pdf;
            else
                return R.drawable.ic_pdf_file_grey;
        }
        if (MimeUtils.isText(fileMime)) return R.drawable.ic_doc_file;
        if (MimeUtils.isPresentation(fileMime)) {
            if (grey)
                return R.drawable.ic_file_ppt;
            else
                return R.drawable.ic_slide_file;
        }
        if (MimeUtils.isSpreadsheet(fileMime)) {
            if (grey)
                return R.drawable.ic_file_xls;
            else
                return R.drawable.ic_sheet_file;
        }
        if (MimeUtils.isDocument(fileMime)) {
            if (grey)
                return R.drawable.ic_file_doc;
            else
                return R.drawable.ic_doc_file;
        }
        // MIME types matching none of the checks above get the icon MimeUtils.getFileIcon chooses,
        // called with an empty second argument.
        return MimeUtils.getFileIcon(fileMime, "");
    }

    public static boolean isImage(String mime) {
        return MimeUtils.isImage(mime);
    }

    public static boolean isPreviewable(OCFile file) {
        String mime = MimeUtils.getMimeType(file);
        return isPreviewableMime(mime);
    }

    /**
     * True for exactly seven categories; any other MIME type, such as an archive that matches none
     * of them, is treated as not previewable.
     */
    public static boolean isPreviewableMime(String mime) {
        return MimeUtils.isImage(mime) || MimeUtils.isVideo(mime)
                || MimeUtils.isPdf(mime) || MimeUtils.isSpreadsheet(mime) || MimeUtils.isDocument(mime)
                || MimeUtils.isPresentation(mime) || MimeUtils.isText(mime);
    }

    /**
     * Load local-svg.
     *
     * @param url The url
     * @param image The image
     */
    public static final void loadSvg(final String url, final ImageView image) {
        // Loads into a PictureDrawable with SvgDrawableTranscoder as the request listener;
        // file_image stands in both while loading and on failure. The overload below differs only
        // in taking the context explicitly.
        GlideProvider.with(image.getContext())
                .as(PictureDrawable.class)
                .placeholder(R.drawable.file_image)
                .error(R.drawable.file_image)
                .listener(new SvgDrawableTranscoder())
                .load(url)
                .into(image);
    }

    public static final void loadTintedFolder(final ImageView image, final int cacheId) {
        // cacheId == -1 loads the folder without the tint
        if (cacheId == -1) {
            GlideProvider.with(image.getContext())
                    .load(R.drawable.ic_folder_tint)
                    .centerInside()
                    .into(image);
        } else {
            GlideProvider.with(image.getContext())
                    .load(R.drawable.ic_folder_tint)
                    .centerInside()
                    .into(image);
        }
        // The filter is set on the view itself right after into() is called, so it tints whatever
        // drawable Glide later places there.
        if (cacheId != -1)
            image.setColorFilter(image.getContext().getResources().getColor(R.color.folder_color_blue));
    }

    public static final void loadSharedFolder(final ImageView image, final int cacheId) {
        // cacheId == -1 loads the folder without the tint
        if (cacheId == -1) {
            GlideProvider.with(image.getContext())
                    .load(R.drawable.ic_folder_me)
                    .centerInside()
                    .into(image);
        } else {
            GlideProvider.with(image.getContext())
                    .load(R.drawable.ic_folder_me)
                    .centerInside()
                    .into(image);
        }
        if (cacheId != -1)
            image.setColorFilter(image.getContext().getResources().getColor(R.color.folder_color_blue));
    }

    public static final void loadTintedIcon(final ImageView image, final int resId) {
        GlideProvider.with(image.getContext())
                .load(resId)
                .centerInside()
                .into(image);
        // Clears any filter left on this view by the folder helpers, so a tint set earlier on the
        // same view does not carry over to this icon.
        image.clearColorFilter();
    }

    public static void loadSvg(Context context, String url, ImageView image) {
        GlideProvider.with(context)
                .as(PictureDrawable.class)
                .placeholder(R.drawable.file_image)
                .error(R.drawable.file_image)
                .listener(new SvgDrawableTranscoder())
                .load(url)
                .into(image);
    }

    /**
     * The caller chooses the placeholder, while failures always show file_image.
     */
    public static void loadThumbnail(Context context, String url, int placeId, ImageView target) {
        GlideProvider.with(context)
                .load(url)
                .placeholder(placeId)
                .error(R.drawable.file_image)
                .centerCrop()
                .into(target);
    }

    public static final void loadFileThumbnail(final OCFile fileItem, final ImageView image) {
        // Passes thumb = isPreviewable(fileItem), choosing centerCrop() for previewable files and
        // fitCenter() otherwise.
        loadFileThumbnail(fileItem, image, isPreviewable(fileItem));
    }

    public static final void loadFileThumbnail(final OCFile fileItem,
                                               final ImageView image, boolean thumb) {
        ThumbnailRequestBuilder<?> requestBuilder;
        // Previewable files are loaded as the OCFile model with a type icon as placeholder, whose
        // grey flag equals isSynced(); other files load only their grey type icon by resource id.
        if (isPreviewable(fileItem)) {
            requestBuilder = GlideProvider.with(image.getContext())
                    .load(fileItem)
                    .placeholder(FileIcons.iconFor(fileItem, false, fileItem.isSynced()));
        } else {
            String mimeType = MimeUtils.getMimeType(fileItem);
            int resId = iconForMime(mimeType, true);
            requestBuilder = GlideProvider.with(image.getContext())
                    .load(resId);
        }
        // thumb picks centerCrop, which fills the view and crops, over fitCenter, which shows the
        // whole image.
        if (thumb) {
            requestBuilder.centerCrop();
        } else {
            requestBuilder.fitCenter();
        }
        requestBuilder.into(image);
    }

    public static final void loadItemThumbnail(final FolderRequest item, final ImageView image) {
        // Trash rows carry the server's MIME type; folders have the directory type.
        String itemMime = item.getMimeType();
        // Example: "dir" or "DIR" match case-insensitively, while "httpd/unix-directory" must
        // match exactly.
        boolean isFolder = "DIR".equalsIgnoreCase(itemMime) || "httpd/unix-directory".equals(itemMime);
        if (isFolder) {
            Context thisC = image.getContext();
            int tint = thisC.getResources().getColor(R.color.folder_color_blue);
            image.setColorFilter(tint);
            GlideProvider.with(thisC)
                    .load(R.drawable.ic_folder)
                    .into(image);
        } else {
            // A temporary OCFile named after the item carries only the path and MIME type, so
            // iconFor can reuse the same MIME mapping as real files.
            OCFile fileItem = new OCFile("/" + item.getName());
            fileItem.setMimeType(item.getMimeType());

            boolean canPreview = isPreviewableMime(item.getMimeType());
            if (canPreview) {
                GlideProvider.with(image.getContext())
                        .load(item)
                        .placeholder(iconFor(fileItem, true, fileItem.isSynced()))
                        .centerCrop()
                        .into(image);
            } else {
                GlideProvider.with(image.getContext())
                        .load(iconFor(fileItem, true, fileItem.isSynced()))
                        .centerInside()
                        .into(image);
            }
            // Replaces the folder branch's blue filter with a filter of color 0 after the load
            // starts.
            image.setColorFilter(0);
        }
    }

    public static void loadUriThumbnail(ImageView image, Uri fileUri) {
        GlideProvider.with(image.getContext())
                .load(fileUri)
                .placeholder(R.drawable.file_image)
                .centerCrop()
                .error(R.drawable.file_image)
                .into(image);
    }

    /** The file's type icon. */
    public static void setThumbnail(OCFile file, ImageView image) {
        // Sets the resource directly without Glide; thumbnail=true makes the icon always come from
        // the grey set.
        image.setImageResource(iconFor(file, false, true));
    }

}
