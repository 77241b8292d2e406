/*
 * Immutable record of a required title with an optional payload, tag and icon resource id; a
 * second constructor takes a bit mask that nulls out chosen optional arguments.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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

    /**
     * Only title is checked; any of payload, tag and iconRes may be null.
     */
    public TitledItem(Object payload, String title, Object tag, Integer iconRes) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.payload = payload;
        this.title = title;
        this.tag = tag;
        this.iconRes = iconRes;
    }

    // Default-argument constructor: set bits of the mask leave the matching parameter null
    public TitledItem(Object payload, String title, Object tag, Integer iconRes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 12 (4 | 8) keeps payload and nulls tag and iconRes; bit 2 is never
        // tested, so title is always passed through and must still be non-null.
        this((mask & 1) != 0 ? null : payload, title, (mask & 4) != 0 ? null : tag, (mask & 8) != 0 ? null : iconRes);
    }
}
