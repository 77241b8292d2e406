/*
 * Pairs a settings response with a raw item list; both start non-null, and either can be replaced
 * through its setter.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import net.sydalor.ApiResponse;

public class Workspace {
    public ApiResponse settings = new ApiResponse();
    public List items = new ArrayList();

    public List getItems() { return items; }

    public void setItems(List items) { this.items = items; }

    public void setSettings(ApiResponse settings) { this.settings = settings; }
}
