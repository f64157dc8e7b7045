/*
 * Mutable holder pairing an int id with its text; the fields stay 0 and null until the setters
 * run, and neither setter checks its value.
 */
package com.bravetec.android.jokertv.core;

/**
 * An id with its text value, as the quiz server sends them for questions and answers.
 */
public class IdValuePair {
    private int id;
    private String text;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
