package com.belvitro.chinesestudy.newpay;

import android.content.Context;

/**
 * The pay and lesson lists' name for homework's CenterLayoutManager: a picked price or lesson slides to the centre.
 */
public class CenterLayoutManager extends com.belvitro.homework.examination.CenterLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
