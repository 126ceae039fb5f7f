/*
 * Empty type that fills the model slot of the dictation presenter and view.
 */
package com.belvitro.syncexplan.wordlist.worddictation;

public class WordDictation {
}
