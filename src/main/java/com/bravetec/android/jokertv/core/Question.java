/*
 * A Question is an Answer, so it carries an id, and it also acts as a List of its answer options.
 * Every List operation is handed straight to an internal ArrayList. The question also stores an
 * int correctAnswer, which defaults to 0. Answers match by id, so lookups and removals find any
 * answer with the same id, whatever its value.
 */
package com.bravetec.android.jokertv.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class Question extends Answer implements List<Answer> {
    /**
     * Keeps answers in insertion order and allows duplicates. Every List method on this class
     * reads or changes this list.
     */
    private ArrayList<Answer> answers = new ArrayList<>();
    private int correctAnswer;

    @Override
    public boolean add(Answer object) {
        return this.answers.add(object);
    }

    @Override
    public void add(int index, Answer element) {
        this.answers.add(index, element);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.answers.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends Answer> c) {
        return this.answers.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Answer> c) {
        return this.answers.addAll(index, c);
    }

    @Override
    public void clear() {
        this.answers.clear();
    }

    /**
     * Returns a shallow copy of the answer ArrayList, not a Question, and the copy has no id or
     * correctAnswer.
     */
    public Object clone() {
        return this.answers.clone();
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return this.answers.removeAll(c);
    }

    /**
     * This method and trimToSize come from ArrayList rather than List, so they only tune the
     * internal storage.
     */
    public void ensureCapacity(int minimumCapacity) {
        this.answers.ensureCapacity(minimumCapacity);
    }

    @Override
    public Answer get(int index) {
        return this.answers.get(index);
    }

    @Override
    public int size() {
        return this.answers.size();
    }

    @Override
    public boolean isEmpty() {
        return this.answers.isEmpty();
    }

    @Override
    public boolean contains(Object object) {
        // Uses Answer.equals, so this returns true for any answer with the same id, even if its
        // value differs.
        return this.answers.contains(object);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return this.answers.retainAll(c);
    }

    @Override
    public int indexOf(Object object) {
        // Matching is by id, so the first answer with that id sets the index, or -1 if there is
        // none.
        return this.answers.indexOf(object);
    }

    @Override
    public int lastIndexOf(Object object) {
        return this.answers.lastIndexOf(object);
    }

    @Override
    public Answer remove(int index) {
        return this.answers.remove(index);
    }

    @Override
    public boolean remove(Object object) {
        // Removes only the first answer whose id matches.
        return this.answers.remove(object);
    }

    @Override
    public String toString() {
        // Prints only the answers, not the question's id or correctAnswer.
        return this.answers.toString();
    }

    @Override
    public Answer set(int index, Answer element) {
        return this.answers.set(index, element);
    }

    @Override
    public Object[] toArray() {
        return this.answers.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return this.answers.toArray(array);
    }

    public void trimToSize() {
        this.answers.trimToSize();
    }

    @Override
    public Iterator<Answer> iterator() {
        // The iterator is fail-fast, so changing the list other than through the iterator throws
        // ConcurrentModificationException.
        return this.answers.iterator();
    }

    @Override
    public ListIterator<Answer> listIterator() {
        return this.answers.listIterator();
    }

    @Override
    public ListIterator<Answer> listIterator(int location) {
        return this.answers.listIterator(location);
    }

    /**
     * Hashes the answer list rather than the id, which keeps it consistent with equals below but
     * differs from Answer.hashCode.
     */
    public int hashCode() {
        return this.answers.hashCode();
    }

    /**
     * Compares only the answers in order, and answers match each other by id. The question id and
     * correctAnswer are ignored, unlike in Answer.equals.
     */
    @Override
    public boolean equals(Object o) {
        return this.answers.equals(o);
    }

    @Override
    public List<Answer> subList(int start, int end) {
        // Returns a view backed by answers, so changes made through it change this question.
        return this.answers.subList(start, end);
    }

    public int getCorrectAnswer() {
        return this.correctAnswer;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
