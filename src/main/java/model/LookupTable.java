/*
 * Maps long keys to MediaRecord values in a HashMap exposed directly.
 */
package model;

import java.util.HashMap;
import java.util.Map;

public class LookupTable {
    public Map<Long, MediaRecord> entries = new HashMap<>();

    public Map<Long, MediaRecord> getEntries() { return entries; }
}
