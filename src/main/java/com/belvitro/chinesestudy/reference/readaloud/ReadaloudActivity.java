/*
 * Shows the read-aloud catalogue: a header with the chosen textbook's edition and grade, and a
 * list of units whose section grids open a video when tapped. The presenter fills the header
 * through setBook and the list through setData. setData refills one shared list that the adapter
 * reads, and the click callback looks up that same list at tap time. Changing the textbook goes
 * through BookNewActivity and, on the matching result code, reloads everything.
 */
package com.belvitro.chinesestudy.reference.readaloud;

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
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.booknew.BookNewActivity;
import com.belvitro.chinesestudy.dialog.FamousDialog;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;
import com.belvitro.chinesestudy.play.PlayVideoActivity;

import java.util.ArrayList;
import java.util.List;

//参考资料-名家朗读
@Route(path = "/reference/readaloud/readaloud")
public class ReadaloudActivity extends BaseActivity<LinearLayout, Readaloud, ReadaloudView, ReadaloudPresenter> implements ReadaloudView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created once in setData and then only cleared and refilled, never replaced, because both the
     * adapter and the click callback read this instance.
     */
    private List<Readaloud.UdataBean> lists;
    @BindView(R.id.readaloud_listview)
    ListView listView;
    private ReadaloudAdapter adapter;
    private ImageView item_head_readaloud_cover;
    private TextView item_head_readaloud_version;
    private TextView item_head_readaloud_grade;
    private TextView item_head_readaloud_change;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readaloud);
        tvTitle.setText("教材目录");

        // Header views are looked up after setContentView, since they can only be found once the
        // layout is set.
        item_head_readaloud_cover = (ImageView) findViewById(R.id.item_head_readaloud_cover);
        item_head_readaloud_version = (TextView) findViewById(R.id.item_head_readaloud_version);
        item_head_readaloud_grade = (TextView) findViewById(R.id.item_head_readaloud_grade);
        item_head_readaloud_change = (TextView) findViewById(R.id.item_head_readaloud_change);

        item_head_readaloud_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReadaloudActivity.this, BookNewActivity.class);
                // The 10060 sent here is the same value onActivityResult checks as the result
                // code; the request code 0 is never checked.
                intent.putExtra("type_book", 10060);
                intent.putExtra("hidechu", true);
                startActivityForResult(intent, 0);
            }
        });
    }

    @NonNull
    @Override
    public ReadaloudPresenter createPresenter() {
        return new ReadaloudPresenter();
    }

    @Override
    public void setData(Readaloud readaloud) {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // Clearing before refilling stops repeated loads from stacking units; a null response or a
        // null unit list leaves the list empty and the adapter shows no rows.
        lists.clear();
        if (readaloud != null && readaloud.getUdata() != null) {
            lists.addAll(readaloud.getUdata());
        }
        // The first call builds and attaches the adapter; later calls only notify it, which works
        // because it holds this same list.
        if (adapter == null) {
            adapter = new ReadaloudAdapter(lists, this);
            adapter.setOnItemReadaloudListener(new ReadaloudAdapter.OnItemReadaloudListener() {
                @Override
                public void onItem(int waiPosition, int position) {
                    // waiPosition picks the unit and position picks the section inside it. An
                    // empty ccid means there is no video, so a dialog is shown instead of the
                    // player.
                    if (StringUtils.isEmpty(lists.get(waiPosition).getSections().get(position).getCcid())) {
                        new FamousDialog(ReadaloudActivity.this, R.style.dialog_notitle4).show();
                    } else {
                        // Records the view with type "1" without waiting for that request's result
                        // before starting the player.
                        presenter.setStatistics(lists.get(waiPosition).getSections().get(position).getCcid(), "1");
                        Intent intent = new Intent(ReadaloudActivity.this, PlayVideoActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("from", "readaloud");
                        // An empty section name falls back to the title 名家朗读.
                        intent.putExtra("name", StringUtils.isEmpty(lists.get(waiPosition).getSections().get(position).getSe_name()) ? "名家朗读" : lists.get(waiPosition).getSections().get(position).getSe_name());
                        intent.putExtra("vurl", lists.get(waiPosition).getSections().get(position).getCcid());
                        intent.putExtra("se_id", lists.get(waiPosition).getSections().get(position).getSe_id());
                        startActivity(intent);
                    }
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        //校验并打开广西吉祥物
        MonsterUtil.showGuangxiMonsterActivity(this, 6);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The flag is passed through to the presenter, which fetches the book info first and then
        // the unit list.
        presenter.getReadloud(pullToRefresh);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setBook(BookInfo book) {
        // The grade text joins class name and type name with no separator.
        item_head_readaloud_version.setText(book.getE_name());
        item_head_readaloud_grade.setText(book.getM_classname() + book.getM_typename());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //教材选择
        if (resultCode == 10060) {
            loadData(true);
        }
    }
}
