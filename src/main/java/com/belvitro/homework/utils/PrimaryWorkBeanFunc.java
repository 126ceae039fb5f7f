/*
 * Converts one question's qscons from a Gson LinkedTreeMap into a typed object chosen by the
 * detail's tpname, for use as an Rx map step. The bean is changed in place and the same instance
 * is returned. Five tpname values are handled; any other value leaves qscons as it was. The casts
 * assume qscons is still a map, so calling this twice on the same bean throws ClassCastException
 * the second time.
 */
package com.belvitro.homework.utils;

import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.drag.entity.DragGroupQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragSortQuestion;
import com.belvitro.homework.work.primary.question.match.MatchQuestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Func1;

public class PrimaryWorkBeanFunc implements Func1<PrimaryWork.QuestionBean, PrimaryWork.QuestionBean> {
    @Override
    public PrimaryWork.QuestionBean call(PrimaryWork.QuestionBean questionBean) {
        // A null tpname throws NullPointerException from the string switch, because unlike
        // PrimaryWorkFunc there is no emptiness check first.
        switch (questionBean.getDetail().getTpname()){
            case "拖拽":
                // Each case reads keys straight from the map, so a missing key becomes null in the
                // typed object rather than an error.
                LinkedTreeMap t = (LinkedTreeMap) questionBean.getDetail().getQscons();
                DragQuestion dragQuestion = new DragQuestion();
                dragQuestion.setOptype((String) t.get("optype"));
                dragQuestion.setTuocons((List<String>) t.get("tuocons"));
                dragQuestion.setWordcons((List<String>) t.get("wordcons"));
                dragQuestion.setAns((List<String>) t.get("ans"));
                questionBean.getDetail().setQscons(dragQuestion);
                break;
            case "拖拽横线":
                LinkedTreeMap qscons2 = (LinkedTreeMap) questionBean.getDetail().getQscons();
                DragHorizontalQuestion dragHorizontalq = new DragHorizontalQuestion();
                dragHorizontalq.setOptype((String) qscons2.get("optype"));
                dragHorizontalq.setOpts((List<String>) qscons2.get("opts"));

                List<DragHorizontalQuestion.ConsBean> consBeanList = new ArrayList<>();

                // Every entry of cons must itself be a LinkedTreeMap, and each becomes a ConsBean
                // in the order of cons. A missing cons key throws NullPointerException when the
                // loop starts.
                for (LinkedTreeMap consMap : (ArrayList<LinkedTreeMap>) qscons2.get("cons")) {

                    DragHorizontalQuestion.ConsBean bean = new DragHorizontalQuestion.ConsBean();

                    bean.setAns((List<String>) consMap.get("ans"));
                    bean.setPicsize((List<String>) consMap.get("picsize"));
                    bean.setPicurl((String) consMap.get("picurl"));

                    consBeanList.add(bean);

                }

                dragHorizontalq.setCons(consBeanList);
                questionBean.getDetail().setQscons(dragHorizontalq);
                break;
            case "分组拖拽":
                LinkedTreeMap qscons4 = (LinkedTreeMap) questionBean.getDetail().getQscons();
                DragGroupQuestion dragGroupQuestion = new DragGroupQuestion();
                dragGroupQuestion.setOptype((String) qscons4.get("optype"));
                dragGroupQuestion.setTuocons((List<String>) qscons4.get("tuocons"));
                dragGroupQuestion.setGpans((List<String>) qscons4.get("gpans"));
                dragGroupQuestion.setGpwords((List<String>) qscons4.get("gpwords"));
                questionBean.getDetail().setQscons(dragGroupQuestion);
                break;
            case "排序":
                LinkedTreeMap qscons5 = (LinkedTreeMap) questionBean.getDetail().getQscons();
                DragSortQuestion dragSortq = new DragSortQuestion();
                dragSortq.setCons((List<String>) qscons5.get("cons"));
                // nums is copied into a new list and each element is read as String, so a
                // non-String element throws ClassCastException.
                List nums = (List) qscons5.get("nums");
                List<String> nums2 = new ArrayList<>();
                for (String str : ((List<String>) nums)) {
                    nums2.add(str);
                }
                dragSortq.setNums(nums2);
                questionBean.getDetail().setQscons(dragSortq);
                break;
            case "普通连线":
                LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();
                MatchQuestion matchQuestion = new MatchQuestion();
                // The answer list below is split from this ans on commas, so "1,2" gives ["1",
                // "2"], and a missing ans throws NullPointerException at the split. Arrays.asList
                // makes that list fixed-size, so adding to or removing from it later throws
                // UnsupportedOperationException.
                matchQuestion.setAns((String) qscons.get("ans"));

                MatchQuestion.OptsBean optsBean = new MatchQuestion.OptsBean();
                // A missing opts key throws NullPointerException at the next line.
                LinkedTreeMap opts = (LinkedTreeMap) qscons.get("opts");
                optsBean.setLeft((List<String>) opts.get("left"));
                optsBean.setRight((List<String>) opts.get("right"));
                // 答案由1,2拼接而成，用逗号分隔
                matchQuestion.setAnswer(Arrays.asList(matchQuestion.getAns().split(",")));
                matchQuestion.setOpts(optsBean);

                // The flag turns true when any left or right option has a
                // StringUtils.getChineseLength over 6: a length of 7 sets it and 6 does not. Each
                // break leaves only its own loop, so the right side is still scanned after a hit
                // on the left, which does not change the result.
                boolean isVeryLongText = false;
                List<String> leftText = optsBean.getLeft();
                for (String text : leftText) {
                    int length = StringUtils.getChineseLength(text);
                    if (length > 6) {
                        isVeryLongText = true;
                        break;
                    }
                }
                List<String> rightText = optsBean.getRight();
                for (String text : rightText) {
                    int length = StringUtils.getChineseLength(text);
                    if (length > 6) {
                        isVeryLongText = true;
                        break;
                    }
                }
                matchQuestion.setHasVeryLongText(isVeryLongText);
                questionBean.getDetail().setQscons(matchQuestion);
                break;
        }


        return questionBean;
    }
}
