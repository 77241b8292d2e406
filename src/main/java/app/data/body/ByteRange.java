/*
 * Holds a start and an end byte position and compares two ranges by both values.
 */
package app.data.body;

public class ByteRange {
    public long start;
    public long end;

    public ByteRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    // Both ends are inclusive.
    public long getLength() {
        // For start 0 and end 99 this gives 100.
        return end - start + 1;
    }

    @Override
    public boolean equals(Object o) {
        ByteRange otherRange = (ByteRange) o;
        return start == otherRange.start && end == otherRange.end;
    }
}
