package com.belvitro.chinesestudy.model;

/**
 * The homework list (/api/hmwk/showlist); no caller reads a field of it.
 */
public class HomeWorkRecord {

}
