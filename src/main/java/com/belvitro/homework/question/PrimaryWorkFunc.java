/*
 * Converts a freshly parsed PrimaryWork in place. One pass over its question list gives each
 * question a 1-based layout position and an integer type code that selects its view. Questions
 * with child questions get code 18 and nothing else. For the rest, the code switches on the
 * detail's tpname, and their qscons is replaced by a typed bean or bean list. At that point qscons
 * is still in the raw form Gson gives untyped JSON: LinkedTreeMap for objects and lists for
 * arrays. As an RxJava Func1 it fits a map step and returns the same instance it received.
 */
package com.belvitro.homework.question;

import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.choice.ChoiceThreeBean;
import com.belvitro.homework.work.primary.question.drag.entity.DragGroupQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragSortQuestion;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciBean;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciBean;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziBean;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaBean;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciBean;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciBean;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanBean;
import com.belvitro.homework.work.primary.question.judge.duoxuanpanduan.DuoxuanPanduanBean;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanBean;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanBean;
import com.belvitro.homework.work.primary.question.match.MatchQuestion;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Func1;

public class PrimaryWorkFunc implements Func1<PrimaryWork,PrimaryWork> {
    @Override
    public PrimaryWork call(PrimaryWork primaryWork) {
        for (int i = 0; i < primaryWork.getQuestion().size(); i++) {
            // Each element of getQuestion() is cast individually, so every element must be a
            // QuestionBean.
            PrimaryWork.QuestionBean bean = (PrimaryWork.QuestionBean) primaryWork.getQuestion().get(i);
            // The index doubles as the display position: the question at index 0 gets position 1,
            // the one at index 4 gets 5.
            bean.setLayout_position(i + 1);//把固定位置 设置一下
            // A non-null childqs takes precedence over tpname: such a question becomes type 18
            // even if it also names a kind, and its qscons is left as parsed.
            if (bean.getChildqs() != null) {
                bean.setType(18);
            } else {
                // An empty tpname skips conversion and leaves the type as it was; a tpname
                // matching none of the cases below also falls through the switch with nothing
                // changed.
                if (!StringUtils.isEmpty(bean.getDetail().getTpname())) {

                    // Each case reads the keys its question kind uses from qscons and copies them
                    // into a new bean. It writes that bean back with setQscons, so later readers
                    // see the typed object, and sets the matching type code (1 to 17, or 19).
                    switch (bean.getDetail().getTpname()) {
                        case "普通连线":
                            // Matching question: ans is a comma-separated string, and opts is an
                            // object holding a left and a right string list.
                            LinkedTreeMap qscons = (LinkedTreeMap) bean.getDetail().getQscons();
                            MatchQuestion matchQsconBean = new MatchQuestion();
                            // The answer string is stored first because the split below reads it
                            // back through getAns().
                            matchQsconBean.setAns((String) qscons.get("ans"));
                            MatchQuestion.OptsBean opts = new MatchQuestion.OptsBean();
                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) qscons.get("opts");
                            List<String> left = (List<String>) linkedTreeMap.get("left");
                            List<String> right = (List<String>) linkedTreeMap.get("right");
                            opts.setLeft(left);
                            opts.setRight(right);
                            // Splitting gives the answer list, e.g. "2,0,1" becomes ["2", "0",
                            // "1"]; Arrays.asList returns a fixed-size list, so nothing can be
                            // added to or removed from it.
                            List<String> answer = Arrays.asList(matchQsconBean.getAns().split(","));
                            matchQsconBean.setAnswer(answer);
                            matchQsconBean.setOpts(opts);
                            //判断是否是 有很长的文本描述
                            boolean isLong = false;
                            // An option counts as long once StringUtils.getChineseLength returns
                            // more than 6: a length of 7 on any left or right option sets isLong,
                            // while 6 does not.
                            for (String str : opts.getLeft()) {
                                int l = StringUtils.getChineseLength(str);
                                if (l > 6) {
                                    isLong = true;
                                    break;
                                }
                            }
                            // The right column is scanned even when the left one already set
                            // isLong; each break ends only its own loop, and the flag is never
                            // reset to false.
                            for (String str : opts.getRight()) {
                                int l = StringUtils.getChineseLength(str);
                                if (l > 6) {
                                    isLong = true;
                                    break;
                                }
                            }
                            matchQsconBean.setHasVeryLongText(isLong);
                            // From here on qscons holds the MatchQuestion, not the map read at the
                            // top of this case.
                            bean.getDetail().setQscons(matchQsconBean);
                            // Long text selects code 16 and short text 17, so the flag stored on
                            // the bean and the chosen type always agree.
                            if (isLong) {
                                bean.setType(16);
                            } else {
                                bean.setType(17);
                            }
                            break;
                        case "拖拽":
                            // Drag question: the optype string, the tuocons and wordcons string
                            // lists and the nested ans list are set on a DragQuestion.
                            LinkedTreeMap qscons1 = (LinkedTreeMap) bean.getDetail().getQscons();
                            DragQuestion dragQsconBean = new DragQuestion();
                            dragQsconBean.setOptype((String) qscons1.get("optype"));
                            dragQsconBean.setTuocons((List<String>) qscons1.get("tuocons"));
                            dragQsconBean.setWordcons((List<String>) qscons1.get("wordcons"));
                            dragQsconBean.setAns((List<List<Integer>>) qscons1.get("ans"));
                            bean.getDetail().setQscons(dragQsconBean);
                            bean.setType(1);
                            break;
                        case "拖拽横线":
                            LinkedTreeMap qscons2 = (LinkedTreeMap) bean.getDetail().getQscons();
                            DragHorizontalQuestion dragHoritonalQsconBean = new DragHorizontalQuestion();
                            dragHoritonalQsconBean.setOptype((String) qscons2.get("optype"));
                            dragHoritonalQsconBean.setOpts((List<String>) qscons2.get("opts"));
                            List<DragHorizontalQuestion.ConsBean> consBeanList = new ArrayList<>();
                            // cons is a JSON array of objects, so each element arrives as a
                            // LinkedTreeMap and is rebuilt into a ConsBean with its own ans,
                            // picsize and picurl.
                            ArrayList<LinkedTreeMap> linkedTreeMapList2 = (ArrayList<LinkedTreeMap>) qscons2.get("cons");
                            for (LinkedTreeMap map : linkedTreeMapList2) {
                                DragHorizontalQuestion.ConsBean consBean = new DragHorizontalQuestion.ConsBean();
                                consBean.setAns((List<Integer>) map.get("ans"));
                                consBean.setPicsize((List<Double>) map.get("picsize"));
                                consBean.setPicurl((String) map.get("picurl"));
                                consBeanList.add(consBean);
                            }
                            dragHoritonalQsconBean.setCons(consBeanList);
                            bean.getDetail().setQscons(dragHoritonalQsconBean);
                            bean.setType(2);
                            break;
                        case "排序":
                            LinkedTreeMap qscons3 = (LinkedTreeMap) bean.getDetail().getQscons();
                            DragSortQuestion dragSortQsconBean = new DragSortQuestion();
                            dragSortQsconBean.setCons((List<String>) qscons3.get("cons"));
                            // nums is copied element by element with a String cast, so a
                            // non-string entry throws here rather than later when the list is
                            // read.
                            List t = (List) qscons3.get("nums");
                            List<String> str = new ArrayList<>();
                            for (Object o : t) {
                                str.add((String) o);
                            }
                            dragSortQsconBean.setNums(str);
                            bean.getDetail().setQscons(dragSortQsconBean);
                            bean.setType(3);
                            break;
                        case "分组拖拽":
                            LinkedTreeMap qscons4 = (LinkedTreeMap) bean.getDetail().getQscons();
                            DragGroupQuestion dragGroupQsconBean = new DragGroupQuestion();
                            dragGroupQsconBean.setOptype((String) qscons4.get("optype"));
                            dragGroupQsconBean.setTuocons((List<String>) qscons4.get("tuocons"));
                            dragGroupQsconBean.setGpans((List<List<Integer>>) qscons4.get("gpans"));
                            dragGroupQsconBean.setGpwords((List<List<String>>) qscons4.get("gpwords"));
                            bean.getDetail().setQscons(dragGroupQsconBean);
                            bean.setType(4);
                            break;
                        case "田字格填词":
                            LinkedTreeMap qscons5 = (LinkedTreeMap) bean.getDetail().getQscons();
                            TianciBean tianciBean = new TianciBean();
                            tianciBean.setWords((List<TianciBean.WordsBean>) qscons5.get("words"));
                            tianciBean.setPinyin((List<String>) qscons5.get("pinyin"));
                            bean.getDetail().setQscons(tianciBean);
                            bean.setType(5);
                            break;
                        case "田字格图片填词":
                            LinkedTreeMap qscons6 = (LinkedTreeMap) bean.getDetail().getQscons();
                            ImgTianciBean imgTianciBean = new ImgTianciBean();
                            // imgurl is an array of objects; each one becomes an ImgurlBean
                            // holding the pic string and the psize list.
                            List t1 = (List) qscons6.get("imgurl");
                            List<ImgTianciBean.ImgurlBean> i1 = new ArrayList<>();
                            for (Object msg : t1) {
                                LinkedTreeMap m = (LinkedTreeMap) msg;
                                ImgTianciBean.ImgurlBean imgurlBean = new ImgTianciBean.ImgurlBean();
                                imgurlBean.setPic((String) m.get("pic"));
                                imgurlBean.setPsize((List<Double>) m.get("psize"));
                                i1.add(imgurlBean);
                            }
                            imgTianciBean.setImgurl(i1);
                            imgTianciBean.setWords((List<String>) qscons6.get("words"));
                            bean.getDetail().setQscons(imgTianciBean);
                            bean.setType(6);
                            break;
                        case "拼音填字":
                            // Here qscons is a JSON array, not an object, so it is cast to List
                            // and replaced by a list with one PinyinTianziBean per element. The
                            // 拼音填字大括号, 图片判断二选一 and 文字判断二选一 cases use the same list shape.
                            List qscons7 = (List) bean.getDetail().getQscons();
                            List<PinyinTianziBean> list = new ArrayList<>();
                            for (Object o : qscons7) {
                                LinkedTreeMap msg = (LinkedTreeMap) o;
                                PinyinTianziBean pinyinTianziBean = new PinyinTianziBean();
                                pinyinTianziBean.setAns((List<String>) msg.get("ans"));
                                pinyinTianziBean.setPinyin((String) msg.get("pinyin"));
                                pinyinTianziBean.setWords((List<String>) msg.get("words"));
                                list.add(pinyinTianziBean);
                            }
                            bean.getDetail().setQscons(list);
                            bean.setType(7);
                            break;
                        case "田字格拼词":
                            LinkedTreeMap qscons8 = (LinkedTreeMap) bean.getDetail().getQscons();
                            PinciBean pinciBean = new PinciBean();
                            pinciBean.setAns((List<Integer>) qscons8.get("ans"));
                            pinciBean.setPinyin((List<String>) qscons8.get("pinyin"));
                            pinciBean.setWords((List<String>) qscons8.get("words"));
                            bean.getDetail().setQscons(pinciBean);
                            bean.setType(8);
                            break;
                        case "拼音填字大括号":
                            List qscons9 = (List) bean.getDetail().getQscons();
                            List<PinyinTianciDaBean> list1 = new ArrayList<>();
                            for (Object o : qscons9) {
                                LinkedTreeMap msg = (LinkedTreeMap) o;
                                PinyinTianciDaBean bean1 = new PinyinTianciDaBean();
                                bean1.setAns((List<String>) msg.get("ans"));
                                bean1.setPinyin((String) msg.get("pinyin"));
                                bean1.setWords((List<String>) msg.get("words"));
                                list1.add(bean1);
                            }
                            bean.getDetail().setQscons(list1);
                            bean.setType(9);
                            break;
                        case "固定填字组词":
                            LinkedTreeMap qscons10 = (LinkedTreeMap) bean.getDetail().getQscons();
                            TianciZuciBean tianciZuciBean = new TianciZuciBean();
                            tianciZuciBean.setAns((List<String>) qscons10.get("ans"));
                            tianciZuciBean.setPinyin((List<String>) qscons10.get("pinyin"));
                            bean.getDetail().setQscons(tianciZuciBean);
                            bean.setType(10);
                            break;
                        case "图片判断二选一":
                            List qscons11 = (List) bean.getDetail().getQscons();
                            List<ImgPanduanBean> imgPanduanBeanList = new ArrayList<>();
                            for (Object o : qscons11) {
                                LinkedTreeMap msg = (LinkedTreeMap) o;
                                ImgPanduanBean bean1 = new ImgPanduanBean();
                                // ans is cast to Double because Gson turns an untyped JSON number
                                // into a Double; the 文字判断二选一 case relies on the same rule.
                                bean1.setAns((Double) msg.get("ans"));
                                bean1.setOpts((List<String>) msg.get("opts"));
                                bean1.setPicsize((List<Double>) msg.get("picsize"));
                                bean1.setPicurl((String) msg.get("picurl"));
                                imgPanduanBeanList.add(bean1);
                            }
                            bean.getDetail().setQscons(imgPanduanBeanList);
                            bean.setType(11);
                            break;
                        case "文字判断二选一":
                            List qscons12 = (List) bean.getDetail().getQscons();
                            List<StrPanduanBean> str1 = new ArrayList<>();
                            for (Object o : qscons12) {
                                LinkedTreeMap msg = (LinkedTreeMap) o;
                                StrPanduanBean strPanduanBean = new StrPanduanBean();
                                strPanduanBean.setAns((Double) msg.get("ans"));
                                strPanduanBean.setCons((List<String>) msg.get("cons"));
                                strPanduanBean.setTitle((String) msg.get("title"));
                                str1.add(strPanduanBean);
                            }
                            bean.getDetail().setQscons(str1);
                            bean.setType(12);
                            break;
                        case "多选打钩":
                            LinkedTreeMap qscons13 = (LinkedTreeMap) bean.getDetail().getQscons();
                            DuoxuanPanduanBean duoxuanPanduanBean = new DuoxuanPanduanBean();
                            duoxuanPanduanBean.setAns((List<Integer>) qscons13.get("ans"));
                            duoxuanPanduanBean.setCons((List<String>) qscons13.get("cons"));
                            bean.getDetail().setQscons(duoxuanPanduanBean);
                            bean.setType(13);
                            break;
                        case "普通判断":
                            LinkedTreeMap qscons14 = (LinkedTreeMap) bean.getDetail().getQscons();
                            DuicuoPanduanBean duicuoPanduanBean = new DuicuoPanduanBean();
                            duicuoPanduanBean.setAns((List<Integer>) qscons14.get("ans"));
                            duicuoPanduanBean.setCons((List<String>) qscons14.get("cons"));
                            bean.getDetail().setQscons(duicuoPanduanBean);
                            bean.setType(14);
                            break;
                        case "选择题":
                            LinkedTreeMap qscons15 = (LinkedTreeMap) bean.getDetail().getQscons();
                            ChoiceThreeBean choiceThreeBean = new ChoiceThreeBean();
                            // Unlike the judge cases above, which read ans as a list or a number,
                            // this one reads it as a single String.
                            choiceThreeBean.setAns((String) qscons15.get("ans"));
                            choiceThreeBean.setCons((List<String>) qscons15.get("cons"));
                            bean.getDetail().setQscons(choiceThreeBean);
                            bean.setType(15);
                            break;
                        case "主观题":
                            LinkedTreeMap qscons16 = (LinkedTreeMap) bean.getDetail().getQscons();
                            ZhuGuanBean zhuGuanBean = new ZhuGuanBean();
                            zhuGuanBean.setAns((List<String>) qscons16.get("ans"));
                            zhuGuanBean.setWords((List<String>) qscons16.get("words"));
                            bean.getDetail().setQscons(zhuGuanBean);
                            // Code 19 is used here because 18 is taken by questions with child
                            // questions.
                            bean.setType(19);
                            break;
                    }
                }
            }
        }
        // The same object is returned after being changed in place, so any caller still holding
        // the input also sees the converted questions.
        return primaryWork;
    }
}
