/*
 * Holds layer and mask lists, both null until set. Only layers has a getter.
 */
package app.model3;

import java.util.List;

public class LayerSet {
    public List layers;
    public List masks;

    public List getLayers() {
        return this.layers;
    }

    public void setMasks(List list) {
        this.masks = list;
    }

    public void setLayers(List list) {
        this.layers = list;
    }
}
