/*
 * Holds a question string, an answer string and an int type in public fields, read and written by
 * plain getters and setters. The strings default to "" and type to 0.
 */
package com.dalvovex.biblequiz.model;

public class Civics {
    public String question="";
    public String answer="";
    public int type=0;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public int getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setType(int type) {
        this.type = type;
    }
}
