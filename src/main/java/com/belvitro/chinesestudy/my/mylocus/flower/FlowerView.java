/*
 * View contract with loading, content and error states whose content model is a list of Flower
 * records.
 */
package com.belvitro.chinesestudy.my.mylocus.flower;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface FlowerView extends MvpLceView<List<Flower>> {


}
