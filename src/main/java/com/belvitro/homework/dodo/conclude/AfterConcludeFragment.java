/*
 * Shows a homework result summary: the percent of correct answers with a moving marker, a numbered
 * answer card, a ranking list, and a child fragment with question analyses. Data arrives through
 * loadData, either from the presenter using the homework id (from == 0) or from a serialized
 * TestQuestion reshaped in place (from == 1), and setData then fills every view. initEvent
 * registers with EventBus and onDestroy unregisters. Taps on the answer card or the analysis
 * button load AfterClassFragment into conclude_frame, and a "jiexiback" event hides that frame
 * again.
 */
package com.belvitro.homework.dodo.conclude;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.afterclass.AfterClassFragment;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.WorkActivity;
import com.belvitro.homework.dodo.answercard.Answer;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * 作业总结
 */
@Route(path = "/homework/fragment/dodo/afterconclude")
public class AfterConcludeFragment extends BaseFragment<LinearLayout, TestQuestion, ConcludeView, ConcludePresenter> implements ConcludeView {
	/**
	 * Holds the answer-card adapter. It is rebuilt on every setData call from a fresh Answer list,
	 * so no earlier state carries over.
	 */
	private ConcludeAdapter mCardAdapter;
	/**
	 * The "from" argument chooses the loading path in loadData. 0 asks the presenter, 1 uses the
	 * bundled TestQuestion, and any other value loads nothing.
	 */
	private int mFrom;
	/**
	 * The question set that every other method reads. setData overwrites it, and the click
	 * handlers rely on it being set before a tap.
	 */
	private TestQuestion mTestQuestion;
	@BindView(R.id.btn_all_question_analyze)
	Button btnAllQuestionAnalyze;
	@BindView(R.id.scrollview)
	ScrollView scrollview;
	@BindView(R.id.ll_top)
	LinearLayout ll;
	@BindView(R.id.linear_head)
	LinearLayout linearHead;
	@BindView(R.id.tv_correct_percent)
	TextView tvCorrectPercent;
	@BindView(R.id.progressbar_conclude)
	ProgressBar progressbarConclude;
	@BindView(R.id.iv_correct_percent)
	ImageView ivCorrectPercent;
	@BindView(R.id.tv_answer_status)
	TextView tvAnswerStatus;
	@BindView(R.id.view_divider1)
	View viewDivider1;
	@BindView(R.id.tv_question_count)
	TextView tvQuestionCount;
	@BindView(R.id.recyclerview_questionNum)
	RecyclerView recyclerviewQuestionNum;
	@BindView(R.id.btn_error_list)
	Button btnErrorList;
	@BindView(R.id.view_divider2)
	View viewDivider2;
	@BindView(R.id.tv_ranklist)
	TextView tvRanklist;
	@BindView(R.id.recyclerview_rank_list)
	RecyclerView recyclerviewRankList;
	@BindView(R.id.cardview_rank_list)
	LinearLayout cardviewRankList;
	@BindView(R.id.cardview_answer_card)
	LinearLayout cardviewAnswerCard;

