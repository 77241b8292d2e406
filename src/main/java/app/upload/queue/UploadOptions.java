/*
 * Holds per-batch upload settings: what to do with the local file and an overwrite flag. Values
 * are built through Builder, and the int codes let the behaviour be stored and restored.
 */
package app.upload.queue;

public class UploadOptions {

    public enum LocalBehavior {

        COPY(0),
        MOVE(1),
        FORGET(2),
        DELETE(3);

        public final int value;

        LocalBehavior(int value) {
            this.value = value;
        }

        /**
         * Codes outside 0–3 fall back to FORGET, for example 9 gives FORGET.
         */
        public static LocalBehavior fromValue(int value) {
            switch (value) {
                case 0:
                    return COPY;
                case 1:
                    return MOVE;
                case 2:
                    return FORGET;
                case 3:
                    return DELETE;
                default:
                    return FORGET;
            }
        }

        public int getValue() {
            return value;
        }
    }

    public LocalBehavior behaviour;

    public boolean overwrite;

    public LocalBehavior getBehaviour() {
        return behaviour;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public UploadOptions(Builder builder) {
        behaviour = builder.behaviour;
        overwrite = builder.overwrite;
    }

    /**
     * Builder has no setters, so unless its public fields are assigned directly, build() yields
     * FORGET and overwrite false.
     */
    public static class Builder {
        public boolean overwrite;
        public LocalBehavior behaviour = LocalBehavior.FORGET;

        public UploadOptions build() {
            return new UploadOptions(this);
        }
    }
}
