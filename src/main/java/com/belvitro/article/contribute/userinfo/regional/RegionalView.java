/*
 * Gives the region screen Mosby's loading, content and error states, with a list of regions as the
 * content data.
 */
package com.belvitro.article.contribute.userinfo.regional;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.Regional;

import java.util.List;

public interface RegionalView extends MvpLceView<List<Regional>> {
}