	@BindView(R.id.tool_bar)
	AutoRelativeLayout toolBar;
	@BindView(R.id.ib_back)
	RelativeLayout ibBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.ib_notify)
	ImageButton ibNotify;


	public static final String TAG = AfterConcludeFragment.class.getSimpleName();
	@BindView(R.id.conclude_frame)
	FrameLayout conclude_frame;
	@BindView(R.id.linear_analyze)
	LinearLayout linearAnalyze;

	private AfterClassFragment afterClassFragment;

	@BindView(R.id.frame_btn_container)
	FrameLayout frameBtnContainer;

	@BindView(R.id.ib_tip)
	TextView ibTip;
	/**
	 * Set once, after the first layout, by the global layout listener in initEvent.
	 */
	private int progressbarConcludeWidth;
	/**
	 * Ratio of correct answers from 0 to 1. It starts at 1f, and setData replaces it before
	 * anything reads it.
	 */
	private float mCorrectPercent = 1f;
	private boolean isNeedHideTitle;
	private String hwId;
	private String title;
	@BindView(R.id.tv_group_name)
	TextView tvGroupName;
	@BindView(R.id.tv_unit_name)
	TextView tvUnitName;
	private String un_name;
	private String se_name;
	private String flag;
	Unbinder unbinder;

	/**
	 * These overloads carry only the homework id and no TestQuestion, so they fit the from == 0
	 * path, where loadData fetches the data through the presenter.
	 */
	public static AfterConcludeFragment newInstance(String hwId, int from, String title, boolean isNeedHideTitle) {
		AfterConcludeFragment AfterConcludeFragment = new AfterConcludeFragment();
		Bundle data = new Bundle();
		data.putString("hwId", hwId);
		data.putString("title", title);
		data.putInt("from", from);
		data.putBoolean("isNeedHideTitle", isNeedHideTitle);
		AfterConcludeFragment.setArguments(data);
		return AfterConcludeFragment;
	}
	/**
	 * Also stores un_name and se_name. A non-empty se_name makes initEvent fill the header names
	 * instead of hiding the top bar.
	 */
	public static AfterConcludeFragment newInstance(String hwId, int from, String title, boolean isNeedHideTitle,String un_name,String se_name) {
		AfterConcludeFragment AfterConcludeFragment = new AfterConcludeFragment();
		Bundle data = new Bundle();
		data.putString("hwId", hwId);
		data.putString("title", title);
		data.putString("un_name", un_name);
		data.putString("se_name", se_name);
		data.putInt("from", from);
		data.putBoolean("isNeedHideTitle", isNeedHideTitle);
		AfterConcludeFragment.setArguments(data);
		return AfterConcludeFragment;
	}

	/**
	 * Bundles the whole question set for the from == 1 path in loadData, which reshapes it locally
	 * with no request.
	 */
	public static AfterConcludeFragment newInstance(TestQuestion testQuestion, int from, String title) {
		AfterConcludeFragment AfterConcludeFragment = new AfterConcludeFragment();
		Bundle data = new Bundle();
		data.putSerializable("mTestQuestion", testQuestion);
		data.putString("title", title);
		data.putInt("from", from);
		AfterConcludeFragment.setArguments(data);
		return AfterConcludeFragment;
	}
	/**
	 * Any non-null flag makes loadData hide the analysis section and the ranking title.
	 */
	public static AfterConcludeFragment newInstance(TestQuestion testQuestion, int from, String title,String flag) {
		AfterConcludeFragment AfterConcludeFragment = new AfterConcludeFragment();
		Bundle data = new Bundle();
		data.putSerializable("mTestQuestion", testQuestion);
		data.putString("title", title);
		data.putString("flag", flag);
		data.putInt("from", from);
		AfterConcludeFragment.setArguments(data);
		return AfterConcludeFragment;
	}

	public AfterConcludeFragment() {
	}

		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_after_conclude;
		}

		@Override
		public ConcludePresenter createPresenter() {
			return new ConcludePresenter(mContext);
		}

		@Override
		protected void initEvent() {
			// Registration is paired with the unregister in onDestroy, so the event handler below
			// works only between those two calls.
			EventBus.getDefault().register(this);
			toolBar.setVisibility(View.GONE);
			// Bundle.getString with a default returns "" when the key is absent, so the hwId-only
			// and TestQuestion factories fall into the else branch and hide the top bar.
			se_name = getArguments().getString("se_name", "");
			un_name = getArguments().getString("un_name", "");
			if (!StringUtils.isEmpty(se_name)){
				tvUnitName.setText(se_name);
				tvGroupName.setText(un_name);
				btnAllQuestionAnalyze.setBackground(null);
			}else{
				ll.setVisibility(View.GONE);
			}
			// Starts the page at its top; the button container is then raised so it draws above
			// the scrolling content.
			scrollview.smoothScrollTo(0, 0);
			frameBtnContainer.bringToFront();

			// Five columns, so question 7 (grid position 6) sits in row 2, column 2.
			recyclerviewQuestionNum.setLayoutManager(new GridLayoutManager(mContext, 5));




			recyclerviewQuestionNum.addOnItemTouchListener(new OnItemClickListener() {
				@Override
				public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

					Intent intent = new Intent(mContext,WorkActivity.class);
					intent.putExtra("showAllOrNot",true);
					intent.putExtra("title","解析");
					// The grid position indexes the full question list held in mTestQuestion.
					List<TestQuestion.QuestionBean> question = mTestQuestion.getQuestion();
					try {
						// show the analysis of the tapped question only
						TestQuestion clone = (TestQuestion) mTestQuestion.clone();
						List<TestQuestion.QuestionBean> list = new ArrayList<>();
						list.add(question.get(position));
						clone.setQuestion(list);


						afterClassFragment = AfterClassFragment.newInstance(clone, 3, false);
						// replace keeps at most one analysis fragment in conclude_frame. The frame
						// is then shown over the summary until a "jiexiback" event hides it.
						getChildFragmentManager().beginTransaction().replace(R.id.conclude_frame, afterClassFragment).commit();
						conclude_frame.setVisibility(View.VISIBLE);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
			});


			recyclerviewRankList.setLayoutManager(new LinearLayoutManager(mContext));


			progressbarConclude.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself first, so the width is read only once, after the
					// first layout pass.
					progressbarConclude.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					progressbarConcludeWidth = progressbarConclude.getWidth();

				}
			});
			presenter.addGold("错题本");
		}

		@Override
		public void setData(TestQuestion testQuestion) {
			// A missing title argument falls back to the default result title.
			tvTitle.setText(title == null ? "作业结果" : title);
			mTestQuestion = testQuestion;

			List<Boolean> answerStatusList = new ArrayList<>();


			// Builds one correctness flag per recognized question type. Types other than choice,
			// lianxian and panduan add no entry.
			for (int i = 0; i < mTestQuestion.getQuestion().size(); i++) {
				String qtype = mTestQuestion.getQuestion().get(i).getQtype();
				switch (qtype) {
					case "choice":
						int correctAnswer = 0;
						// Maps the letter key onto a zero-based option index. For example, "C"
						// gives 2, which matches a user answer of "2".
						switch (mTestQuestion.getQuestion().get(i).getChoiceAnswer()) {
							case "A":
								correctAnswer = 0;
								break;
							case "B":
								correctAnswer = 1;
								break;
							case "C":
								correctAnswer = 2;
								break;
							case "D":
								correctAnswer = 3;
								break;
							default:
								break;
						}
						// An empty user answer is read as "-1", which matches no option. An unknown
						// correct answer stays at 0. A non-numeric answer makes parseInt
						// throw NumberFormatException.
						int finalAnswer = Integer.parseInt(StringUtils.isEmpty(mTestQuestion.getQuestion().get(i).getChoiceUsAnswer())?"-1":mTestQuestion.getQuestion().get(i).getChoiceUsAnswer());
						answerStatusList.add(correctAnswer == finalAnswer);
						break;
					case "lianxian":
						if (mTestQuestion.getQuestion().get(i).getLianxianAnswer() != null && mTestQuestion.getQuestion().get(i).getLianxianUsAnswer() != null) {
							// Connection answers count as correct only when both lists give
							// identical toString output, meaning the same items in the same order.
							answerStatusList.add(mTestQuestion.getQuestion().get(i).getLianxianAnswer().toString().equals(mTestQuestion.getQuestion().get(i).getLianxianUsAnswer().toString()));
						} else {
							answerStatusList.add(false);
						}

						break;
					case "panduan":
						// panduan compares the user's answer to the key with equals, so a null
						// user answer would throw here.
						answerStatusList.add(mTestQuestion.getQuestion().get(i).getPanduanUsAnswer().equals(mTestQuestion.getQuestion().get(i).getPanduanAnswer()));
						break;
				}
			}


			List<Answer> answers = new ArrayList<>();
			int correctCount = 0;
			// Requires getCount() to be no larger than the number of flags built above, because
			// each numbered card i reads flag i - 1.
			for (int i = 1; i < mTestQuestion.getCount() + 1; i++) {
				Answer answer = new Answer();
				answer.setStr(i + "");
				answer.setCorrect(answerStatusList.get(i - 1));
				if (answerStatusList.get(i - 1)) {
					correctCount++;
				}
				answers.add(answer);
			}
			// Float division, then truncation when displayed. For example, 2 correct of 3 gives
			// 0.666…, shown as 66%. A count of 0 gives NaN, which the int cast turns into 0.
			mCorrectPercent = (float) correctCount / mTestQuestion.getCount();
			tvCorrectPercent.setText((int) (mCorrectPercent * 100) + "%");
			tvAnswerStatus.setText(correctCount + " 正确    " + (mTestQuestion.getCount() - correctCount) + " 错误");
			mCardAdapter = new ConcludeAdapter(R.layout.item_fragment_answercard_list_3, answers);
			recyclerviewQuestionNum.setAdapter(mCardAdapter);
			List<Rank.SortBean> mSortList = new ArrayList<>();
			// Rankings are copied only when a non-empty test sort is present. Otherwise the rank
			// adapter gets an empty list.
			if (mTestQuestion.getSort() != null && mTestQuestion.getSort().getTestsort().size() != 0) {
				for (TestQuestion.SortBean.TestsortBean i : mTestQuestion.getSort().getTestsort()) {
					Rank.SortBean b = new Rank.SortBean();
					// Rpercent arrives as a bare number, and the percent sign is appended for
					// display.
					b.setRpercent(i.getRpercent() + "%");
					b.setU_headerimg(i.getU_headerimg());
					b.setU_realname(i.getU_realname());
					mSortList.add(b);
				}
			}
			RankAdapter mRankAdapter = new RankAdapter(mSortList);
			recyclerviewRankList.setAdapter(mRankAdapter);

			progressbarConclude.setProgress((int) (mCorrectPercent * 100));
			// Posting to the view queue runs the positioning after layout, when getWidth returns
			// the measured size instead of 0.
			ivCorrectPercent.post(new Runnable() {
				@Override
				public void run() {
					// place the percent marker and label at the current progress position
					int progressbarWidth = progressbarConclude.getWidth() - progressbarConclude.getPaddingRight() - progressbarConclude.getPaddingLeft();
					// Maps progress onto the usable track width. With no padding and max 100,
					// progress 50 gives half the measured width. The multiplication comes before the
					// division so integer division does not round the fraction to zero.
					int curX = progressbarWidth * progressbarConclude.getProgress() / progressbarConclude.getMax() + progressbarConclude.getPaddingLeft();
					// The marker and the label are shifted by fixed pixel offsets from the
					// progress point. The label takes the marker's Y and a slight tilt.
					ivCorrectPercent.setX(curX - 40);
					tvCorrectPercent.setX(curX + 24);
					tvCorrectPercent.setY(ivCorrectPercent.getY());
					tvCorrectPercent.setRotation(-6f);
				}
			});
		}

		@Override
		public void loadData(boolean pullToRefresh) {
			Bundle data = getArguments();
			mFrom = data.getInt("from", 0);
			title = data.getString("title");
			hwId = data.getString("hwId");
			flag = data.getString("flag");
			// Only the presence of a flag matters here, not its value.
			if (flag != null){
				linearAnalyze.setVisibility(View.GONE);
				tvRanklist.setVisibility(View.GONE);
			}
			isNeedHideTitle = data.getBoolean("isNeedHideTitle", false);
			// Toolbar visibility here follows the isNeedHideTitle argument, which is false when
			// the argument is absent.
			if (isNeedHideTitle) {
				toolBar.setVisibility(View.GONE);
			} else {
				toolBar.setVisibility(View.VISIBLE);
			}
			// Null for the hwId factories, which pass no question object. That path fills
			// mTestQuestion later through setData.
			mTestQuestion = (TestQuestion) data.getSerializable("mTestQuestion");
			if (mFrom == 0) {
				presenter.getTestQuestion(hwId);
			} else

			if (mFrom == 1) {
				// Observable.just with no scheduler runs map and subscribe synchronously on the
				// calling thread, so setData has finished before showContent below.
				Observable.just(mTestQuestion)
						.map(mTestQuestion -> {
							for (TestQuestion.QuestionBean q : mTestQuestion.getQuestion()) {
								String qtype = q.getQtype();
								if ("lianxian".equals(qtype)) {
									//单独处理连线数据
									q.setqContentQuestion((List) ((List) q.getQcontent()).get(0));
									q.setqContentQAnswer((List) ((List) q.getQcontent()).get(1));
									q.setLianxianAnswer((List) q.getAnswer());
									q.setFinishStatus(true);
								} else if ("choice".equals(qtype)) {
									q.setqContentQuestion((List) q.getQcontent());
									q.setChoiceAnswer((String) q.getAnswer());
									// A choice question counts as finished when the user answer is
									// a Double or a String. Other non-connection types count only
									// a Double.
									if (q.getUs_answer() != null && q.getUs_answer() instanceof Double) {
										q.setFinishStatus(true);
									}else if (q.getUs_answer() != null && q.getUs_answer() instanceof String) {
										q.setFinishStatus(true);
									}
								} else {
									if (q.getUs_answer() != null && q.getUs_answer() instanceof Double) {
										q.setFinishStatus(true);
									}
								}
							}
							return mTestQuestion;
						})
						.subscribe(new Subscriber<TestQuestion>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								showError(e, false);
							}

							@Override
							public void onNext(TestQuestion question) {
								setData(mTestQuestion);
							}
						});

				showContent();
			}
		}




		@OnClick({R.id.btn_all_question_analyze, R.id.btn_error_list,R.id.ib_back})
		public void jumpToQuestionAnalyze(View v) {
			// The mistake-list button only posts a "chongzuo" event, and whichever subscriber
			// receives it acts on it.
			if (v.getId() == R.id.btn_error_list) {
				EventBus.getDefault().post(new EventBean("chongzuo"));
			} else if (v.getId() == R.id.btn_all_question_analyze) {
				// Mode 3 with true shows analyses for the whole set, unlike the single-question
				// grid tap, which passes false. The following "conclude_frame" event tells other
				// subscribers that the frame is now showing.
				afterClassFragment = AfterClassFragment.newInstance(mTestQuestion, 3, true);
				getChildFragmentManager().beginTransaction().replace(R.id.conclude_frame, afterClassFragment).commit();
				conclude_frame.setVisibility(View.VISIBLE);
				EventBus.getDefault().post(new EventBean("conclude_frame"));
			}else if(v.getId() == R.id.ib_back){
				((WorkActivity)mContext).onBackPressed();
			}
		}

	//接收返回来的解析popup
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(EventBean bean) {
		// Hides the analysis frame but leaves the child fragment in place. The next tap replaces
		// it.
		if ("jiexiback".equals(bean.getFlag())) {
			conclude_frame.setVisibility(View.GONE);
		}
	}



	@Override
		public void onDestroy() {
			super.onDestroy();
			// Unregisters after super.onDestroy, which matches the registration in initEvent and
			// stops events from reaching a destroyed fragment.
			EventBus.getDefault().unregister(this);

		}



	}
