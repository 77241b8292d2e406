/*
 * Keeps an ordered list of source-to-target transcoder entries and answers lookups against it
 * while holding the object's lock. Each lookup first short-circuits when the source type already
 * satisfies the target, then scans entries in registration order, so the earliest matching entry
 * wins.
 */
package transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
	public final List<TranscoderEntry> transcoders = new ArrayList<>();


	public synchronized <Z, R> Transcoder getTranscoder(Class<Z> resourceClass,
			Class<R> transcodeClass) {

		// For example, asking for Drawable from BitmapDrawable returns the identity transcoder
		// without scanning the list.
		if (transcodeClass.isAssignableFrom(resourceClass)) {
			return IdentityTranscoder.getInstance();
		}

		for (TranscoderEntry<?,?> entry : transcoders) {
			if (entry.matches(resourceClass, transcodeClass)) {
				return entry.transcoder;
			}
		}
		throw new IllegalArgumentException(
				"No transcoder registered to transcode from " + resourceClass
						+ " to " + transcodeClass);
	}


	public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> resourceClass,
			Class<R> transcodeClass) {
		List<Class<R>> transcodeClasses = new ArrayList<>();

		if (transcodeClass.isAssignableFrom(resourceClass)) {
			transcodeClasses.add(transcodeClass);
			return transcodeClasses;
		}


		for (TranscoderEntry<?,?> entry : transcoders) {
			// Each target class is listed once, even when several entries produce it, in
			// first-registration order.
			if (entry.matches(resourceClass, transcodeClass)
					&& !transcodeClasses.contains(entry.targetClass)) {
				transcodeClasses.add((Class<R>) entry.targetClass);
			}
		}

		return transcodeClasses;
	}

	public synchronized <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass,
			Transcoder transcoder) {
		transcoders.add(
				new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
	}

	public static final class TranscoderEntry<Z, R> {
		public final Class<Z> sourceClass;
		public final Class<R> targetClass;
		public final Transcoder transcoder;

		public TranscoderEntry(
				Class<Z> sourceClass,
				Class<R> targetClass,
				Transcoder transcoder) {
			this.sourceClass = sourceClass;
			this.targetClass = targetClass;
			this.transcoder = transcoder;
		}

		/**
		 * Matches when the requested source is this source or a subclass of it, and this target is
		 * the requested class or a subclass of it; for example, a Bitmap-to-BitmapDrawable entry
		 * matches a request for Drawable.
		 */
		public boolean matches(Class<?> sourceClass, Class<?> targetClass) {
			return this.sourceClass.isAssignableFrom(sourceClass)
					&& targetClass.isAssignableFrom(this.targetClass);
		}
	}
}
