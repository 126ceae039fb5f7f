package com.belvitro.base.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic.
 */
public class ConvertUtil {

    /**
     * v1 / v2 rounded half up to scale decimal places; 7 / 9 at scale 2 gives 0.78.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
