/*
 * Turns sync entries into ParsedTrashName wrappers by splitting a bracketed tag off each message,
 * and filters those wrappers by account.
 */
package app.util2;

import app.search.model.SyncEntry;
import app.util2.menu.ParsedTrashName;

import java.util.ArrayList;
import java.util.List;

public class ShareLinkMapper {

    public static List<ParsedTrashName> filterByAccount(List<ParsedTrashName> entries, String accountName) {
        List<ParsedTrashName> filteredEntries = new ArrayList<>();
        for (ParsedTrashName entry: entries) {
            // Matching ignores case. Entries with a null tag are dropped, and a null accountName
            // throws NullPointerException.
            if (accountName.equalsIgnoreCase(entry.getTag())) {
                filteredEntries.add(entry);
            }
        }
        return filteredEntries;
    }

    public static ParsedTrashName parseBracketedName(SyncEntry entry) {
        String bracketText = "";
        String displayText = "";
        if (entry.getTitle() == null) {
            return new ParsedTrashName(entry, displayText, bracketText);
        }

        // Only the first [ and the first ] are used, so the message [acct]Hello gives bracket text
        // acct and display text Hello. Without both brackets the whole message is the display
        // text; a null message gives two empty strings.
        int leftBracket = entry.getTitle().indexOf('[');
        int rightBracket = entry.getTitle().indexOf(']');
        if (leftBracket != -1 && rightBracket > leftBracket) {
            bracketText = entry.getTitle().substring(leftBracket + 1, rightBracket);
            if (rightBracket == entry.getTitle().length() - 1) {
                displayText = entry.getTitle();
            } else {
                displayText = entry.getTitle().substring(rightBracket + 1);
            }
            return new ParsedTrashName(entry, displayText, bracketText);
        }

        return new ParsedTrashName(entry, entry.getTitle(), bracketText);
    }

    public static List<ParsedTrashName> wrapTrashEntries(List<SyncEntry> entries) {
        ArrayList<ParsedTrashName> parsedEntries = new ArrayList<>();
        for (SyncEntry entry : entries) {
            parsedEntries.add(parseBracketedName(entry));
        }
        return parsedEntries;
    }
 }
