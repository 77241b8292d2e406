/*
 * Holds a typed list of MediaRecord shares, starting empty and replaceable through its setter.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class SharedList {
    public List<MediaRecord> shares = new ArrayList<>();

    public List<MediaRecord> getShares() { return shares; }
    public void setShares(List<MediaRecord> shares) { this.shares = shares; }
}
