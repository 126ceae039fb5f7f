package com.belvitro.chinesestudy.model;

/**
 * The user's homework state (/api/hmwk/getuserhwstate); no caller reads a field of it.
 */
public class HomeWorkState {

}
