/*
 * Fills the "questions" group table with six activity routes whose classes come from the
 * com.belvitro.questions packages. Each key equals the path stored in its RouteMeta, and none
 * declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.questions.answer.AnswerQuestionActivity;
import com.belvitro.questions.apply.check.CheckTeacherActivity;
import com.belvitro.questions.center.TeacherCenterActivity;
import com.belvitro.questions.info.QuestionsInfoActivity;
import com.belvitro.questions.main.QuestionsHomeActivity;
import com.belvitro.questions.myask.MyAskActivity;

import java.util.Map;

public class ARouter$$Group$$questions implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Paths mirror the class's package under questions, so answer.AnswerQuestionActivity becomes
    // "/questions/answer/answerquestion".
    atlas.put("/questions/answer/answerquestion", RouteMeta.build(RouteType.ACTIVITY, AnswerQuestionActivity.class, "/questions/answer/answerquestion", "questions", null, -1, Integer.MIN_VALUE));
    // Deeper nesting such as apply/check creates no new group; only the first segment,
    // "questions", selects the group.
    atlas.put("/questions/apply/check/checkteacher", RouteMeta.build(RouteType.ACTIVITY, CheckTeacherActivity.class, "/questions/apply/check/checkteacher", "questions", null, -1, Integer.MIN_VALUE));
    atlas.put("/questions/center/teachercenter", RouteMeta.build(RouteType.ACTIVITY, TeacherCenterActivity.class, "/questions/center/teachercenter", "questions", null, -1, Integer.MIN_VALUE));
    // The last segment is "questioninfo", while the class is QuestionsInfoActivity. Lower-casing
    // the class name does not rebuild this path, so use the literal.
    atlas.put("/questions/info/questioninfo", RouteMeta.build(RouteType.ACTIVITY, QuestionsInfoActivity.class, "/questions/info/questioninfo", "questions", null, -1, Integer.MIN_VALUE));
    atlas.put("/questions/main/questionshome", RouteMeta.build(RouteType.ACTIVITY, QuestionsHomeActivity.class, "/questions/main/questionshome", "questions", null, -1, Integer.MIN_VALUE));
    atlas.put("/questions/myask/myask", RouteMeta.build(RouteType.ACTIVITY, MyAskActivity.class, "/questions/myask/myask", "questions", null, -1, Integer.MIN_VALUE));
  }
}
