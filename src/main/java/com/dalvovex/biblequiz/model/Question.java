/*
 * Plain holder filled through its setters. Every field starts as an empty string, so a getter
 * returns null only if a setter was given null.
 */
package com.dalvovex.biblequiz.model;

/**
 * One question of the bundled bank: its answer and three wrong options.
 */
public class Question {
    /**
     * The right answer is kept apart from option1 to option3. QuizTest finds the right choice by
     * comparing each shown option's text with getAnswer.
     */
    private String question = "";
    private String answer = "";
    private String option1 = "";
    private String option2 = "";
    private String option3 = "";

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }
}
