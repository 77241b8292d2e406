package app.converters;

import app.links.LinkType;

public class EnumNameConverter {
    public String toName(LinkType enumState) {
        return enumState.toString();
    }
    public LinkType fromName(String enumState) {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null.
        return LinkType.valueOf(enumState);
    }
}
