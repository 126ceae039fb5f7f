package com.belvitro.chinesestudy.my.myperformance;

/**
 * Scores of /api/center/myScore (the older list; the screen reads myScore_new).
 */
public class MyPerformance {
}
