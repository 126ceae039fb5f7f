/*
 * Walks every question of a PrimaryWork and replaces each one's qscons, still a Gson
 * LinkedTreeMap, with a typed object chosen by its tpname, for use as an Rx map step. The
 * per-question conversion matches PrimaryWorkBeanFunc case for case, so a change to how one tpname
 * is built has to be made in both. The PrimaryWork is changed in place and the same instance is
 * returned. Questions whose tpname is not one of the five handled values keep their map.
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

public class PrimaryWorkFunc implements Func1<PrimaryWork, PrimaryWork> {

    @Override
    public PrimaryWork call(PrimaryWork primaryWork) {
        // The size is read once, so the question list must not grow or shrink while converting. An
        // empty list returns the work unchanged.
        int size = primaryWork.getQuestion().size();    //题目的总数
        for (int i = 0; i < size; i++) {
            PrimaryWork.QuestionBean question = (PrimaryWork.QuestionBean) primaryWork.getQuestion().get(i);   //第i题
            String tpname = question.getDetail().getTpname();
            // Questions whose tpname StringUtils.isEmpty reports as empty are left unconverted.
            if (StringUtils.isEmpty(tpname)) {
                continue;
            }
            switch (tpname) {
                case "拖拽":
                    // The casts assume qscons is still a map, so running this on a PrimaryWork
                    // that was already converted throws ClassCastException at the first handled
                    // question.
                    LinkedTreeMap t = (LinkedTreeMap) question.getDetail().getQscons();
                    DragQuestion dragQuestion = new DragQuestion();
                    dragQuestion.setOptype((String) t.get("optype"));
                    dragQuestion.setTuocons((List<String>) t.get("tuocons"));
                    dragQuestion.setWordcons((List<String>) t.get("wordcons"));
                    dragQuestion.setAns((List<String>) t.get("ans"));
                    question.getDetail().setQscons(dragQuestion);
                    break;
                case "拖拽横线":
                    LinkedTreeMap qscons2 = (LinkedTreeMap) question.getDetail().getQscons();
                    DragHorizontalQuestion dragHorizontalq = new DragHorizontalQuestion();
                    dragHorizontalq.setOptype((String) qscons2.get("optype"));
                    dragHorizontalq.setOpts((List<String>) qscons2.get("opts"));

                    List<DragHorizontalQuestion.ConsBean> consBeanList = new ArrayList<>();

                    // Each cons entry must be a LinkedTreeMap and becomes a ConsBean in the same
                    // order. A missing cons key throws NullPointerException.
                    for (LinkedTreeMap consMap : (ArrayList<LinkedTreeMap>) qscons2.get("cons")) {

                        DragHorizontalQuestion.ConsBean bean = new DragHorizontalQuestion.ConsBean();

                        bean.setAns((List<String>) consMap.get("ans"));
                        bean.setPicsize((List<String>) consMap.get("picsize"));
                        bean.setPicurl((String) consMap.get("picurl"));

                        consBeanList.add(bean);

                    }

                    dragHorizontalq.setCons(consBeanList);
                    question.getDetail().setQscons(dragHorizontalq);
                    break;
                case "分组拖拽":
                    LinkedTreeMap qscons4 = (LinkedTreeMap) question.getDetail().getQscons();
                    DragGroupQuestion dragGroupQuestion = new DragGroupQuestion();
                    dragGroupQuestion.setOptype((String) qscons4.get("optype"));
                    dragGroupQuestion.setTuocons((List<String>) qscons4.get("tuocons"));
                    dragGroupQuestion.setGpans((List<String>) qscons4.get("gpans"));
                    dragGroupQuestion.setGpwords((List<String>) qscons4.get("gpwords"));
                    question.getDetail().setQscons(dragGroupQuestion);
                    break;
                case "排序":
                    LinkedTreeMap qscons5 = (LinkedTreeMap) question.getDetail().getQscons();
                    DragSortQuestion dragSortq = new DragSortQuestion();
                    dragSortq.setCons((List<String>) qscons5.get("cons"));
                    // nums is copied element by element as String. A non-String entry throws
                    // ClassCastException and a missing nums key throws NullPointerException.
                    List nums = (List) qscons5.get("nums");
                    List<String> nums2 = new ArrayList<>();
                    for (String str : ((List<String>) nums)) {
                        nums2.add(str);
                    }
                    dragSortq.setNums(nums2);
                    question.getDetail().setQscons(dragSortq);
                    break;
                case "普通连线":
                    LinkedTreeMap qscons = (LinkedTreeMap) question.getDetail().getQscons();
                    MatchQuestion matchQuestion = new MatchQuestion();
                    // This ans feeds the answer list split on commas below, so "1,2" gives ["1",
                    // "2"], and a missing ans throws NullPointerException at the split.
                    // Arrays.asList makes that list fixed-size.
                    matchQuestion.setAns((String) qscons.get("ans"));

                    MatchQuestion.OptsBean optsBean = new MatchQuestion.OptsBean();
                    // A missing opts key throws NullPointerException at the next line.
                    LinkedTreeMap opts = (LinkedTreeMap) qscons.get("opts");
                    optsBean.setLeft((List<String>) opts.get("left"));
                    optsBean.setRight((List<String>) opts.get("right"));
                    // 答案由1,2拼接而成，用逗号分隔
                    matchQuestion.setAnswer(Arrays.asList(matchQuestion.getAns().split(",")));
                    matchQuestion.setOpts(optsBean);

                    // True when any left or right option's StringUtils.getChineseLength exceeds 6:
                    // 7 sets it and 6 does not. A hit on the left still lets the right loop run,
                    // with no effect on the result.
                    boolean isVeryLongText = false;
                    List<String> left = optsBean.getLeft();
                    for (String text : left) {
                        int length = StringUtils.getChineseLength(text);
                        if (length > 6) {
                            isVeryLongText = true;
                            break;
                        }
                    }
                    List<String> right = optsBean.getRight();
                    for (String text : right) {
                        int length = StringUtils.getChineseLength(text);
                        if (length > 6) {
                            isVeryLongText = true;
                            break;
                        }
                    }
                    matchQuestion.setHasVeryLongText(isVeryLongText);
                    question.getDetail().setQscons(matchQuestion);
                    break;
            }
        }
        return primaryWork;
    }
}
