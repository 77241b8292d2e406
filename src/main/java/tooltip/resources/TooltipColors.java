/*
 * Integer identifiers for tooltip colors, kept as static fields.
 */
package tooltip.resources;

public final class TooltipColors {
  public static final int colorAccent = 2131099708;
  public static final int simpletooltip_arrow;
  public static final int simpletooltip_background;
  public static final int simpletooltip_text;

  static {
    // Assigned here rather than at declaration, unlike colorAccent, so these are not compile-time
    // constants and callers don't inline them.
    simpletooltip_arrow = 2131099920;
    simpletooltip_background = 2131099921;
    simpletooltip_text = 2131099922;
  }
}
