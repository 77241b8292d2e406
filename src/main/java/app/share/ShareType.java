package app.share;

/**
 * Kind of a share, with the integer the server uses for it in share_type. NO_SHARED marks the
 * owner's own row, MULTI_SHARE a link that holds several files.
 */
public enum ShareType {
    NO_SHARED(-1),
    USER(0),
    GROUP(1),
    PUBLIC_LINK(3),
    EMAIL(4),
    FEDERATED(6),
    MULTI_SHARE(100);

    private final int value;

    ShareType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getCode() {
        return value;
    }

    public static ShareType fromValue(int value) {
        for (ShareType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NO_SHARED;
    }

    public static ShareType fromCode(int code) {
        return fromValue(code);
    }

    public static ShareType of(int value) {
        return fromValue(value);
    }
}
