/*
 * Carries a mutable bundle of public flags and an int counter with plain getters and setters;
 * defaults are counter 0, visible true, and locked, dirty and pending false, and nothing links one
 * flag to another.
 */
package app.sync.flags;

public class SyncFlags {

    public int counter = 0;
    public boolean active;
    public boolean visible = true;
    public boolean locked = false;
    public boolean dirty = false;
    public boolean pending = false;

    /**
     * active is the only flag set here and has no setter; writing its public field is the only
     * other way to change it.
     */
    public SyncFlags(boolean active) {
        this.active = active;
    }

    public int getCounter() {
        return counter;
    }

    public boolean getActive() {
        return active;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getLocked() {
        return locked;
    }

    public boolean getDirty() {
        return dirty;
    }

    public boolean getPending() {
        return pending;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
