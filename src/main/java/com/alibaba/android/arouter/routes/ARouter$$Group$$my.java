/*
 * Fills the router's path table for the "my" group. Each put maps a path string to a RouteMeta
 * that names the activity to start, its path, its group and, for one screen, a parameter map.
 * Map.put replaces any earlier value for an equal key, so calling loadInto twice only overwrites
 * equal entries. No route exists until the router calls loadInto with its map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.my.bookinfo.BookInfoActivity;
import com.belvitro.chinesestudy.my.change.newfeedback.NewFeedBackActivity;
import com.belvitro.chinesestudy.my.change.phone.ChangePhoneActivity;
import com.belvitro.chinesestudy.my.change.pwd.ChangePwdActivity;
import com.belvitro.chinesestudy.my.change.teacher.ChangeTeacherActivity;
import com.belvitro.chinesestudy.my.myaddress.MyAddressActivity;
import com.belvitro.chinesestudy.my.myclass.MyClassActivity;
import com.belvitro.chinesestudy.my.myinfo.MyInfoActivity;
import com.belvitro.chinesestudy.my.mylevel.MyLevelActivity;
import com.belvitro.chinesestudy.my.mylocus.MyLocusActivity;
import com.belvitro.chinesestudy.my.mymessage.MyMessageActivity;
import com.belvitro.chinesestudy.my.mymessage.messageinfo.MessageInfoActivity;
import com.belvitro.chinesestudy.my.myperformance.MyPerformanceActivity;
import com.belvitro.chinesestudy.my.mypunch.MyPunchActivity;
import com.belvitro.chinesestudy.my.mysyllabus.MySyllabusActivity;
import com.belvitro.chinesestudy.my.setting.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Most paths follow the activity's package under "my" and end in the class name, lower-cased
    // and without "Activity". For example, my.bookinfo.BookInfoActivity becomes
    // "/my/bookinfo/bookinfo".
    atlas.put("/my/bookinfo/bookinfo", RouteMeta.build(RouteType.ACTIVITY, BookInfoActivity.class, "/my/bookinfo/bookinfo", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/change/phone/changephone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/my/change/phone/changephone", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/change/pwd/changepwd", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/my/change/pwd/changepwd", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/change/teacher/changeteacher", RouteMeta.build(RouteType.ACTIVITY, ChangeTeacherActivity.class, "/my/change/teacher/changeteacher", "my", null, -1, Integer.MIN_VALUE));
    // This key breaks that pattern: the class is in change.newfeedback, but the key is
    // "/my/feedback/feedback". Callers must use this literal, not a string built from the package.
    atlas.put("/my/feedback/feedback", RouteMeta.build(RouteType.ACTIVITY, NewFeedBackActivity.class, "/my/feedback/feedback", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/myaddress/myaddress", RouteMeta.build(RouteType.ACTIVITY, MyAddressActivity.class, "/my/myaddress/myaddress", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/myclass/myclass", RouteMeta.build(RouteType.ACTIVITY, MyClassActivity.class, "/my/myclass/myclass", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/myinfo/myinfo", RouteMeta.build(RouteType.ACTIVITY, MyInfoActivity.class, "/my/myinfo/myinfo", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/mylevel/mylevel", RouteMeta.build(RouteType.ACTIVITY, MyLevelActivity.class, "/my/mylevel/mylevel", "my", null, -1, Integer.MIN_VALUE));
    // This is the only route in this group with a parameter map, declaring "type" with code 8. The
    // double-brace initializer creates a new anonymous HashMap subclass instance on each loadInto
    // call.
    atlas.put("/my/mylocus/mylocus", RouteMeta.build(RouteType.ACTIVITY, MyLocusActivity.class, "/my/mylocus/mylocus", "my", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
    // The path nests one level deeper (mymessage/messageinfo) to match its package, but the group
    // is still "my" because only the first segment names the group.
    atlas.put("/my/mymessage/messageinfo/messageinfo", RouteMeta.build(RouteType.ACTIVITY, MessageInfoActivity.class, "/my/mymessage/messageinfo/messageinfo", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/mymessage/mymessage", RouteMeta.build(RouteType.ACTIVITY, MyMessageActivity.class, "/my/mymessage/mymessage", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/myperformance/myperformance", RouteMeta.build(RouteType.ACTIVITY, MyPerformanceActivity.class, "/my/myperformance/myperformance", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/mypunch/mypunch", RouteMeta.build(RouteType.ACTIVITY, MyPunchActivity.class, "/my/mypunch/mypunch", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/mysyllabus/mysyllabus", RouteMeta.build(RouteType.ACTIVITY, MySyllabusActivity.class, "/my/mysyllabus/mysyllabus", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/setting/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/my/setting/setting", "my", null, -1, Integer.MIN_VALUE));
  }
}
