/*
 * Plain holder for five long values named origin, limit, extent, offset and step, each defaulting
 * to 0. The setters assign without checking any relation between them, such as limit against
 * offset, so callers must keep any ordering they rely on.
 */
package app.entity;

public class Window2 {
    public long extent;
    public long limit;
    public long offset;
    public long origin;
    public long step;

    public long getOrigin() {
        return this.origin;
    }

    public long getLimit() {
        return this.limit;
    }

    public long getExtent() {
        return this.extent;
    }

    public long getOffset() {
        return this.offset;
    }

    public long getStep() {
        return this.step;
    }

    public void setOrigin(long value) {
        this.origin = value;
    }

    public void setLimit(long value) {
        this.limit = value;
    }

    public void setExtent(long value) {
        this.extent = value;
    }

    public void setOffset(long value) {
        this.offset = value;
    }

    public void setStep(long value) {
        this.step = value;
    }
}
