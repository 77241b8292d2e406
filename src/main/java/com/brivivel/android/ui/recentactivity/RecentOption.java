package com.brivivel.android.ui.recentactivity;

import android.content.Intent;

/**
 * One row of the options list: an icon resource, a title and an intent.
 */
public class RecentOption {

    private int iconRes;

    private String title;

    private Intent intent;

    public RecentOption(int iconRes, String title, Intent intent) {
        this.iconRes = iconRes;
        this.title = title;
        this.intent = intent;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public enum RecentOptionFilter {
        /**
         * Filter for all activities
         */
        ALL,

        /**
         * Filter for your own changes
         */
        SELF,

        /**
         * Filter for others' changes
         */
        OTHERS,

        /**
         * Filter for favorites
         */
        FAVORITES,

        /**
         * Filter for file changes
         */
        FILES,

        /**
         * Filter for share updates
         */
        SHARING,

        /**
         * Filter for file comments
         */
        COMMENTS,

        FILTER;

        /**
         * Lists the constants in declaration order. A new constant must be added here as well, or
         * it is left out.
         */
        public static RecentOptionFilter[] allFilters() {
            return new RecentOptionFilter[]{ALL,
                    SELF,
                    OTHERS,
                    FAVORITES,
                    FILES,
                    SHARING,
                    COMMENTS,
                    FILTER
            };
        }
    }
}
