/*
 * Holds one question, four option strings a1 to a4 and an answer string, all public and all
 * defaulting to "". The getters and setters only read and write these fields. Nothing here links
 * answer to any of the options, so any matching between them is up to the caller.
 */
package com.dalvovex.biblequiz.model;

public class Quiz {
    public String question="";
    public String a1="";
    public String a2="";
    public String a3="";
    public String a4="";
    public String answer="";

    public String getA1() {
        return a1;
    }

    public String getA2() {
        return a2;
    }

    public String getA3() {
        return a3;
    }

    public String getA4() {
        return a4;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setA1(String a1) {
        this.a1 = a1;
    }

    public void setA2(String a2) {
        this.a2 = a2;
    }

    public void setA3(String a3) {
        this.a3 = a3;
    }

    public void setA4(String a4) {
        this.a4 = a4;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
