package model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an untyped share list; setShares replaces it, null included.
 */
public class SharedList {
    public List shares = new ArrayList();

    public List getShares() { return shares; }
    public void setShares(List shares) { this.shares = shares; }
}
