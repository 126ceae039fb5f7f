package com.belvitro.questions.askquestion;

/**
 * One part of a question being written.
 */
public class AskQuestionBean {
}
