/*
 * Holds public type and voc strings, both defaulting to "", read and written by plain getters and
 * setters.
 */
package com.dalvovex.biblequiz.model;

public class WritingVoc {
    public String type="";
    public String voc="";

    public String getType() {
        return type;
    }

    public String getVoc() {
        return voc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoc(String voc) {
        this.voc = voc;
    }
}
