package app.base2;

/**
 * Contract of a line-B presenter whose screen is no file list (free space): only what every
 * presenter offers its screen (ViewModelContract).
 */
public interface FilePosition extends ViewModelContract {
}
