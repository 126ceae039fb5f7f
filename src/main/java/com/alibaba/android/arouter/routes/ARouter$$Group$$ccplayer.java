/*
 * Registers the "ccplayer" group: four fragment routes under "/ccplayer/fragment/play/" and two
 * activity routes. Fragment and activity entries share one map. The RouteType argument, not the
 * shape of the key, marks which kind each entry is.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.ccplayer.MainActivity;
import com.belvitro.ccplayer.play.AskPlayFragment;
import com.belvitro.ccplayer.play.MediaPlayFragment;
import com.belvitro.ccplayer.play.PlayMainActivity;
import com.belvitro.ccplayer.play.QuestionPlayFragment;
import com.belvitro.ccplayer.play.ShopPlayFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$ccplayer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The four fragment paths differ only in their last segment, so each one resolves to a
    // distinct fragment class.
    atlas.put("/ccplayer/fragment/play/askplay", RouteMeta.build(RouteType.FRAGMENT, AskPlayFragment.class, "/ccplayer/fragment/play/askplay", "ccplayer", null, -1, Integer.MIN_VALUE));
    atlas.put("/ccplayer/fragment/play/mediaplay", RouteMeta.build(RouteType.FRAGMENT, MediaPlayFragment.class, "/ccplayer/fragment/play/mediaplay", "ccplayer", null, -1, Integer.MIN_VALUE));
    atlas.put("/ccplayer/fragment/play/questionplay", RouteMeta.build(RouteType.FRAGMENT, QuestionPlayFragment.class, "/ccplayer/fragment/play/questionplay", "ccplayer", null, -1, Integer.MIN_VALUE));
    atlas.put("/ccplayer/fragment/play/shopplay", RouteMeta.build(RouteType.FRAGMENT, ShopPlayFragment.class, "/ccplayer/fragment/play/shopplay", "ccplayer", null, -1, Integer.MIN_VALUE));
    atlas.put("/ccplayer/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/ccplayer/main", "ccplayer", null, -1, Integer.MIN_VALUE));
    // The playmain route declares seven extras, each name mapped to an integer code, and three
    // codes occur. Code 8 covers name, videoId, from and type, code 4 covers currentPosition, and
    // code 0 covers fromexplain and fromShop.
    atlas.put("/ccplayer/play/playmain", RouteMeta.build(RouteType.ACTIVITY, PlayMainActivity.class, "/ccplayer/play/playmain", "ccplayer", new HashMap<String, Integer>() {{put("currentPosition", 4); put("name", 8); put("fromexplain", 0); put("videoId", 8); put("from", 8); put("type", 8); put("fromShop", 0); }}, -1, Integer.MIN_VALUE));
  }
}
