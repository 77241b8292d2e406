/*
 * Identifiers for the tooltip animation duration and overlay alpha, set once in a static block.
 */
package tooltip.resources;

public final class TooltipIntegers {
  public static final int simpletooltip_animation_duration;
  public static final int simpletooltip_overlay_alpha;

  static {
    simpletooltip_animation_duration = 2131427355;
    simpletooltip_overlay_alpha = 2131427356;
  }
}
