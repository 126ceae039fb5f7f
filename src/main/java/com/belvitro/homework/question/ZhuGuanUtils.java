/*
 * Sets a TextView's text to one character chosen by a zero-based position; ZhuguanRecyAdapter
 * calls it to label each row with its index.
 */
package com.belvitro.homework.question;

import android.widget.TextView;

public class ZhuGuanUtils {

    /**
     * Positions 0 to 19 map to consecutive code points U+2460 to U+2473, and positions 20 to 29 to
     * U+3251 to U+325A. Within each range the code point is the range's start plus the offset:
     * position 10 gives U+2460 + 10 = U+246A, and position 25 gives U+3251 + (25 − 20) = U+3256. A
     * negative position, or one above 29, matches no branch and leaves whatever text the view
     * already had.
     */
    public static void changePosition(int position, TextView textView) {
        if (position == 0) {
            textView.setText("\u2460");
        } else if (position == 1) {
            textView.setText("\u2461");
        } else if (position == 2) {
            textView.setText("\u2462");
        } else if (position == 3) {
            textView.setText("\u2463");
        } else if (position == 4) {
            textView.setText("\u2464");
        } else if (position == 5) {
            textView.setText("\u2465");
        } else if (position == 6) {
            textView.setText("\u2466");
        } else if (position == 7) {
            textView.setText("\u2467");
        } else if (position == 8) {
            textView.setText("\u2468");
        } else if (position == 9) {
            textView.setText("\u2469");
        } else if (position == 10) {
            textView.setText("\u246a");
        } else if (position == 11) {
            textView.setText("\u246b");
        } else if (position == 12) {
            textView.setText("\u246c");
        } else if (position == 13) {
            textView.setText("\u246d");
        } else if (position == 14) {
            textView.setText("\u246e");
        } else if (position == 15) {
            textView.setText("\u246f");
        } else if (position == 16) {
            textView.setText("\u2470");
        } else if (position == 17) {
            textView.setText("\u2471");
        } else if (position == 18) {
            textView.setText("\u2472");
        } else if (position == 19) {
            textView.setText("\u2473");
        } else if (position == 20) {
            // The second range does not continue from U+2473 but starts in another block at
            // U+3251, so index 20 jumps there.
            textView.setText("\u3251");
        } else if (position == 21) {
            textView.setText("\u3252");
        } else if (position == 22) {
            textView.setText("\u3253");
        } else if (position == 23) {
            textView.setText("\u3254");
        } else if (position == 24) {
            textView.setText("\u3255");
        } else if (position == 25) {
            textView.setText("\u3256");
        } else if (position == 26) {
            textView.setText("\u3257");
        } else if (position == 27) {
            textView.setText("\u3258");
        } else if (position == 28) {
            textView.setText("\u3259");
        } else if (position == 29) {
            textView.setText("\u325a");
        }
    }
}
