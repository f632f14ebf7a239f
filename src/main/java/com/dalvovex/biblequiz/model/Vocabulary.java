/*
 * Holds three public strings, def, voc and example, with plain getters and setters. These fields
 * have no initialisers, so they start as null rather than "".
 */
package com.dalvovex.biblequiz.model;

public class Vocabulary {
    public String def;
    public String voc;
    public String example;

    public String getDef() {
        return def;
    }

    public String getExample() {
        return example;
    }

    public String getVoc() {
        return voc;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setVoc(String voc) {
        this.voc = voc;
    }
}
