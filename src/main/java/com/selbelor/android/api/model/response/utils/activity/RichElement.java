/*
 * A rich activity subject: the template text and the objects it names.
 */
package com.selbelor.android.api.model.response.utils.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the template text and its list of objects; getText and getRichObjectList read the same
 * fields as getTemplate and getParameters.
 */
public class RichElement {
    public String template;
    /**
     * Starts as an empty list, but setParameters replaces it with whatever list it is given, null
     * included.
     */
    public List<RichObject> parameters = new ArrayList<>();

    public RichElement() {
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public List<RichObject> getParameters() {
        return parameters;
    }

    public void setParameters(List<RichObject> parameters) {
        this.parameters = parameters;
    }

    public String getText() {
        return template;
    }

    public List<RichObject> getRichObjectList() {
        return parameters;
    }
}
