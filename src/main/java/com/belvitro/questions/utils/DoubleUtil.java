package com.belvitro.questions.utils;

import java.math.BigDecimal;

/**
 * Shows a number without trailing zeros: "5.0" as "5", "2.50" as "2.5".
 */
public class DoubleUtil {

    public static String showDouble(String num) {
        return new BigDecimal(num).stripTrailingZeros().toPlainString();
    }
}
