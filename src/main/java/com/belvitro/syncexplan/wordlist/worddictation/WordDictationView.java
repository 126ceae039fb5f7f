/*
 * Dictation view, notified when a word result saves and an assignment submits.
 */
package com.belvitro.syncexplan.wordlist.worddictation;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface WordDictationView extends MvpLceView<WordDictation> {

    void commitSuccess(String type, String isright);

    void commitWork();
}
