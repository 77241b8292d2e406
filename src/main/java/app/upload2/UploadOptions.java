/*
 * Options are built through Builder, which defaults to FORGET and wifiOnly false. The constructor
 * copies both fields, so later changes to the builder do not alter options already built.
 */
package app.upload2;

/**
 * Configuration class for specifying options and behavior for uploading files in the system.
 */
public class UploadOptions {

    /**
     * The codes 0 to 3 are the stored integer form of what happens to the local copy after upload.
     */
    public enum LocalBehaviour {
        COPY(0),
        MOVE(1),
        FORGET(2),
        DELETE(3);

        public final int code;

        LocalBehaviour(int i) {
            this.code = i;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Unknown codes such as 7 or -1 decode to FORGET, matching the builder default. A
         * getCode/fromCode round trip is exact only for 0 to 3.
         */
        public static LocalBehaviour fromCode(int status) {
            switch (status) {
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
    }

    public static class Builder {
        public LocalBehaviour behaviour;
        public boolean wifiOnly;

        public Builder() {
            this.behaviour = LocalBehaviour.FORGET;
        }

        public UploadOptions build() {
            return new UploadOptions(this);
        }
    }

    public LocalBehaviour behaviour;
    public boolean wifiOnly;

    public LocalBehaviour getBehaviour() {
        return behaviour;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public UploadOptions(Builder builder) {
        this.behaviour = builder.behaviour;
        this.wifiOnly = builder.wifiOnly;
    }

}
