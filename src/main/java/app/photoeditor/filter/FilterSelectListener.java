/*
 * Receives the chosen filter type and its display name, with underscores replaced by spaces.
 */
package app.photoeditor.filter;

public interface FilterSelectListener {
    void onFilterSelected(FilterType filterType,String filterName);
}
