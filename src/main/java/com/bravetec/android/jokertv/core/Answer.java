/*
 * Answers are equal only to other Answers with the same id, and they hash to that id.
 */
package com.bravetec.android.jokertv.core;

public class Answer extends IdValuePair {

    @Override
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof Answer) && ((Answer) obj).getId() == getId();
    }

    public int hashCode() {
        return getId();
    }
}
