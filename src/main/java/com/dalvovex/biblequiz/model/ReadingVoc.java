/*
 * Pairs a type string with a voc string, both public and defaulting to "", with plain getters and
 * setters.
 */
package com.dalvovex.biblequiz.model;

public class ReadingVoc {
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
