package com.belvitro.chinesestudy.lucky.luckyrecord;

/**
 * One won prize of /api/shop/getSweepStakeLog.
 */
public class LuckyRecord {
}
