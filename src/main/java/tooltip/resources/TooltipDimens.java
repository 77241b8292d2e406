/*
 * Integer identifiers for tooltip sizes such as the arrow, margin, padding and offsets, kept as
 * static final fields.
 */
package tooltip.resources;

public final class TooltipDimens {
  public static final int simpletooltip_animation_padding;
  public static final int simpletooltip_arrow_height;
  public static final int simpletooltip_arrow_width;
  public static final int simpletooltip_margin;
  public static final int simpletooltip_overlay_offset;
  public static final int simpletooltip_padding;

  static {
    // Set in the static block, so they are not compile-time constants and each read goes through
    // this class.
    simpletooltip_animation_padding = 2131165578;
    simpletooltip_arrow_height = 2131165579;
    simpletooltip_arrow_width = 2131165580;
    simpletooltip_margin = 2131165581;
    simpletooltip_overlay_offset = 2131165582;
    simpletooltip_padding = 2131165583;
  }
}
