package filters;

public interface FilterListener {
    /**
     * Called on a row click with the filter's key and its display name.
     */
    void onFilterSelected(FilterKey filterKey, String filterName);
}
