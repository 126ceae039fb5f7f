/*
 * Keeps one question bean in a static field shared process-wide.
 */
package com.belvitro.homework.work.primary.question;

import com.belvitro.homework.work.primary.PrimaryWork;

public class PlayUtils {
    // 把对应的题型数据存起来
    public static PrimaryWork.QuestionBean start_questionBean;
}
