/*
 * Shows the dictation table of contents: a header with the current textbook's version and grade,
 * and a list of units, each holding a grid of lessons. Loading runs through DictationPresenter,
 * which first calls setBook for the header and then setData for the list. Tapping a lesson routes
 * to the word list for that section. The change button opens BookNewActivity to pick another
 * textbook. When either screen returns result code 10041 or 10061, the whole load runs again with
 * pull-to-refresh set.
 */
package com.belvitro.chinesestudy.reference.dictation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.booknew.BookNewActivity;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 字词默写
 */
@Route(path = "/reference/dictation/dictation")
public class DictationActivity extends BaseActivity<LinearLayout, Dictation, DictationView, DictationPresenter> implements DictationView {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictation);
    }

    /**
     * The header views are looked up here rather than bound by annotation, so setBook relies on
     * init having run before the presenter delivers the book.
     */
    protected void init() {
        tvTitle.setText("教材目录");
        item_head_dictation_cover = findViewById(R.id.item_head_dictation_cover);
        item_head_dictation_version = findViewById(R.id.item_head_dictation_version);
        item_head_dictation_grade = findViewById(R.id.item_head_dictation_grade);
        item_head_dictation_change = findViewById(R.id.item_head_dictation_change);
        item_head_dictation_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DictationActivity.this, BookNewActivity.class);
                intent.putExtra("type_book", 10061);
                intent.putExtra("hidechu", true);
                // The picker is started with request code 0, but onActivityResult reacts to result
                // codes only.
                startActivityForResult(intent, 0);
            }
        });
    }

    @NonNull
    @Override
    public DictationPresenter createPresenter() {
        return new DictationPresenter();
    }

    @Override
    public void setData(Dictation dictaion) {
        // The list is cleared and refilled in place rather than replaced, because the adapter and
        // the click listener below keep this same reference. A null response or one with no units
        // leaves the list empty.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        lists.clear();
        if (dictaion != null && dictaion.getUdata().size() > 0) {
            lists.addAll(dictaion.getUdata());
        }
        if (adapter == null) {
            adapter = new DictationAdapter(this, lists);
            adapter.setOnItemDictationListener(new DictationAdapter.OnItemDictationListener() {
                @Override
                public void onItem(int id, int position) {
                    // id is the unit's position in lists and position is the lesson's position
                    // inside that unit's grid. For example, id 1 and position 2 take seid and
                    // title from the third section of the second unit.
                    ARouter.getInstance()
                            .build("/wordlist/wordlist")
                            .withString("seid", lists.get(id).getSections().get(position).getSe_id())
                            .withString("title", lists.get(id).getSections().get(position).getSe_name())
                            .navigation((Activity) mContext, 10061);
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getDictation(pullToRefresh);
    }

    private List<Dictation.UdataBean> lists;
    private DictationAdapter adapter;
    @BindView(R.id.dictation_listview)
    ListView listView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ImageView item_head_dictation_cover;
    private TextView item_head_dictation_version;
    private TextView item_head_dictation_grade;
    private TextView item_head_dictation_change;

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so the book picker and the word list both trigger a reload
        // by their result code alone.
        if (resultCode == 10041 || resultCode == 10061) {
            loadData(true);
        }
    }

    @Override
    public void setBook(BookInfo bookInfo) {
        item_head_dictation_version.setText(bookInfo.getE_name());
        // The grade line is the class name followed directly by the type name, with no separator.
        item_head_dictation_grade.setText(bookInfo.getM_classname() + bookInfo.getM_typename());
    }
}
