/*
 * Holds a start, an end and a ratio, all fixed in the constructor; there are no setters, though
 * the fields are public.
 */
package app.entity;

public class Progress {
    public long end;
    public double ratio;
    public long start;

    // The first and last arguments are not stored
    public Progress(long id, long start, long end, double ratio, long time) {
        this.start = start;
        this.end = end;
        // The ratio is stored as passed in, not computed from start and end.
        this.ratio = ratio;
    }

    public double getRatio() {
        return this.ratio;
    }

    public long getEnd() {
        return this.end;
    }

    public long getStart() {
        return this.start;
    }
}
