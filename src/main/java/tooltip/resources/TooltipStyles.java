/*
 * Holds the identifier of the default tooltip style, set during class initialization.
 */
package tooltip.resources;

public final class TooltipStyles {
  public static final int simpletooltip_default;

  static {
    simpletooltip_default = 2132017918;
  }
}
