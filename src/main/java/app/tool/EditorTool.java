/*
 * Names the editor's tool modes, including NONE.
 */
package app.tool;

public enum EditorTool {
    NONE, BRUSH, TEXT, FILTER, ADJUST, STICKER
}
