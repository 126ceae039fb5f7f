package com.belvitro.homework.dodo.question;

import com.belvitro.base.base.BaseFragmentN;

/**
 * Base of the test question and analysis pages: inflates getLayoutRes, binds it and calls
 * initView (see BaseFragmentN).
 */
public abstract class BaseWorkFragment extends BaseFragmentN {
}
