/*
 * The chunks already on the server for an upload, as byte ranges.
 */
package net.model;

import app.data.body.ByteRange;
import java.util.ArrayList;
import java.util.List;

public class FileIdsResponse {
    public List<ByteRange> pairs = new ArrayList<>();

    public FileIdsResponse() {
    }

    public List<ByteRange> getPairs() {
        return pairs;
    }

    public void setPairs(List<ByteRange> pairs) {
        this.pairs = pairs;
    }
}
