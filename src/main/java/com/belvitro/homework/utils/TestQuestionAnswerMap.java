/*
 * Fills typed answer fields on each TestQuestion.QuestionBean from its untyped qcontent, answer
 * and us_answer, branching on qtype into "lianxian", "choice" and everything else. Numbers arrive
 * as Double and are truncated to int, so 2.0 becomes 2 or "2". setFinishStatus is only ever set to
 * true here, and only when a user answer was read.
 */
package com.belvitro.homework.utils;

import com.belvitro.homework.dodo.TestQuestion;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class TestQuestionAnswerMap implements Func1<TestQuestion, TestQuestion> {
    @Override
    public TestQuestion call(TestQuestion testQuestion) {

        for (TestQuestion.QuestionBean bean : testQuestion.getQuestion()) {
            if ("lianxian".equals(bean.getQtype())) {
                // qcontent must be a list of at least two lists: index 0 fills the question side
                // and index 1 the answer side.
                bean.setqContentQuestion(((List< List<String> >) bean.getQcontent()).get(0));
                bean.setqContentQAnswer(((List< List<String> >) bean.getQcontent()).get(1));
                bean.setLianxianAnswer((List<String>) bean.getAnswer());
                List<String> uas = new ArrayList<>();
                // A null or malformed us_answer is swallowed. Entries read before a failure stay,
                // so [1.0, "x"] leaves ["1"] and still counts as finished.
                try {
                    for (Double a : (List<Double>) ((List<?>) bean.getUs_answer())) {
                        uas.add(a.intValue() + "");
                    }
                }catch (Exception e){

                }

                bean.setLianxianUsAnswer(uas);

                if (uas.size()!=0){
                    bean.setFinishStatus(true);
                }
            } else if ("choice".equals(bean.getQtype())) {
                bean.setqContentQuestion(((List<String>) bean.getQcontent()));
                bean.setChoiceAnswer((String) bean.getAnswer());
                if (bean.getUs_answer()!=null&&bean.getUs_answer() instanceof Double){
                    bean.setChoiceUsAnswer(((Double)bean.getUs_answer()).intValue()+"");
                    bean.setFinishStatus(true);
                }else if (bean.getUs_answer()!=null&&bean.getUs_answer() instanceof String){
                    bean.setChoiceUsAnswer(((String)bean.getUs_answer()));
                    bean.setFinishStatus(true);
                }

            } else {
                // Non-Double answers are ignored, which leaves the panduan fields unset.
                if (bean.getAnswer()!=null&&bean.getAnswer() instanceof Double) {
                    bean.setPanduanAnswer(((Double) bean.getAnswer()).intValue());
                }

                if (bean.getUs_answer()!=null&&bean.getUs_answer() instanceof Double) {
                    bean.setPanduanUsAnswer(((Double) bean.getUs_answer()).intValue());
                    bean.setFinishStatus(true);
                }
            }

        }

        return testQuestion;
    }
}
