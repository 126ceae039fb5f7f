/*
 * Shows the wrong-word notebook as a ListView of book groups, each with a grid of words, under a
 * header that holds the total count. The presenter's result arrives in setData. setData fills a
 * list that the adapter shares, and builds the adapter once. Tapping a word collects it and every
 * later word into a practice list for DictationWriteActivity. When that screen returns result code
 * 10080, the data is loaded again. The "clear" action in the title bar confirms through a dialog,
 * asks the presenter to clear the words, and closes the screen when that succeeds.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWrite;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWriteActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/reference/dictationthree/dictationrwrong/dictationrwrong")
public class DictationWrongActivity extends BaseActivity<RelativeLayout, DictationWrong, DictationWrongView, DictationWrongPresenter> implements DictationWrongView {


    @BindView(R.id.total)
    RelativeLayout total;
    @BindView(R.id.app_title)
    AutoRelativeLayout appTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dictation_wrong_listview)
    ListView listView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fab_monster)
    ImageView fabMonster;
    /**
     * This TextView lives in the inflated header, not in the bound layout, so it is looked up by
     * hand in init.
     */
    private TextView dictation_wrong_wrongnum;
    private int wrong_number;
    /**
     * The adapter holds this same list instance, so setData refills it in place with clear and
     * addAll rather than replacing it.
     */
    private List<DictationWrong.WrongDataBean> lists;//全部
    private DictationWrongAdapter adapter;

    /**
     * Rebuilt from scratch on every tap and passed to DictationWriteActivity as the "datas" extra.
     */
    private List<DictationWrite> writes = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictationwrong);
    }

    @Override
    protected void init() {
        tvTitle.setText("错字本");
        View view = LayoutInflater.from(this).inflate(R.layout.head_dictationwrong, null);
        dictation_wrong_wrongnum = (TextView) view.findViewById(R.id.dictation_wrong_wrongnum);

        // The header takes position 0 in the ListView. Word taps do not depend on ListView
        // positions, because the adapter reports its own group index.
        listView.addHeaderView(view);
    }

    @NonNull
    @Override
    public DictationWrongPresenter createPresenter() {
        return new DictationWrongPresenter();
    }

    @Override
    public void setData(final DictationWrong data) {

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("清除错字");
        wrong_number = data.getWrong_number();
        if (lists == null) {
            lists = new ArrayList<>();
        }
        lists.clear();
        // Keeps the latest group list. onStart checks whether it is null to choose between the
        // plain title style and the transparent status bar.
        tempdata = data.getWrong_data();
        lists.addAll(data.getWrong_data());

        dictation_wrong_wrongnum.setText("共" + wrong_number + "错字需巩固");
        // The adapter and its click listener are created only on the first load. Later loads just
        // call notifyDataSetChanged on the shared list.
        if (adapter == null) {
            adapter = new DictationWrongAdapter(this, lists);

            adapter.setOnDictationWrongItemClickListener(new DictationWrongAdapter.OnDictationWrongItemClickListener() {
                @Override
                public void onItemClick(int groupPosition, int childPosition) {
                    writes.clear();

                    // Flattens the groups starting at the tapped word. In the tapped group it
                    // starts at childPosition, and in every later group it starts at 0. Example:
                    // with group sizes [3, 2], tapping group 0, child 1 collects g0[1], g0[2],
                    // g1[0] and g1[1], which is 4 words.
                    for (int i = groupPosition; i < lists.size(); i++) {
                        int secondposition;
                        if (groupPosition < i) {
                            secondposition = 0;
                        } else {
                            secondposition = childPosition;
                        }


                        for (int j = secondposition; j < lists.get(i).getData().size(); j++) {

                            // Each word is copied into a new DictationWrite with its ids, pinyin,
                            // word and sound, rather than passing the group's own objects.
                            DictationWrite write = new DictationWrite();
                            write.setDictation_id(lists.get(i).getData().get(j).getDictation_id());
                            write.setWrite_id(lists.get(i).getData().get(j).getWrite_id());
                            write.setWrong_id(lists.get(i).getData().get(j).getWrong_id());
                            write.setDictation_phoneticize(lists.get(i).getData().get(j).getDictation_phoneticize());
                            write.setDictation_word(lists.get(i).getData().get(j).getDictation_word());
                            write.setDictation_sound(lists.get(i).getData().get(j).getDictation_sound());
                            writes.add(write);
                        }

                    }
                    Intent intent = new Intent(DictationWrongActivity.this, DictationWriteActivity.class);
                    // writes is an ArrayList, so the cast to Serializable holds. The "from" extra
                    // tells the writing screen that the words come from this notebook.
                    intent.putExtra("datas", (Serializable) writes);
                    intent.putExtra("from", "wrong");
                    startActivityForResult(intent, 0);

                }
            });

            listView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
        MonsterUtil.showGuangxiMonsterActivity(fabMonster, 5);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getWriteWrong(pullToRefresh);
    }

    @OnClick({R.id.ib_back, R.id.tv_right})
    public void onclici(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.tv_right) {
            // The dialog is built only once and then reused. Confirming calls cleanWrongWords and
            // dismisses the dialog, and cleanSucceed closes the activity after the clear succeeds.
            if (dialog == null) {
                dialog = new TipDialog(this, R.style.dialog_notitle4, "确认清除", "再练练");
                dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog _dialog) {
                        presenter.cleanWrongWords();
                        _dialog.dismiss();
                    }
                });
            }
            dialog.show();
            dialog.hideTitle();
            dialog.setTip("确认清除所有错字吗？");
        }
    }

    private TipDialog dialog;

    private List<DictationWrong.WrongDataBean> tempdata;

    @Override
    protected void onStart() {
        super.onStart();
        // Pushes the title bar down by the status bar height, so it sits below a full-screen,
        // see-through status bar.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appTitle.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        appTitle.setLayoutParams(layoutParams);
        // When no data has loaded yet, the title bar gets the primary color and the clear button
        // stays hidden. After data has loaded, the status bar is made transparent instead.
        if (tempdata == null) {
            setTieleBg();
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
            StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
        }
    }

    /**
     * 根据导航栏动态设置总布局的底部margin
     */
    @Override
    protected void changeStatusBar() {
        // When a navigation bar is present, the root layout gets a bottom margin of the bar's
        // height so the list is not drawn under it. Otherwise the margin is reset to 0.
        if (hasNavigationBar) {
            final FrameLayout.LayoutParams llm = (FrameLayout.LayoutParams) total.getLayoutParams();
            llm.setMargins(0, 0, 0, StatusBarNavigationBarUtils.getNavigationBarHeight(this));
            total.setLayoutParams(llm);
        } else {
            final FrameLayout.LayoutParams llm = (FrameLayout.LayoutParams) total.getLayoutParams();
            llm.setMargins(0, 0, 0, 0);
            total.setLayoutParams(llm);
        }
    }

    @Override
    public void cleanSucceed() {
        ToastUtil.show("清除成功");
        finish();
    }

    @Override
    public void setTieleBg() {
        // Hides the clear button and gives both the status bar and the title the primary color.
        tvRight.setVisibility(View.GONE);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
        changeStatusBar();
        appTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void setStatusbarColor() {
        //沉浸式
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                CommonUtil.StatusBarLightMode(this, 2);
            }

            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);

        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10080 reloads the list, and the request code is not checked. Any other
        // result leaves the shown data as it is.
        if (resultCode == 10080) {
            loadData(true);
        }
    }
}
