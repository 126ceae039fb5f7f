/*
 * Callback contract with one no-argument hook and two int-taking setters.
 */
package com.belvitro.base.listener;

public interface OnHomeWorkMainListener {
    void onScreen();
    void setNum(int num);
    void setDiColor(int index);
}
