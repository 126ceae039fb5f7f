/*
 * Shows a paged review of test questions. The question list, the answer list, a start index and a
 * jump flag arrive as Intent extras, and initIntent stores them in fields. setData then feeds the
 * two lists to TestJuniorWrongAdapter on a ViewPager. init must call initIntent before setData,
 * because setData reads questions and position. A counter shows the current page as a one-based
 * index over the total, and a page listener keeps it current.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.belvitro.base.mvpframe.TMvpActivity;
import com.belvitro.homework.R;
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;

import java.util.List;

/**
 * 试卷解析查看
 */

public class TestJuniorrActivity extends TMvpActivity
{
	@BindView(R.id.workresult_vp)
	ViewPager workresultVp;
	@BindView(R.id.wrong_tv_has)
	TextView wrongTvHas;
	@BindView(R.id.wrong_tv_total)
	TextView wrongTvTotal;
	@BindView(R.id.ib_back)
	RelativeLayout ib_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	private TestJuniorWrongAdapter wrongAdapter;
	private List<TestJuniorResult.QuestionsBean> questions;
	private List<AnswerTestBean> answerList;
	/**
	 * Zero-based page index read from the "position" extra; it is used only when one is "1".
	 */
	private int position;
	private String one;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_juniorr);
	}

	@Override
	protected void init()
	{
		super.init();
		initIntent();
		setData();
	}

	private void setData()
	{
		tv_title.setText("解析");
		wrongAdapter = new TestJuniorWrongAdapter(this,questions,answerList);
		workresultVp.setAdapter(wrongAdapter);
		// Only the flag "1" jumps to the stored index, without animation; any other value,
		// including null, opens the first page.
		if("1".equals(one)){
			workresultVp.setCurrentItem(position ,false );
		}
		// Listeners are cleared first so that a repeated setData does not leave duplicate
		// listeners updating the counter.
		workresultVp.clearOnPageChangeListeners();
		workresultVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				wrongTvHas.setText((position + 1) + "");
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});
		wrongTvTotal.setText("/" + questions.size());
		// The listener was added after the jump, so the counter is set here; for example, position
		// 3 shows "4" next to "/10".
		wrongTvHas.setText((workresultVp.getCurrentItem() + 1) + "");
		// Keeps every other page alive; with 8 questions the limit is 7.
		workresultVp.setOffscreenPageLimit(questions.size() - 1);

	}

	@NonNull
	@Override
	public MvpPresenter createPresenter()
	{
		return new TestJuniorrPresenter(this);
	}

	private void initIntent()
	{
		Intent intent = getIntent();
		questions = (List<TestJuniorResult.QuestionsBean>) intent.getSerializableExtra("questions");
		answerList = (List<AnswerTestBean>) intent.getSerializableExtra("answerList");
		// Integer.valueOf throws NumberFormatException when the extra is missing or is not a
		// decimal string.
		position =Integer.valueOf(intent.getStringExtra("position"));
		one= intent.getStringExtra("one");
	}
	@OnClick(R.id.ib_back)
	public void onViewClicked(View view)
	{
		if (view.getId()==R.id.ib_back){
			finish();
		}
	}
}
