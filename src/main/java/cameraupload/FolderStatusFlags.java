/*
 * Immutable pair of flags telling whether the folder list contains any enabled folder of media
 * type 0 and any of media type 1.
 */
package cameraupload;

public final class FolderStatusFlags {
	public final boolean hasEnabledPrimary;
	public final boolean hasEnabledSecondary;

	public FolderStatusFlags(boolean hasEnabledPrimary, boolean hasEnabledSecondary) {
		this.hasEnabledPrimary = hasEnabledPrimary;
		this.hasEnabledSecondary = hasEnabledSecondary;
	}

	public final boolean getHasEnabledPrimary() {
		return this.hasEnabledPrimary;
	}

	public final boolean getHasEnabledSecondary() {
		return this.hasEnabledSecondary;
	}
}
