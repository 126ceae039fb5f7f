/*
 * One tab of the teacher centre. It shows the list fetched for its oper value and opens a question
 * screen when a row is tapped. It sits on a load-content-error base fragment: loadData asks
 * TeacherCenterPresenter for data, and the result comes back through setData or set404Bg. oper
 * travels in the argument bundle so it can be read again in initEvent.
 */
package com.belvitro.questions.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belvitro.base.base.BaseFragment;
import com.belvitro.questions.R;
import com.belvitro.questions.answer.AnswerQuestionActivity;
import com.belvitro.questions.info.QuestionsInfoActivity;
import com.belvitro.questions.widget.SpaceItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherCenterFragmet extends BaseFragment<LinearLayout, List<TeacherCenter>, TeacherCenterView, TeacherCenterPresenter> implements TeacherCenterView {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	private TeacherCenterAdapter adapter;
	private List<TeacherCenter> lists;

	@Override
	protected int getLayoutRes() {
		return R.layout.questions_fragment_teachercenter;
	}

	/**
	 * oper goes in the arguments rather than a field so it survives the system rebuilding the
	 * fragment.
	 */
	public static TeacherCenterFragmet newInstance(String oper) {
		TeacherCenterFragmet resultFragmet = new TeacherCenterFragmet();
		Bundle bundle = new Bundle();
		bundle.putString("oper", oper);
		resultFragmet.setArguments(bundle);
		return resultFragmet;
	}

	private String oper;

	@Override
	protected void initEvent() {
		// loadData and the adapter both read oper, so it is still null if either runs before this.
		oper = getArguments().getString("oper");
	}

	@Override
	public TeacherCenterPresenter createPresenter() {
		return new TeacherCenterPresenter();
	}

	@Override
	public void setData(List<TeacherCenter> data) {
		// The same list instance is kept and refilled because the adapter holds a reference to it.
		// A null result leaves the list empty.
		if (lists == null) lists = new ArrayList<>();
		lists.clear();
		if (data != null) lists.addAll(data);
		// The first delivery builds the adapter, layout manager and spacing once. Later deliveries
		// only refresh the list, so the spacing decoration is never added twice.
		if (adapter == null) {
			adapter = new TeacherCenterAdapter(mContext, lists, oper);
			adapter.setOnItemClickListener(new TeacherCenterAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// In tab "2" a tap opens the question detail screen; in any other tab it opens
					// the answering screen. Both get pr_id as question_id.
					if ("2".equals(oper)) {
						Intent intent = new Intent(mContext, QuestionsInfoActivity.class);
						intent.putExtra("question_id", lists.get(position).getPr_id());
						startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, AnswerQuestionActivity.class);
						intent.putExtra("question_id", lists.get(position).getPr_id());
						startActivity(intent);
					}
				}
			});
			recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			recyclerView.addItemDecoration(new SpaceItemDecoration(AutoUtils.getPercentHeightSize(30)));
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		presenter.getData(pullToRefresh, oper);
	}

	/**
	 * Shows the custom icon, text colour and message for a 404 result and hides the loading view.
	 */
	@Override
	public void set404Bg(String msg) {
		errorView.changeTipsIcon(R.mipmap.question_error_bg);
		errorView.changeTipsTextViewColor(0xff467e99);
		errorView.changeTipsTextView(msg, "");
		loadingView.setVisibility(View.GONE);
	}
}
