package com.belvitro.questions.utils;

/**
 * Grade number to its Chinese word, as the grade dialog lists them: 0 is "全部" (every grade),
 * 1 to 9 are "一" to "九". Any other number is shown as digits.
 */
public class Num2WordUtil {

    private static final String[] GRADES = {"全部", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static String gradenum2Word(int grade) {
        if (grade >= 0 && grade < GRADES.length) {
            return GRADES[grade];
        }
        return String.valueOf(grade);
    }
}
