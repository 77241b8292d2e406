/*
 * Names six editor tool modes; allTools returns them in declaration order.
 */
package editor;

public enum EditorTool {
	NONE,
	BRUSH,
	TEXT,
	FILTER,
	ADJUST,
	STICKER;

	public static EditorTool[] allTools() {
		return new EditorTool[]{  NONE, BRUSH, TEXT,  FILTER, ADJUST, STICKER };
	}
}
