/*
 * Collects UI helpers for the file screens: preview and support checks, custom and plain toasts, a
 * remove-confirmation text, MIME filters, a double-click guard and the free-up-space
 * notifications. The wipe notifications share notification id 1001 for the running state. The
 * start and progress methods post to it, and the success and error methods cancel it before
 * posting their result under 1002 or 1003. The expected order is start, any number of progress
 * updates, then one result. The click guard keeps its state in the static lastClickTime field.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.CustomToastBinding;
import app.drive.notification.NotificationHelper;
import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.ArrayList;

public abstract class FileUiHelper {
    /**
     * Time in milliseconds of the last isRapidClick call, shared by every caller in the process;
     * it starts at 0, so the first call is never rapid.
     */
    public static long lastClickTime;

    //Preview available
    public static boolean isPublicShareFilePreviewable(PublicShareFile file){
        // A public share file also needs a download URL before it counts as previewable, and a
        // null file never does.
        return file != null && file.getDownloadUrl() != null && app.util2.FileUtils.isAllowed(file) && !app.util2.FileUtils.isUnsupportedPreview(file);
    }

    public static boolean isFilePreviewable(OCFile file) {
        return file != null && app.util2.FileUtils.isAllowed(file) && !app.util2.FileUtils.isUnsupportedPreview(file);
    }

    public static boolean isPublicShareFileSupported(PublicShareFile file){
        return app.util2.FileUtils.isAllowed(file);
    }
    /**
     * Support for an OCFile is decided by MimeUtils, while public share files go through
     * FileUtils.isAllowed.
     */
    public static boolean isFileSupported(OCFile file){
        return MimeUtils.isSupported(file);
    }
    //wipe

    public static void showWipeStartNotification(long filesToFreeSize, long available, Context context, FileDataAccess fileDataAccess){
        // Reports 0 freed out of filesToFreeSize plus the formatted available space, using the
        // same string resource as the progress updates.
        String message = context.getString(
                R.string.wipe_notification_progress_message,
                0,
                filesToFreeSize,
                ViewUtils.formatFileSize(context, available)
        );
        fileDataAccess.getAccountManagerHelper().showLowPriority(1001, NotificationHelper.NotificationChannelType.HIGH_PRIORITY, context.getString(R.string.wipe_notification_title), message, R.drawable.ic_notification_freeupspace, true);
    }

    //Toast messages
    public static void showToast(Activity activity, String message, int icon, int backgroundColor, boolean visibility){

        // Inflated without a parent because the view becomes the toast's own view.
        CustomToastBinding binding = CustomToastBinding.inflate(activity.getLayoutInflater(), null, false);
        View layout = binding.getRoot();
        // SRC_ATOP paints the color only over the background's opaque pixels, so its shape and
        // outline survive the tint.
        layout.getBackground().setColorFilter(activity.getResources().getColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);

        ImageView iconImageView = binding.icon;
        iconImageView.setImageResource(icon);

        // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
        if (visibility){
            iconImageView.setVisibility(View.VISIBLE);
        } else{
            iconImageView.setVisibility(View.GONE);
        }

        TextView toastMessage = binding.text;
        toastMessage.setText(message);

        Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static void showWipeErrorNotification(Context context, FileDataAccess fileDataAccess){
        fileDataAccess.getAccountManagerHelper().cancel(1001);
        String message = context.getString(R.string.wipe_notification_error_message);
        fileDataAccess.getAccountManagerHelper().showQuietChannel(
                1003,
                NotificationHelper.NotificationChannelType.HIGH_PRIORITY,
                context.getString(R.string.wipe_notification_title),
                message,
                R.drawable.ic_notification_freeupspace,
                R.drawable.ic_freespace_error,
                false
        );
    }

    /**
     * One item gets a singular text filled with its name. Several items get a plural text without
     * a count, and the folder variant is chosen if any item is a folder. An empty list reaches the
     * plural files text.
     */
    public static String getRemoveConfirmationMessage(ArrayList<OCFile> checkedFileList, Activity activity){
        String message;
        boolean hasFolder = false;
        // The break at the first folder keeps hasFolder true, because a later file would otherwise
        // reset it to false.
        for (OCFile oc :checkedFileList){
            hasFolder = oc.isFolder();
            if (hasFolder) {
                break;
            }
        }
        if (checkedFileList.size() == 1) {
            message = String.format(
                    checkedFileList.get(0).isFolder() ? activity.getResources().getString(R.string.confirmation_remove_folder_alert)
                            : activity.getResources().getString(R.string.confirmation_remove_file_alert),
                    checkedFileList.get(0).getFileName()
            );
        } else {
            message = hasFolder ? activity.getResources().getString(R.string.confirmation_remove_folders_alert)
                    : activity.getResources().getString(R.string.confirmation_remove_files_alert);
        }
        return message;
    }

    /**
     * File families return a prefix ending in '%', and PDF and folders return an exact type. Any
     * other type returns an empty string.
     */
    public static String getMimeTypeFilter(SearchObject.FileType type) {
        switch (type) {
            case IMAGES: return "image/%";
            case VIDEO: return "video/%";
            case AUDIO: return "audio/%";
            case TEXT: return "text/%";
            case PDF: return "application/pdf";
            case FOLDERS: return "httpd/unix-directory";
            default: return "";
        }
    }

    /**
     * Returns true when less than 900 ms passed since the previous call, and stores the time on
     * every call, rapid or not. A first call, then calls 500 and 1500 ms after it, give false,
     * true, false, because each gap is measured from the call just before.
     */
    public static Boolean isRapidClick(){
        Boolean rapidClick;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 900){
            rapidClick = true;
        } else {
            rapidClick = false;
        }

        lastClickTime = currentTime;

        return rapidClick;
    }

    /**
     * These three show a plain system toast, and all use Toast.LENGTH_LONG.
     */
    public static void showShortToast(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortNotice(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showErrorToast(Activity activity, String message){
        showToast(activity, message, R.drawable.ic_alert, R.color.toast_error_background, true);
    }

    public static void showInfoToast(Activity activity, String message){
        showToast(activity, message, R.drawable.ic_info_toast, R.color.toast_info_background, true);
    }

    /**
     * Passes the alert icon but hides it, leaving only the text on the custom background.
     */
    public static void showCustomToast(Activity activity, String message){
        showToast(activity, message, R.drawable.ic_alert, R.color.toast_custom_background, false);
    }

    public static void showWipeSuccessNotification(long availableSpace, Context context, FileDataAccess fileDataAccess) {
        fileDataAccess.getAccountManagerHelper().cancel(1001);
        String message = context.getString(R.string.wipe_notification_success_message, ViewUtils.formatFileSize(context, availableSpace));
        fileDataAccess.getAccountManagerHelper().showQuietChannel(
                1002,
                NotificationHelper.NotificationChannelType.HIGH_PRIORITY,
                context.getString(R.string.wipe_notification_title),
                message,
                R.drawable.ic_notification_freeupspace,
                R.drawable.ic_freespace_completed,
                false
        );
    }

    /**
     * The span covers the whole text, with no flags.
     */
    public static SpannableString underlineText(String text){
        SpannableString string = new SpannableString(text);
        string.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        return string;
    }

    /**
     * Both sizes are cast to int for the progress bar, and a cast keeps only the low 32 bits, so
     * values above Integer.MAX_VALUE change.
     */
    public static void showWipeProgressNotification(long itemsFreedSize, long itemsFreedSizeToShow, long available, Context context, FileDataAccess fileDataAccess) {
        String message = context.getString(
                R.string.wipe_notification_progress_message,
                itemsFreedSize,
                itemsFreedSizeToShow,
                ViewUtils.formatFileSize(context, available)
        );
        fileDataAccess.getAccountManagerHelper().showProgress(1001, message, R.drawable.ic_notification_freeupspace, R.drawable.ic_freespace_delete, false, (int) itemsFreedSizeToShow, (int) itemsFreedSize);
    }

    //file list

    public static boolean isNonEmptyFileList(ArrayList<OCFile> fileList) {
        // Returns false for null, for an empty list and for a list holding any null element; the
        // loop stops at the first null.
        if (fileList == null || fileList.isEmpty()){
            return false;
        } else {
            boolean isEveryFileNonNull = true;
            for(OCFile file : fileList){
                if (file == null){
                    isEveryFileNonNull = false;
                    break;
                }
            }
            return  isEveryFileNonNull;
        }
    }
}
