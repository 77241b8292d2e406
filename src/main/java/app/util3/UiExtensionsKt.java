/*
 * Static helpers that take the object they act on as their first parameter, _receiver: two dialog
 * builders, a title-size setter, a string cleaner, an expiry check and checks for special upload
 * folder paths. The methods whose names end in Default, and setTitleWithSize$default, fill in a
 * default argument when a given bit of mask is set and then call the main method; handler is never
 * read. The log methods and setContentDescription ignore their arguments and do nothing.
 */
package app.util3;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.binding.AutoUploadPermissionBinding;
import app.binding.CommonDialogLayoutBinding;

import com.selbelor.android.R;

import java.util.concurrent.TimeUnit;

public abstract class UiExtensionsKt {

        /**
         * Method for creating confirm dialog for auto-upload
         *
         * @param description      Description
         * @param positive         Click listener for positive button
         * @param negative         Click listener for negative button
         */
        public static AlertDialog createConfirmDialog(Activity _receiver, String description, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
                // Inflates the auto-upload permission layout and fills only its description; the
                // button labels are the fixed allow and reject strings.
                AutoUploadPermissionBinding autoUploadPermissionBinding = AutoUploadPermissionBinding.inflate(_receiver.getLayoutInflater());
                autoUploadPermissionBinding.description.setText(description);
                // Not cancelable, so a back press or an outside tap cannot dismiss it; one of the
                // two buttons must be pressed. The dialog is created but not shown, so callers
                // must call show().
                AlertDialog create = new AlertDialog.Builder(_receiver, R.style.Theme_ownCloud_Dialog)
                        .setView(autoUploadPermissionBinding.getRoot())
                        .setPositiveButton(R.string.auto_upload_permission_allow, positive)
                        .setNegativeButton(R.string.auto_upload_permission_reject, negative)
                        .setCancelable(false)
                        .create();
                return create;
        }


        /**
         * Creates a dialog with a title, a body and two buttons.
         *
         * @param titleText Title
         * @param bodyText  Body
         */
        public static AlertDialog createCustomDialog(Activity _receiver, String titleText, CharSequence bodyText,
                                                     String positiveButtonText,
                                                     DialogInterface.OnClickListener positive,
                                                     String negativeButtonText,
                                                     DialogInterface.OnClickListener negative,
                                                     boolean cancelable) {
                // Same pattern as createConfirmDialog, but with a generic title and body layout,
                // caller-chosen button labels and caller-chosen cancelability.
                CommonDialogLayoutBinding commonDialogLayoutBinding = CommonDialogLayoutBinding.inflate(_receiver.getLayoutInflater());
                TextView tvCommonDialogTitle = commonDialogLayoutBinding.tvCommonDialogTitle;
                tvCommonDialogTitle.setText(titleText);
                TextView tvCommonDialogBody = commonDialogLayoutBinding.tvCommonDialogBody;
                tvCommonDialogBody.setText(bodyText);
                AlertDialog create = new AlertDialog.Builder(_receiver, R.style.Theme_ownCloud_Dialog)
                        .setView(commonDialogLayoutBinding.getRoot())
                        .setPositiveButton(positiveButtonText, positive)
                        .setNegativeButton(negativeButtonText, negative)
                        .setCancelable(cancelable).create();
                return create;
        }


        public static String removeTrailingZero(String _receiver) {
                // A cheap substring test skips the regex for strings without ".0".
                if (!StringsKt.contains(_receiver, ".0", false)) {
                        return _receiver;
                }
                // Removes ".0" only when no digit follows: "2.0" becomes "2" and "2.0 GB" becomes
                // "2 GB", while "2.05" and "3.00" stay as they are.
                return _receiver.replaceAll("\\.0(?!\\d)", "");
        }

        /**
         * Ignores all four arguments, as do logInfo, logWarning and logError below, so calls
         * produce no log output.
         */
        public static void logDebug(String $this$logDebug, final String locationTAG, final String method, final String printMessage) {
                // nothing atm
        }

        public static void logInfo(String $this$logInfo,final String locationTAG,final String method,final String printMessage) {
                // nothing atm
        }

        public static void logWarning(String $this$logWarning, final String locationTAG, final String method, final String printMessage) {
                // nothing atm
        }

        public static void logError(String $this$logError,String locationTAG, final String method, final String printMessage) {
                // nothing atm
        }

        public static void setTitleWithSize(ActionBar _receiver, String title, int dpSize) {
                var titleSpan = new SpannableString(title);
                // The true flag makes dpSize density-independent pixels, and 18 is
                // Spanned.SPAN_INCLUSIVE_INCLUSIVE; the span covers the whole title.
                titleSpan.setSpan(new AbsoluteSizeSpan(dpSize, true), 0, titleSpan.length(), 18);
                _receiver.setTitle(titleSpan);
        }
        public static void setTitleWithSize$default(ActionBar _receiver, String title, int dpSize, int mask, Object handler) {
                // Bit 2 of mask means dpSize was not given, so the default of 17 dp is used.
                if ((mask & 2) != 0) {
                        dpSize = 17;
                }
                setTitleWithSize(_receiver, title, dpSize);
        }

