/*
 * Registers three activity routes in the "wordlist" group, with classes from the wordlist packages
 * under syncexplan.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.syncexplan.wordlist.WordListActivity;
import com.belvitro.syncexplan.wordlist.worddictation.WordDictationActivity;
import com.belvitro.syncexplan.wordlist.wordresult.WordResultActivity;

import java.util.Map;

public class ARouter$$Group$$wordlist implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Classes in subpackages get a doubled segment ("worddictation/worddictation"), while
    // WordListActivity in the parent package maps to "/wordlist/wordlist". Keys run in
    // alphabetical order.
    atlas.put("/wordlist/worddictation/worddictation", RouteMeta.build(RouteType.ACTIVITY, WordDictationActivity.class, "/wordlist/worddictation/worddictation", "wordlist", null, -1, Integer.MIN_VALUE));
    atlas.put("/wordlist/wordlist", RouteMeta.build(RouteType.ACTIVITY, WordListActivity.class, "/wordlist/wordlist", "wordlist", null, -1, Integer.MIN_VALUE));
    // No route in this group declares parameters.
    atlas.put("/wordlist/wordresult/wordresult", RouteMeta.build(RouteType.ACTIVITY, WordResultActivity.class, "/wordlist/wordresult/wordresult", "wordlist", null, -1, Integer.MIN_VALUE));
  }
}
