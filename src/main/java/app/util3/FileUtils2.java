/*
 * Offers static logging wrappers and file-name checks in a companion-object layout. Each static
 * log method forwards to the single Companion instance, which rejects null arguments through
 * Intrinsics and then calls UiExtensionsKt. The Companion also checks OCFile lists and names
 * against special or system paths and sets view content descriptions, always by delegating to
 * UiExtensionsKt. No mutable state is kept, and both static fields hold the same instance.
 */
package app.util3;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class FileUtils2 {

    /**
     * Built through the marker constructor, which only runs the no-argument one, so null is an
     * acceptable marker.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);

    /** Same instance under the name that Java callers write (a field wins over the class name). */
    public static final Companion Companion = companion;

    /**
     * Lets Java code log without going through the Companion; the four static methods add nothing
     * beyond forwarding.
     */
    public static void logInfo(String locationTAG, String method, String printMessage) {
        companion.logInfo(locationTAG, method, printMessage);
    }

    public static void logWarning(String locationTAG, String method, String printMessage) {
        companion.logWarning(locationTAG, method, printMessage);
    }

    public static void logError(String locationTAG, String method, String printMessage) {
        companion.logError(locationTAG, method, printMessage);
    }

    public static void logDebug(String locationTAG, String method, String printMessage) {
        companion.logDebug(locationTAG, method, printMessage);
    }

    public static final class Companion {

        /**
         * Each log method checks every argument for null first, so a null throws before anything
         * is logged. It then passes locationTAG twice, as both the first and second argument of
         * the matching UiExtensionsKt function.
         */
        public final void logInfo(String locationTAG, String method, String printMessage) {
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            UiExtensionsKt.logInfo(locationTAG, locationTAG, method, printMessage);
        }

        public final void logWarning(String locationTAG, String method, String printMessage) {
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            UiExtensionsKt.logWarning(locationTAG, locationTAG, method, printMessage);
        }

        public final void logError(String locationTAG, String method, String printMessage) {
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            UiExtensionsKt.logError(locationTAG, locationTAG, method, printMessage);
        }

        public final void logDebug(String locationTAG, String method, String printMessage) {
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            UiExtensionsKt.logDebug(locationTAG, locationTAG, method, printMessage);
        }

        /**
         * Returns true as soon as one file's remote path passes isSpecialFolderPathDefault, and an
         * empty list returns false without iterating. The instanceof test always holds for an
         * ArrayList, so only isEmpty decides the shortcut. Every element must be an OCFile or the
         * cast throws ClassCastException, and a null remote path throws in the null check.
         */
        public final boolean anyFileHidden(ArrayList list) {
            Intrinsics.checkNotNullParameter(list, "list");
            boolean isCollection = list instanceof Collection;
            boolean anyHidden = false;
            if (!isCollection || !list.isEmpty()) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    String remotePath = ((OCFile) iterator.next()).getRemotePath();
                    Intrinsics.checkNotNullExpressionValue(remotePath, "it.remotePath");
                    if (UiExtensionsKt.isSpecialFolderPathDefault(remotePath, false, 1, (Object) null)) {
                        anyHidden = true;
                        break;
                    }
                }
            }
            return anyHidden;
        }

        /**
         * Same scan as anyFileHidden, accepting any List.
         */
        public final boolean anyListFileHidden(List list) {
            Intrinsics.checkNotNullParameter(list, "list");
            boolean isCollection = list instanceof Collection;
            boolean anyHidden = false;
            if (!isCollection || !list.isEmpty()) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    String remotePath = ((OCFile) iterator.next()).getRemotePath();
                    Intrinsics.checkNotNullExpressionValue(remotePath, "it.remotePath");
                    if (UiExtensionsKt.isSpecialFolderPathDefault(remotePath, false, 1, (Object) null)) {
                        anyHidden = true;
                        break;
                    }
                }
            }
            return anyHidden;
        }

        /**
         * The four name checks differ only in the UiExtensionsKt function they call. The two
         * without a flag call the Default variants, while the WithFlag versions pass the caller's
         * flag through. isHiddenName tests the edited-photos path and isSystemNameWithFlag the
         * instant-upload path, so a method's name alone does not tell which path kind it tests.
         */
        public final boolean isHiddenName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return UiExtensionsKt.isEditedPhotosPathDefault(name, false, 1, (Object) null);
        }

        public final boolean isHiddenNameWithFlag(String name, boolean instantBehaviourEnabled) {
            Intrinsics.checkNotNullParameter(name, "name");
            return UiExtensionsKt.isSpecialFolderPath(name, instantBehaviourEnabled);
        }

        public final boolean isSystemName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return UiExtensionsKt.isScannedPathDefault(name, false, 1, (Object) null);
        }

        public final boolean isSystemNameWithFlag(String name, boolean instantBehaviourEnabled) {
            Intrinsics.checkNotNullParameter(name, "name");
            return UiExtensionsKt.isInstantUploadPath(name, instantBehaviourEnabled);
        }

        /**
         * A null view or description throws before anything is delegated.
         */
        public final void setContentDescription(View view, CharSequence cDescription) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(cDescription, "cDescription");
            UiExtensionsKt.setContentDescription(view, cDescription);
        }

        public Companion() {
        }

        // $FF: synthetic method
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
