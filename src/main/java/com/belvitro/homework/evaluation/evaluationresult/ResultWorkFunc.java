/*
 * Turns each question's raw qscons into a typed bean picked by its tpname, stores that bean back
 * on the question's detail, and sets a numeric type code. qscons holds Gson's LinkedTreeMap for a
 * JSON object or a list of maps for an array, so each case copies fields out by key. Every
 * question first gets a 1-based layout position, and questions with child questions get type 18
 * and no conversion. The result bean is changed in place and returned, which lets this function
 * sit after ResultMap as a map step.
 */
package com.belvitro.homework.evaluation.evaluationresult;

import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.testlist.testresult.TestResultBean;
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
import java.util.Map;

import rx.functions.Func1;

/**
 * 把题目的qscons按题型转换成对应的实体, 并设置题目类型
 */

public class ResultWorkFunc implements Func1<TestResultBean,TestResultBean>{
    @Override
    public TestResultBean call(TestResultBean data) {

        // layout_position is the index plus one, so the first question is numbered 1. It is set
        // before any skip, so every question gets one.
        for (int i = 0; i < data.getQuestion().size(); i++) {

            ((PrimaryWork.QuestionBean) data.getQuestion().get(i)).setLayout_position(i + 1);

            PrimaryWork.QuestionBean bean = (PrimaryWork.QuestionBean) data.getQuestion().get(i);

            // Any non-null childqs, even an empty list, marks the question as type 18 and leaves
            // its qscons unconverted.
            if( bean.getChildqs()!=null){
                // This check comes before the tpname switch, so a question with child questions
                // never reaches any conversion case.
                bean.setType(18);
                continue;
            }

            // An empty tpname, like a tpname that matches no case below, leaves type and qscons
            // unchanged.
            if (StringUtils.isEmpty(bean.getDetail().getTpname()))
                continue;
            // Cases compare tpname exactly against literal names. The matching cases set type
            // codes from 1 to 19 except 18, which only the childqs branch uses.
            switch (bean.getDetail().getTpname()) {
                case "选择题":
                    // Object-shaped qscons: each field is read by key, and a key absent from the
                    // map leaves that bean field null.
                    LinkedTreeMap map3 = (LinkedTreeMap) bean.getDetail().getQscons();
                    ChoiceThreeBean choiceThreeBean = new ChoiceThreeBean();
                    choiceThreeBean.setAns((String) map3.get("ans"));
                    choiceThreeBean.setCons((List<String>) map3.get("cons"));
                    bean.getDetail().setQscons(choiceThreeBean);

                    // Choice question: ans is a single string and cons is the option list; type
                    // 15.
                    bean.setType(15);

                    break;
                case "主观题":
                    LinkedTreeMap map16 = (LinkedTreeMap) bean.getDetail().getQscons();
                    ZhuGuanBean zhuGuanBean = new ZhuGuanBean();
                    // The subjective case stores both ans and words as string lists under type 19.
                    zhuGuanBean.setAns((List<String>) map16.get("ans"));
                    zhuGuanBean.setWords((List<String>) map16.get("words"));
                    bean.getDetail().setQscons(zhuGuanBean);

                    bean.setType(19);
                    break;
                case "拼音填字":
                    //拼音填字是个List<Map>
                    List<Map> tianziBeanList = (List<Map>) bean.getDetail().getQscons();
                    List<PinyinTianziBean> pinyinTianziBeanList = new ArrayList<>();

                    for (Map tianziBeanListMap : tianziBeanList) {
                        PinyinTianziBean pinyinTianziBean = new PinyinTianziBean();
                        pinyinTianziBean.setAns((List<String>) tianziBeanListMap.get("ans"));
                        pinyinTianziBean.setPinyin((String) tianziBeanListMap.get("pinyin"));
                        pinyinTianziBean.setWords((List<String>) tianziBeanListMap.get("words"));

                        pinyinTianziBeanList.add(pinyinTianziBean);
                    }
                    bean.getDetail().setQscons(pinyinTianziBeanList);

                    bean.setType(7);
                    break;
                case "田字格填词":
                    //田字格填词
                    LinkedTreeMap map5 = (LinkedTreeMap) bean.getDetail().getQscons();
                    TianciBean tianciBean = new TianciBean();
                    // Single map with words and pinyin lists, stored as TianciBean under type 5.
                    tianciBean.setWords((List<TianciBean.WordsBean>) map5.get("words"));
                    tianciBean.setPinyin((List<String>) map5.get("pinyin"));
                    bean.getDetail().setQscons(tianciBean);

                    bean.setType(5);

                    break;
                case "田字格图片填词":
                    //田字格图片填词
                    LinkedTreeMap map9 = (LinkedTreeMap) bean.getDetail().getQscons();
                    ImgTianciBean imgTianciBean = new ImgTianciBean();
                    // imgurl is a nested array; each entry is copied into an ImgurlBean, while
                    // words is cast and stored as a whole.
                    List<Map> imgurl = (List<Map>) map9.get("imgurl");
                    List<ImgTianciBean.ImgurlBean> cons_List = new ArrayList<>();
                    for (Map map10 : imgurl) {
                        ImgTianciBean.ImgurlBean consBean = new ImgTianciBean.ImgurlBean();
                        consBean.setPic((String) map10.get("pic"));
                        consBean.setPsize((List<String>) map10.get("psize"));
                        cons_List.add(consBean);
                    }
                    imgTianciBean.setImgurl(cons_List);
                    imgTianciBean.setWords((List<ImgTianciBean.WordsBean>) map9.get("words"));
                    bean.getDetail().setQscons(imgTianciBean);

                    bean.setType(6);

                    break;
                case "田字格拼词":
                    //田字格拼词

                    LinkedTreeMap map11 = (LinkedTreeMap) bean.getDetail().getQscons();
                    // ans, pinyin and words are all read as string lists into PinciBean; type 8.
                    PinciBean pinciBean = new PinciBean();
                    pinciBean.setAns((List<String>) map11.get("ans"));
                    pinciBean.setPinyin((List<String>) map11.get("pinyin"));
                    pinciBean.setWords((List<String>) map11.get("words"));
                    bean.getDetail().setQscons(pinciBean);

                    bean.setType(8);
                    break;
                case "拼音填字大括号":
                    //拼音填字大括号

                    List<Map> pinyinTianciDaBeen = (List<Map>) bean.getDetail().getQscons();
                    // Uses the same per-item conversion as the type 7 case, with
                    // PinyinTianciDaBean and type 9.
                    List<PinyinTianciDaBean> pinyinTianciDaBeans = new ArrayList<>();

                    for (Map pinyinTianciDaBeenMap : pinyinTianciDaBeen) {
                        PinyinTianciDaBean pinyinTianciDaBean = new PinyinTianciDaBean();
                        pinyinTianciDaBean.setAns((List<String>) pinyinTianciDaBeenMap.get("ans"));
                        pinyinTianciDaBean.setPinyin((String) pinyinTianciDaBeenMap.get("pinyin"));
                        pinyinTianciDaBean.setWords((List<String>) pinyinTianciDaBeenMap.get("words"));

                        pinyinTianciDaBeans.add(pinyinTianciDaBean);
                    }

                    bean.getDetail().setQscons(pinyinTianciDaBeans);

                    bean.setType(9);

                    break;
                case "固定填字组词":
                    //固定填字组词
                    LinkedTreeMap map12 = (LinkedTreeMap) bean.getDetail().getQscons();
                    TianciZuciBean tianciZuciBean = new TianciZuciBean();
                    // ans is cast as a list of string lists, unlike the flat lists of the other
                    // fill cases; type 10.
                    tianciZuciBean.setAns((List<List<String>>) map12.get("ans"));
                    tianciZuciBean.setPinyin((List<String>) map12.get("pinyin"));
                    bean.getDetail().setQscons(tianciZuciBean);

                    bean.setType(10);
                    break;
                case "图片判断二选一":
                    //图片判断二选一
                    List<Map> imgPanduanBeanList = (List<Map>) bean.getDetail().getQscons();
                    List<ImgPanduanBean> imgPanduanBeans = new ArrayList<>();

                    // Each array entry becomes one ImgPanduanBean with its answer, options,
                    // picture size and URL, in list order; type 11.
                    for (Map ImgPanduanBeanlistMap : imgPanduanBeanList) {

                        ImgPanduanBean imgPanduanBean = new ImgPanduanBean();
                        // Gson reads JSON numbers into Double when no type is given, hence the
                        // Double cast for ans.
                        imgPanduanBean.setAns((Double) ImgPanduanBeanlistMap.get("ans"));
                        imgPanduanBean.setOpts((List<String>) ImgPanduanBeanlistMap.get("opts"));
                        imgPanduanBean.setPicsize((List<Double>) ImgPanduanBeanlistMap.get("picsize"));
                        imgPanduanBean.setPicurl((String) ImgPanduanBeanlistMap.get("picurl"));

                        imgPanduanBeans.add(imgPanduanBean);

                    }
                    bean.getDetail().setQscons(imgPanduanBeans);
                    bean.setType(11);
                    break;

                case "文字判断二选一":
                    //文字判断二选一
                    List<Map> strPanduanBeanList = (List<Map>) bean.getDetail().getQscons();
                    List<StrPanduanBean> strPanduanBeanLists = new ArrayList<>();

                    // Each map supplies ans, cons and title for one StrPanduanBean, and all of
                    // them are collected before qscons is replaced; type 12.
                    for (Map strPanduanBeanMap : strPanduanBeanList) {
                        StrPanduanBean strPanduanBean = new StrPanduanBean();
                        strPanduanBean.setAns((Double) strPanduanBeanMap.get("ans"));
                        strPanduanBean.setCons((List<String>) strPanduanBeanMap.get("cons"));
                        strPanduanBean.setTitle((String) strPanduanBeanMap.get("title"));
                        strPanduanBeanLists.add(strPanduanBean);
                    }

                    bean.getDetail().setQscons(strPanduanBeanLists);
                    bean.setType(12);
                    break;
                case "普通判断":
                    //普通判断
                    LinkedTreeMap map7 = (LinkedTreeMap) bean.getDetail().getQscons();
                    DuicuoPanduanBean duicuoPanduanBean = new DuicuoPanduanBean();
                    duicuoPanduanBean.setAns((List<Integer>) map7.get("ans"));
                    duicuoPanduanBean.setCons((List<String>) map7.get("cons"));
                    bean.getDetail().setQscons(duicuoPanduanBean);

                    bean.setType(14);
                    break;
                case "多选打钩":
                    LinkedTreeMap map17 = (LinkedTreeMap) bean.getDetail().getQscons();
                    DuoxuanPanduanBean duoxuanPanduanBean = new DuoxuanPanduanBean();
                    duoxuanPanduanBean.setAns((List<Integer>) map17.get("ans"));
                    duoxuanPanduanBean.setCons((List<String>) map17.get("cons"));
                    bean.getDetail().setQscons(duoxuanPanduanBean);
                    // Uses the same map layout as the type 14 case, read into DuoxuanPanduanBean
                    // with type 13.
                    bean.setType(13);
                    break;
                case "普通连线":

                    LinkedTreeMap map8 = (LinkedTreeMap) bean.getDetail().getQscons();
                    MatchQuestion matchQuestion = new MatchQuestion();
                    // ans is a comma-separated string; it is kept as is and also split into the
                    // answer list.
                    matchQuestion.setAns((String) map8.get("ans"));

                    MatchQuestion.OptsBean opts = new MatchQuestion.OptsBean();

                    // opts is a nested object holding the left and right lists. A missing opts key
                    // makes opts_Map null, and the next line throws NullPointerException.
                    LinkedTreeMap opts_Map = (LinkedTreeMap) map8.get("opts");

                    opts.setLeft((List<String>) opts_Map.get("left"));
                    opts.setRight((List<String>) opts_Map.get("right"));

                    String ans = matchQuestion.getAns();
                    // String.split drops trailing empty parts, so "1,2," gives ["1","2"], while an
                    // empty ans gives one empty string.
                    String[]  str = ans.split(",");
                    matchQuestion.setAnswer(Arrays.asList(str));
                    matchQuestion.setOpts(opts);

                    // The flag is set if any option on either side has a getChineseLength above 6.
                    // One loop breaking early still lets the other loop run, but that loop can
                    // never clear the flag.
                    boolean hasVeryLongText = false;
                    for (String right : opts.getLeft()) {
                        if (StringUtils.getChineseLength(right) > 6) {
                            hasVeryLongText = true;
                            break;
                        }
                    }
                    for (String left : opts.getRight()) {
                        if (StringUtils.getChineseLength(left) > 6) {
                            hasVeryLongText = true;
                            break;
                        }
                    }
                    matchQuestion.setHasVeryLongText(hasVeryLongText);

                    bean.getDetail().setQscons(matchQuestion);
                    // Long text picks type 16 and short text picks type 17. For example, a
                    // 7-length option on either side gives 16, while options that are all 6 or
                    // less give 17.
                    bean.setType(hasVeryLongText ? 16 : 17);
                    break;

                case "分组拖拽":
                    // Group drag: optype, tuocons, gpans and gpwords are read from one map and
                    // stored as DragGroupQuestion under type 4.
                    LinkedTreeMap map14 = (LinkedTreeMap) bean.getDetail().getQscons();
                    DragGroupQuestion dragGroupQuestion = new DragGroupQuestion();
                    dragGroupQuestion.setOptype((String) map14.get("optype"));
                    dragGroupQuestion.setTuocons((List<DragQuestion.TuoconsBean>) map14.get("tuocons"));
                    dragGroupQuestion.setGpans((List<DragGroupQuestion.GpansBean>) map14.get("gpans"));
                    dragGroupQuestion.setGpwords((List<String>) map14.get("gpwords"));
                    bean.getDetail().setQscons(dragGroupQuestion);

                    bean.setType(4);
                    break;
                case "排序":
                    LinkedTreeMap map13 = (LinkedTreeMap) bean.getDetail().getQscons();
                    DragSortQuestion dragSortQuestion = new DragSortQuestion();
                    dragSortQuestion.setCons((List<String>) map13.get("cons"));
                    // nums is copied into a fresh ArrayList entry by entry, keeping its order; a
                    // missing nums key throws NullPointerException in the loop.
                    List<String> nums = (List<String>) map13.get("nums");
                    List<String> nums_list = new ArrayList<>();
                    for (String num : nums) {
                        nums_list.add((num));
                    }
                    dragSortQuestion.setNums(nums_list);
                    bean.getDetail().setQscons(dragSortQuestion);
                    bean.setType(3);
                    break;
                case "拖拽横线":

                    LinkedTreeMap map15 = (LinkedTreeMap) bean.getDetail().getQscons();
                    DragHorizontalQuestion dragHorizontalQuestion = new DragHorizontalQuestion();
                    // optype and opts are copied directly; only cons needs a per-item conversion.
                    dragHorizontalQuestion.setOptype((String) map15.get("optype"));
                    dragHorizontalQuestion.setOpts((List<String>) map15.get("opts"));
                    // cons is an array of maps, each copied into a ConsBean with its ans, picsize
                    // and picurl.
                    List<Map> cons = (List<Map>) map15.get("cons");
                    List<DragHorizontalQuestion.ConsBean> consList = new ArrayList<>();
                    for (Map consMap : cons) {
                        DragHorizontalQuestion.ConsBean consBean = new DragHorizontalQuestion.ConsBean();
                        consBean.setAns((List<List<Integer>>) consMap.get("ans"));
                        consBean.setPicsize((List<Double>) consMap.get("picsize"));
                        consBean.setPicurl((String) consMap.get("picurl"));
                        consList.add(consBean);
                    }
                    dragHorizontalQuestion.setCons(consList);
                    bean.getDetail().setQscons(dragHorizontalQuestion);
                    bean.setType(2);
                    break;
                case "拖拽":

                    // Plain drag case: reads optype, tuocons, wordcons and ans from one map; type
                    // 1.
                    LinkedTreeMap map = (LinkedTreeMap) bean.getDetail().getQscons();
                    DragQuestion dragQuestion = new DragQuestion();
                    dragQuestion.setOptype((String) map.get("optype"));
                    dragQuestion.setTuocons((List<DragQuestion.TuoconsBean>) map.get("tuocons"));
                    dragQuestion.setWordcons((List<DragQuestion.WordconsBean>) map.get("wordcons"));

                    dragQuestion.setAns((List<List<Integer>>) map.get("ans"));

                    bean.getDetail().setQscons(dragQuestion);

                    bean.setType(1);
                    break;
            }

        }

        // Returns the same object it received, with its question list converted in place.
        return data;
    }
}
