/*
 * Holds the fields of a successful ask-question response, produced by the presenter's ResultMap
 * and passed to commitSuccess. Both values are kept as strings.
 */
package com.belvitro.questions.askquestion;

public class AskResult{

    private String gain_fruit;
    private String problem_id;

    public String getGain_fruit() {
        return gain_fruit;
    }

    public void setGain_fruit(String gain_fruit) {
        this.gain_fruit = gain_fruit;
    }

    public String getProblem_id() {
        return problem_id;
    }

    public void setProblem_id(String problem_id) {
        this.problem_id = problem_id;
    }
}
