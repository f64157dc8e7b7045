/*
 * Game holds one shared game's settings and progress: the question list, the joker allowance and
 * the award ladder. instance() creates the object on first use, and every caller then shares it.
 * resetGame() must run before play, because it copies jokerCount into currentJokerCount and
 * rewinds the question index and award. After that, nextQuestion(), useJoker() and nextAward()
 * move the state forward, and getCurrentQuestion() reads the question at the current index.
 */
package com.bravetec.android.jokertv.core;

import java.util.ArrayList;
import java.util.List;

public class Game {
    /**
     * These are the award values, and currentAward is an index into this array, from 0 to 10.
     */
    public static final float[] AWARDS = {0.1f, 0.5f, 1.0f, 2.0f, 5.0f, 10.0f, 20.0f, 50.0f, 100.0f, 200.0f, 500.0f};
    public static final int DROP_JOKER_COUNT = 4;
    /**
     * Created lazily by instance(), with no locking.
     */
    private static Game game;
    private String gameid;
    private String id;
    private int jokerCount;
    private String name;
    private int questionDuration;
    private List<Question> questions;
    /**
     * -1 means no award has been reached yet.
     */
    private int currentAward = -1;
    /**
     * Stays 0 until resetGame() copies jokerCount into it.
     */
    private int currentJokerCount = 0;
    private int currentQuestionIndex = 0;

    private Game() {
        this.questions = new ArrayList<>();
    }

    public static Game instance() {
        if (game == null) {
            game = new Game();
        }
        return game;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameid() {
        return this.gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public int getJokerCount() {
        return this.jokerCount;
    }

    public void setJokerCount(int jokerCount) {
        this.jokerCount = jokerCount;
    }

    public int getQuestionDuration() {
        return this.questionDuration;
    }

    public void setQuestionDuration(int questionDuration) {
        this.questionDuration = questionDuration;
    }

    public int getCurrentJokerCount() {
        return this.currentJokerCount;
    }

    public void setCurrentJokerCount(int currentJokerCount) {
        this.currentJokerCount = currentJokerCount;
    }

    public int getCurrentAward() {
        return this.currentAward;
    }

    public void setCurrentAward(int currentAward) {
        this.currentAward = currentAward;
    }

    public List<Question> getQuestions() {
        return this.questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public static float[] getAwards() {
        return AWARDS;
    }

    public int getCurrentQuestionIndex() {
        return this.currentQuestionIndex;
    }

    public void setCurrentQuestionIndex(int currentQuestionIndex) {
        this.currentQuestionIndex = currentQuestionIndex;
    }

    public void resetGame() {
        this.currentQuestionIndex = 0;
        this.currentJokerCount = this.jokerCount;
        this.currentAward = -1;
    }

    /**
     * Throws IndexOutOfBoundsException once nextQuestion() has moved the index past the last
     * question, because the index has no upper bound.
     */
    public Question getCurrentQuestion() {
        return this.questions.get(this.currentQuestionIndex);
    }

    public void nextQuestion() {
        this.currentQuestionIndex++;
    }

    /**
     * No lower bound is applied, so calling this at 0 makes the count -1.
     */
    public void useJoker() {
        this.currentJokerCount--;
    }

    /**
     * Steps up one rung and stops at the last index. Starting from -1, the first call gives 0. The
     * call that reaches 10 satisfies 10 + 1 >= 11, so the index stays at 10 on every later call.
     */
    public void nextAward() {
        this.currentAward++;
        if (this.currentAward + 1 >= AWARDS.length) {
            this.currentAward = AWARDS.length - 1;
        }
    }
}
