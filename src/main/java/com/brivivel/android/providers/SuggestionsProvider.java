package com.brivivel.android.providers;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Provider for all the queries to the search history table made using the
 * {@link android.app.SearchManager}.
 */
public class SuggestionsProvider extends SearchRecentSuggestionsProvider {
	public SuggestionsProvider() {
		// The authority is the class name, so any declaration or client of this provider must use
		// exactly that string.
		String authority = SuggestionsProvider.class.getName();
		setupSuggestions(authority, DATABASE_MODE_QUERIES);
	}
}
