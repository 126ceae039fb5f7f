/*
 * View contract that shows loading, content or error states for one Word.
 */
package com.belvitro.syncexplan.wordlist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.Word;

public interface WordListView extends MvpLceView<Word> {
}
