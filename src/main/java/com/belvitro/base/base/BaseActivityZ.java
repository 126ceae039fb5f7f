package com.belvitro.base.base;

import com.belvitro.base.mvpframe.ZAutoLayoutActivity;

/**
 * Base of screens without a presenter that skip analytics and page statistics (the launch screen).
 */
public class BaseActivityZ extends ZAutoLayoutActivity {
}
