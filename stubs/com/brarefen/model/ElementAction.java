// Stand-in for the AR platform's element action (com.brarefen.model), which is not served; filled by Gson.
package com.brarefen.model;

public class ElementAction {
    private String type;
    private String value;
    private String extra;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }
}
