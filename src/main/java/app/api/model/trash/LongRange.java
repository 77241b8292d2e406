/*
 * Holds a long start and end. equals and hashCode both use only rangeStart, so two ranges with the
 * same start are equal whatever their ends.
 */
package app.api.model.trash;

public class LongRange {

    public long rangeStart;
    public long rangeEnd;

    public LongRange() {
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (LongRange.class == o.getClass()) {
            LongRange other = (LongRange) o;
            return rangeStart == other.getRangeStart();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the high bits into the low ones: for 4294967301 (2^32+5), >>> 32 gives 1, the XOR
        // gives 2^32+4, and the int cast keeps 4.
        return (int) (rangeStart ^ rangeStart >>> 32);
    }

    public void onMessage(String message) {

    }
}
