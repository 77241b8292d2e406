/*
 * Turns external link records into menu sections and selects sections by key. toEntries maps each
 * link through parseEntry, which splits a "[key]title" name, and filterByKey then keeps the
 * sections whose key matches.
 */
package app.util3;

import java.util.ArrayList;
import java.util.List;

import app.menu.ExternalMenuSection;
import app.db.model.ExternalLink;

public abstract class FileListUtils {
    /**
     * Keeps input order and returns a new list. The key must be non-null because it is the
     * receiver of equalsIgnoreCase, and sections with a null key never match.
     */
    public static List<ExternalMenuSection> filterByKey(
            List<ExternalMenuSection> list,
            String key
    ) {
        List<ExternalMenuSection> filteredList = new ArrayList<>();

        for (ExternalMenuSection entry : list) {
            if (key.equalsIgnoreCase(entry.getKey())) {
                filteredList.add(entry);
            }
        }

        return filteredList;
    }

    /**
     * "[menu]Help" gives title "Help" and key "menu". Without both brackets, the whole name is the
     * title and the key is empty, as with a ']' before the '['.
     */
    public static ExternalMenuSection parseEntry(ExternalLink linkEntry) {
        if (linkEntry.getName() == null) {
            return new ExternalMenuSection(linkEntry, "", "");
        }

        int startBracketIndex = linkEntry.getName().indexOf('[');
        int endBracketIndex = linkEntry.getName().indexOf(']');

        if (startBracketIndex == -1 || endBracketIndex < startBracketIndex) {
            return new ExternalMenuSection(linkEntry, linkEntry.getName(), "");
        }

        // Only the first '[' and the first ']' count, and text before the '[' is dropped, so
        // "x[a]b" gives key "a" and title "b". When ']' ends the name, as in "[menu]", the title
        // falls back to the whole name "[menu]" with key "menu".
        return new ExternalMenuSection(
                linkEntry,
                endBracketIndex == linkEntry.getName().length() - 1 ? linkEntry.getName() : linkEntry.getName().substring(endBracketIndex + 1),
                linkEntry.getName().substring(startBracketIndex + 1, endBracketIndex)
        );
    }

    /**
     * Gives one section per link, in the same order.
     */
    public static List<ExternalMenuSection> toEntries(List<ExternalLink> links) {
        List<ExternalMenuSection> entries = new ArrayList<>();
        for (ExternalLink externalLT: links) {
            entries.add(parseEntry(externalLT));
        }
        return entries;
    }
}
