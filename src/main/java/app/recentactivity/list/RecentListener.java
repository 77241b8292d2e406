package app.recentactivity.list;

/**
 * Told by a recent-files group row when the user asks for the files that the row does not show yet.
 */
public interface RecentListener {
    void onMoreRequested(int position);
}
