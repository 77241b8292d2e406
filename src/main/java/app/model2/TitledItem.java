package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * List entry with a title and optional payload, tag and icon resource; all fields are final.
 */
public final class TitledItem {

    public final Object payload;

    public final String title;

    public final Object tag;

    public final Integer iconRes;

    public final Integer getIconRes() {
        return this.iconRes;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final String getTitle() {
        return this.title;
    }

    public TitledItem(Object payload, String title, Object obj, Integer num) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.payload = payload;
        this.title = title;
        this.tag = obj;
        this.iconRes = num;
    }

    // Default-argument constructor: set bits of the mask leave the matching parameter null
    public TitledItem(Object obj, String str, Object obj2, Integer num, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 9 sets bits 1 and 8, so payload and iconRes become null. The title is
        // always passed through.
        this((i & 1) != 0 ? null : obj, str, (i & 4) != 0 ? null : obj2, (i & 8) != 0 ? null : num);
    }
}
