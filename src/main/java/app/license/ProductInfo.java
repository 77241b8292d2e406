/*
 * Mutable product record with a title, description, region, priority, gateway and active flag. Its
 * constructors and setters keep the string fields non-null: the public constructor and the setters
 * reject null, and the defaults fill in empty strings. The no-argument constructor goes through
 * the mask constructor, which picks a default or a given argument for each field before calling
 * the full constructor.
 */
package app.license;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductInfo {
    public boolean active;

    public String description;

    public String gateway;

    public String region;
    public int priority;
    public String title;

    public ProductInfo() {
        // Mask 63 sets all six bits, so every field takes its default: empty strings, priority 0
        // and inactive.
        this(null, null, null, 0, null, false, 63, null);
    }

    public final boolean getActive() {
        return this.active;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getGateWay() {
        return this.gateway;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setDescription(String description) {
        // Throws on a null argument; the same check guards each string setter below.
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setGateWay(String gateWay) {
        Intrinsics.checkNotNullParameter(gateWay, "<set-?>");
        this.gateway = gateWay;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setRegion(String region) {
        Intrinsics.checkNotNullParameter(region, "<set-?>");
        this.region = region;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public ProductInfo(String title, String description, String region, int priority, String gateWay, boolean active) {
        // Each string parameter is checked, so a null title, description, region or gateWay throws
        // before any field is set.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(gateWay, "gateWay");
        this.title = title;
        this.description = description;
        this.region = region;
        this.priority = priority;
        this.gateway = gateWay;
        this.active = active;
    }

    /**
     * Each mask bit chooses the default for one parameter in order: 1 title, 2 description, 4
     * region, 8 priority, 16 gateWay, 32 active. Example: mask 6 keeps title, priority, gateWay
     * and active from the arguments and blanks description and region.
     */
    public /* synthetic */ ProductInfo(String title, String description, String region, int priority, String gateWay, boolean active, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : description, (mask & 4) != 0 ? "" : region, (mask & 8) != 0 ? 0 : priority, (mask & 16) != 0 ? "" : gateWay, (mask & 32) != 0 ? false : active);
    }
}
