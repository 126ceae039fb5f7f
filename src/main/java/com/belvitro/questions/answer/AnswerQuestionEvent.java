/*
 * An empty type with no fields or methods; it carries no data.
 */
package com.belvitro.questions.answer;

public class AnswerQuestionEvent {
}
