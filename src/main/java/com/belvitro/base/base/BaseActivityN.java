package com.belvitro.base.base;

import com.belvitro.base.mvpframe.TAutoLayoutActivity;

/**
 * Base of screens without a presenter.
 */
public class BaseActivityN extends TAutoLayoutActivity {
}
