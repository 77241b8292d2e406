/*
 * Export file formats, each tied to its lowercase extension, with a lookup from an extension
 * string back to its format.
 */
package app.export;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public enum FileFormat {
    JPG("jpg"),
    PDF("pdf");

    /**
     * Static holder for the extension lookup, reached as FileFormat.Companion.
     */
    public static final Companion Companion = new Companion(null);

    public static final FileFormat[] all() {
        return new FileFormat[]{JPG, PDF};
    }

    public final String getExtension() {
        return this.extension;
    }
    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Matching ignores case, so "PDF" and "pdf" both give PDF. An unknown or empty string
         * returns null, and a null argument throws in the parameter check.
         */
        public final FileFormat fromExtension(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            for (FileFormat fileFormat : app.export.FileFormat.values()) {
                if (StringsKt.equals(fileFormat.getExtension(), value, true)) {
                    return fileFormat;
                }
            }
            return null;
        }
    }
}
