/*
 * Lets the user pick a school in the region whose id arrives as the s_did intent extra, and
 * returns the choice to the caller. Typing in the search box, pulling to refresh and loading more
 * each go through loadData to the presenter, passing the current key and page. The presenter
 * answers through setData. setData appends the schools to schoolList and rebuilds the
 * letter-grouped rows that the adapter draws. Tapping a row ends the screen with that school's id
 * and name.
 */
package com.belvitro.article.contribute.userinfo.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.article.contribute.userinfo.regional.LetterClassify;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.School;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.refresh.RefreshSwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/article/regist/school/school")
public class SchoolActivity extends BaseActivity<LinearLayout, List<School>, SchoolView, SchoolPresenter> implements SchoolView, RefreshSwipeMenuListView.OnRefreshListener {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.school_et_search)
    EditText schoolEtSearch;
    @BindView(R2.id.school_listview)
    RefreshSwipeMenuListView listView;

    /**
     * Search text sent with each request; it is also handed to the adapter for its empty-result
     * message.
     */
    private String key = "";
    private SchoolAdapter adapter;
    /**
     * Rows drawn by the adapter, one per school in schoolList, in the same order. The adapter
     * holds this same list object, so it is cleared and refilled in place rather than replaced.
     */
    private List<LetterClassify> lists;
    /**
     * Every school loaded so far across all pages; row i of lists describes element i of this
     * list.
     */
    private List<School> schoolList;
    /**
     * Next page to request, starting at 1. setData increments it after each non-null result, and a
     * new search or refresh resets it to 1.
     */
    private int page = 1;
    private String s_did;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_school);
    }

    @NonNull
    @Override
    public SchoolPresenter createPresenter() {
        return new SchoolPresenter(mContext);
    }

    @Override
    protected void init() {
        tvTitle.setText("选择学校");
        s_did = getIntent().getStringExtra("s_did");
        lists = new ArrayList<>();
        listView.setListViewMode(2);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position > 0 && schoolList != null && schoolList.size() > 0) {
                    Intent intent = new Intent();
                    // Subtracting one skips the header row, so tapping position 1 returns
                    // schoolList element 0.
                    intent.putExtra("school_id", schoolList.get(position - 1).getS_id());
                    intent.putExtra("school_name", schoolList.get(position - 1).getS_name());
                    // Result code 10101, carrying the school_id and school_name extras, goes back
                    // to the activity that started this screen.
                    setResult(10101, intent);
                    finish();
                }
            }
        });
        schoolEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit restarts the search from page 1, so setData sees page == 1 and clears
                // the old results.
                key = s.toString();
                page = 1;
                loadData(true);
                listView.startLoad();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setData(List<School> data) {
        if (schoolList == null)
            schoolList = new ArrayList<>();
        // A first page replaces the previous results; later pages append to them.
        if (page == 1)
            schoolList.clear();
        if (lists == null) {
            lists = new ArrayList<>();
        }

        if (data != null) {
            // Rows are rebuilt from the whole schoolList, not just the new page, so letter headers
            // stay correct across page boundaries.
            lists.clear();
            schoolList.addAll(data);
            if (!schoolList.isEmpty()) {
                LetterClassify letterClassify = new LetterClassify();
                letterClassify.setA_name(schoolList.get(0).getS_name());
                letterClassify.setLetter(schoolList.get(0).getS_firstword());
                lists.add(letterClassify);
            }
            // "0" marks an entry that shares its first letter with the previous one
            for (int i = 0; i < schoolList.size() - 1; i++) {
                LetterClassify tempLetter = new LetterClassify();
                tempLetter.setA_name(schoolList.get(i + 1).getS_name());
                // For first words A, A, B the rows get the letters A, 0, B, so only the first
                // school of each letter shows its header.
                if (schoolList.get(i + 1).getS_firstword().equals(schoolList.get(i).getS_firstword())) {
                    tempLetter.setLetter("0");
                } else {
                    tempLetter.setLetter(schoolList.get(i + 1).getS_firstword());
                }
                lists.add(tempLetter);
            }
            page++;
        } else {
            // A null result after the first page means there are no more schools. On the first
            // page it empties the rows, so the adapter shows its placeholder.
            if (page > 1) {
                ToastUtil.show("暂无更多学校");
            } else {
                lists.clear();
            }
            listView.stopLoad();
        }
        // The adapter is created on the first result and only notified afterwards, because it
        // reads lists directly.
        if (adapter == null) {
            adapter = new SchoolAdapter(mContext, lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            adapter.setKey(key);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter unsubscribes any request still running before it sends this one.
        presenter.getSchools(pullToRefresh, s_did, key, page);
    }

    @OnClick(R2.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
        listView.startLoad();
    }

    @Override
    public void onLoadMore() {
        // page already points past the last loaded page, so this call fetches the next one.
        loadData(true);
    }

    @Override
    public void stopFlush() {
        listView.complete();
    }
}
