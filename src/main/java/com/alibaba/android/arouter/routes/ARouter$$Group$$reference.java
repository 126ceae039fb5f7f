/*
 * Fills the "reference" group with five activity routes whose paths mirror the packages under
 * reference. Only one route, the last, declares a parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.reference.dictation.DictationActivity;
import com.belvitro.chinesestudy.reference.dictationthree.DictationThreeActivity;
import com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong.DictationWrongActivity;
import com.belvitro.chinesestudy.reference.readaloud.ReadaloudActivity;
import com.belvitro.chinesestudy.reference.wrongtopic.WrongTopicActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$reference implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/reference/dictation/dictation", RouteMeta.build(RouteType.ACTIVITY, DictationActivity.class, "/reference/dictation/dictation", "reference", null, -1, Integer.MIN_VALUE));
    // The segment "dictationrwrong" copies the package name dictationthree.dictationrwrong, not
    // the class DictationWrongActivity. Keys run in alphabetical order, so this nested route comes
    // before "/reference/dictationthree/dictationthree"; the order does not affect lookup.
    atlas.put("/reference/dictationthree/dictationrwrong/dictationrwrong", RouteMeta.build(RouteType.ACTIVITY, DictationWrongActivity.class, "/reference/dictationthree/dictationrwrong/dictationrwrong", "reference", null, -1, Integer.MIN_VALUE));
    atlas.put("/reference/dictationthree/dictationthree", RouteMeta.build(RouteType.ACTIVITY, DictationThreeActivity.class, "/reference/dictationthree/dictationthree", "reference", null, -1, Integer.MIN_VALUE));
    atlas.put("/reference/readaloud/readaloud", RouteMeta.build(RouteType.ACTIVITY, ReadaloudActivity.class, "/reference/readaloud/readaloud", "reference", null, -1, Integer.MIN_VALUE));
    // Declares the single parameter "type" with code 8 through a double-brace HashMap.
    atlas.put("/reference/wrongtopic/wrongtopic", RouteMeta.build(RouteType.ACTIVITY, WrongTopicActivity.class, "/reference/wrongtopic/wrongtopic", "reference", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
  }
}
