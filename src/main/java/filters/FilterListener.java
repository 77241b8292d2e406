/*
 * Receives the key and display name of a tapped filter.
 */
package filters;

import app.photoeditor.filter.FilterType;

public interface FilterListener {
    void onFilterSelected(FilterType filterKey, String filterName);
}