        /**
         * _receiver is a start time in seconds, and 0 counts as already expired.
         */
        public static boolean isExpired(long _receiver, int validityDays) {
                if (_receiver == 0) {
                        return true;
                }
                TimeUnit timeUnit = TimeUnit.DAYS;
                // Expired at the boundary itself: a start of 1000 with 1 validity day is expired
                // once the current second reaches 87400.
                return System.currentTimeMillis() / 1000 >= _receiver + timeUnit.toSeconds(validityDays);
        }

        public static boolean isEditedPhotosPath(String _receiver,boolean inMiddle) {
                // Case-sensitive. true tests the end of the path and false tests its start, so
                // "/x/Edited photos" matches only with true and "/Edited photos/x" only with
                // false.
                return inMiddle ? (StringsKt.endsWith(_receiver, "/Edited photos", false) ||
                        StringsKt.endsWith(_receiver, "/Fotos editadas", false) ||
                        StringsKt.endsWith(_receiver, "/Fotos editadas", false)) :
                        (StringsKt.startsWith(_receiver, "/Edited photos", false) ||
                                StringsKt.startsWith(_receiver, "/Fotos editadas", false) ||
                                StringsKt.startsWith(_receiver, "/Fotos editadas", false));

        }
        public static boolean isEditedPhotosPathDefault(String path, boolean inMiddle, int mask, Object handler) {
                // Bit 1 of mask means inMiddle was not given, so it defaults to true; the other
                // Default methods below follow the same rule.
                if ((mask & 1) != 0) {
                        inMiddle = true;
                }
                return isEditedPhotosPath(path, inMiddle);
        }

        /**
         * Method to check if the path is an instant upload, scanned files or edited photos path
         *
         * @param _receiver        Path to be checked
         * @param inMiddleOfTheString Other than limiting the pattern to the beginning of the string you can check if the full string contains it or not
         */
        public static boolean isSpecialFolderPath(String _receiver, boolean inMiddleOfTheString) {
                // Short-circuits in the order instant upload, scanned, edited photos, and is true
                // if any of the three matches in the same mode.
                return isInstantUploadPath(_receiver, inMiddleOfTheString) || isScannedPath(_receiver, inMiddleOfTheString) ||
                        isEditedPhotosPath(_receiver, inMiddleOfTheString);
        }
        public static boolean isSpecialFolderPathDefault(String path, boolean inMiddle, int mask, Object handler) {
                if ((mask & 1) != 0) {
                        inMiddle = true;
                }
                return isSpecialFolderPath(path, inMiddle);
        }

        public static boolean isScannedPath(String _receiver, boolean inMiddleOfTheString) {
                // Same suffix-or-prefix rule as isEditedPhotosPath, applied to the three scanned
                // folder names.
                return inMiddleOfTheString ?
                        (StringsKt.endsWith(_receiver, "/Files scanned", false) ||
                                StringsKt.endsWith(_receiver, "/Archivos escaneados", false) ||
                                StringsKt.endsWith(_receiver, "/Arquivos digitalizados", false))
                        : (StringsKt.startsWith(_receiver, "/Files scanned", false) ||
                        StringsKt.startsWith(_receiver, "/Archivos escaneados", false) ||
                        StringsKt.startsWith(_receiver, "/Arquivos digitalizados", false));
        }
        public static boolean isScannedPathDefault(String path, boolean inMiddle, int mask, Object handler) {
                if ((mask & 1) != 0) {
                        inMiddle = true;
                }
                return isScannedPath(path, inMiddle);
        }

        public static boolean isInstantUploadPath(String _receiver, boolean inMiddleOfTheStr) {
                // Same rule again, applied to the three instant upload folder names.
                return inMiddleOfTheStr ? (StringsKt.endsWith(_receiver, "/InstantUpload", false)
                        || StringsKt.endsWith(_receiver, "/Backup autom\u00e1tico", false)
                        || StringsKt.endsWith(_receiver, "/Cargas Autom\u00e1ticas", false))
                        : (StringsKt.startsWith(_receiver, "/InstantUpload", false)
                        || StringsKt.startsWith(_receiver, "/Backup autom\u00e1tico", false)
                        || StringsKt.startsWith(_receiver, "/Cargas Autom\u00e1ticas", false));
        }

        public static boolean isInstantUploadPathDefault(String path, boolean inMiddle, int mask, Object handler) {
                if ((mask & 1) != 0) {
                        inMiddle = true;
                }
                return isInstantUploadPath(path, inMiddle);
        }

        /**
         * Has no effect on the view; the description is dropped.
         */
        public static void setContentDescription(View _receiver, CharSequence cDescription) {
                // nothing atm
        }
}
