package com.ralnedex.lingoskill.object;

import java.util.List;

/**
 * A question, answer or option of the CT games, split into word tokens; isAnswer marks the right
 * reply.
 */
public class Sentence {
    private boolean answer;
    private List<Word> words;

    public Sentence(boolean answer, List<Word> words) {
        this.answer = answer;
        this.words = words;
    }

    public boolean isAnswer() {
        return answer;
    }

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }
}
