package app.export;

import cl.DefaultConstructorMarker;
import cl.Intrinsics;

import ll.StringsKt;

public enum FileFormat {
    JPG("jpg"),
    PDF("pdf");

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
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns the first constant whose extension passes the check below against value, or null
         * when none does.
         */
        public final FileFormat fromExtension(String value) {
            Intrinsics.f(value, "value");
            for (FileFormat fileFormat : app.export.FileFormat.values()) {
                if (StringsKt.q(fileFormat.getExtension(), value, true)) {
                    return fileFormat;
                }
            }
            return null;
        }
    }
}
