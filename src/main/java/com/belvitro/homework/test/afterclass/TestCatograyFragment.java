/*
 * Shows a course catalog as an expandable list of nodes with their sections, and lets the user
 * open a section or switch the textbook edition. The presenter fetches the catalog and hands it to
 * setData, which builds the adapter and the expand and click listeners. A child click either posts
 * a JumpEvent that this same fragment receives through EventBus, or navigates to the work screen
 * and marks the catalog for reload on the next resume. The change-book button asks the presenter
 * for editions, and the presenter brackets that request with startChange and stopChange.
 * stopChange opens the book-selection screen, and a result code of 10020 from it triggers a reload
 * in onActivityResult.
 */
package com.belvitro.homework.test.afterclass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.JumpEvent;
import com.belvitro.base.evententity.PaySuccessEvent;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.conclude.ConcludeFragment;
import com.belvitro.homework.entity.BookEdition;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TestCatograyFragment extends BaseFragment<LinearLayout, TestCataGory, TestCataGoryView, TestCataGoryPresenter> implements TestCataGoryView {

    public static final String TAG = "TestCatograyFragment";

    @BindView(R.id.expandlv_catagory)
    ExpandableListView expandlvCatagory;
    /**
     * Full textbook name from the last catalog, for example "三年级上册X". onClick and stopChange split
     * it at "级", "册" and "年级", so setData must have stored it before either runs.
     */
    private String materialsname;
    private TestCataGory mTestCataGory;

    @BindView(R.id.btn_change_book)
    Button btnChangeBook;
    @BindView(R.id.tv_book_level)
    TextView tvBookLevel;

    private ProgressDialog progressDialog;
    /**
     * Group to re-expand when setData runs again; -1 means none. It is written only on expand and
     * is not reset on collapse.
     */
    private int mExpandPostion = -1;

    public static TestCatograyFragment newInstance() {

        Bundle args = new Bundle();
        TestCatograyFragment fragment = new TestCatograyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. JumpEvent and PaySuccessEvent therefore
        // reach this fragment for its whole life, including while it is hidden behind
        // ConcludeFragment.
        EventBus.getDefault().register(this);
    }

    /**
     * Set when a section opens the work screen and never cleared, so from then on every resume
     * reloads the catalog.
     */
    private boolean mNeedRefresh;

    @Override
    public void onResume() {
        super.onResume();
        tvTitle.setText("课程目录");
        if (mNeedRefresh) {
            presenter.getTestCatagory();
        }
    }

    @Override
    public TestCataGoryPresenter createPresenter() {
        return new TestCataGoryPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_test_catagory;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick({R.id.btn_change_book, R.id.ib_back})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_change_book) {
            // For "三年级上册X" this requests editions for grade "三年级" and volume "上册". The first
            // substring ends just after "级", and the second runs from there through "册".
            presenter.getBookEdition(materialsname.substring(0, materialsname.indexOf("级") + 1), materialsname.substring(materialsname.indexOf("级") + 1, materialsname.indexOf("册") + 1));
        } else if (view.getId() == R.id.ib_back) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setData(TestCataGory testCataGory) {
        this.mTestCataGory = testCataGory;
        materialsname = testCataGory.getMaterialsname();
        tvBookLevel.setText(materialsname);
        expandlvCatagory.setAdapter(new CataGoryAdapter(mContext, mTestCataGory));
        // Accordion behaviour: expanding one group collapses every other expanded group and
        // records the open one in mExpandPostion.
        expandlvCatagory.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                mExpandPostion = groupPosition;
                Logger.i("============" + mExpandPostion);
                for (int i = 0; i < expandlvCatagory.getExpandableListAdapter().getGroupCount(); i++) {
                    if (expandlvCatagory.isGroupExpanded(i)) {
                        // 判断如果不是正开启的这个父项，则关闭父项
                        if (i != groupPosition) {
                            expandlvCatagory.collapseGroup(i);
                        }
                    }
                }
            }
        });

        expandlvCatagory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Looks up the section by group and child position in the same mTestCataGory the
                // adapter was built from.
                String uqs_status = mTestCataGory.getNodes().get(groupPosition).getSections().get(childPosition).getUqs_status();

                // A section with status "2" is shown in ConcludeFragment through a JumpEvent
                // carrying its id and name. Any other status opens the work screen by route.
                if ("2".equals(uqs_status)) {
                    EventBus.getDefault().post(new JumpEvent(mTestCataGory.getNodes().get(groupPosition).getSections().get(childPosition).getSe_id(), mTestCataGory.getNodes().get(groupPosition).getSections().get(childPosition).getSe_name()));
                } else {
                    // Set before leaving, so onResume reloads the catalog when the user comes back
                    // from the work screen.
                    mNeedRefresh = true;
                    // se_id is parsed with Integer.parseInt, so a non-numeric id throws here
                    // before navigation.
                    ARouter.getInstance().build("/dodo/work")
                            .withString("title", mTestCataGory.getNodes().get(groupPosition).getSections().get(childPosition).getSe_name())
                            .withInt("se_id", Integer.parseInt(mTestCataGory.getNodes().get(groupPosition).getSections().get(childPosition).getSe_id()))
                            .withInt("from", 0)
                            .navigation();
                }
                return false;
            }
        });

        // Reapplies the remembered expansion after a reload, so the group the user had open stays
        // open with the new adapter.
        if (mExpandPostion != -1) {
            expandlvCatagory.expandGroup(mExpandPostion);
        }
        showContent();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getTestCatagory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10020 is the type_book value that stopChange passes to the book screen. Only that result
        // reloads the catalog, and any other result code is ignored.
        if (resultCode == 10020) {
            loadData(false);
        }
    }

    @Subscribe
    public void jump2Conclude(JumpEvent jumpEvent) {
        // A JumpEvent without a primary key prompts the user to open VIP. The stored "isqudao"
        // flag picks the pay route: "1" leads to /pay/newpay, and anything else, including no
        // stored value, leads to /pay/pay.
        if (jumpEvent.getPrimaryKey() == null) {
            TipDialog tipDialog = new TipDialog(mContext, R.style.dialog_notitle4, "去开通", "取消");
            tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog mTipDialog) {
                    if ("1".equals(SharedObj.getString(mContext, "isqudao", null))) {
                        ARouter.getInstance().build("/pay/newpay").navigation();
                    } else {
                        ARouter.getInstance().build("/pay/pay").navigation();
                    }
                    mTipDialog.dismiss();
                }
            });
            tipDialog.show();
            tipDialog.setTitle(getString(R.string.openvip));
            tipDialog.setTip("");
        } else {
            // Adds ConcludeFragment over this one in fragmentContainer and hides this fragment
            // rather than replacing it, so popping the back stack entry brings the catalog back as
            // it was. mContext must be a FragmentActivity for the cast.
            FragmentTransaction mFragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            ConcludeFragment mConcludeFragment = ConcludeFragment.newInstance(jumpEvent.getPrimaryKey(), 0, jumpEvent.getTitle(), false);
            mFragmentTransaction.add(R.id.fragmentContainer, mConcludeFragment, ConcludeFragment.TAG).addToBackStack(ConcludeFragment.TAG);
            mFragmentTransaction.show(mConcludeFragment);
            mFragmentTransaction.hide(TestCatograyFragment.this);
            mFragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startChange() {
        // Each call creates a new spinner that an outside touch cannot dismiss. stopChange closes
        // it and drops the reference.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在获取教材版本...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void stopChange(List<BookEdition> examNodes) {
        // Covers a stopChange that comes without a preceding startChange, or after the dialog has
        // already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // A null list only closes the dialog and no screen is opened.
        if (examNodes != null) {
            //更换教材
            String m_type_edition = materialsname.substring(materialsname.indexOf("级") + 1, materialsname.indexOf("册") + 1);
            String m_edition_name = materialsname.substring(materialsname.indexOf("册") + 1, materialsname.length());
            String class_m = materialsname.substring(0, materialsname.indexOf("年级"));
            int indexOf = Arrays.asList("一", "二", "三", "四", "五", "六").indexOf(class_m) + 1;

            // Takes the edition id of the first entry whose name equals the current edition name,
            // and stays null when no entry matches.
            String m_eid = null;
            for (BookEdition bookEdition : examNodes) {
                if (m_edition_name.equals(bookEdition.getE_name())) {
                    m_eid = bookEdition.getM_eid();
                    break;
                }
            }

            // m_type is "1" for 上册 and "2" for anything else. The screen is started from this
            // fragment with request code 0, so its 10020 result reaches onActivityResult here.
            Postcard postcard = ARouter.getInstance().build("/booknew/booknew").withString("m_type", "上册".equals(m_type_edition) ? "1" : "2").withString("m_class", indexOf > 0 ? indexOf + "" : "1")
                    .withString("title", "更换教材").withString("m_eid", m_eid).withString("m_class", indexOf > 0 ? indexOf + "" : "1").withInt("type_book", 10020);
            // Resolves the route's destination class and extras, so the screen can be started with
            // this fragment's own startActivityForResult instead of ARouter navigation.
            LogisticsCenter.completion(postcard);
            startActivityForResult(new Intent(getActivity(), postcard.getDestination()).putExtras(postcard.getExtras()), 0);
        }
    }

    @Subscribe
    public void paySuccess(PaySuccessEvent paySuccessEvent) {
        // Reloads the catalog after a payment, so section statuses reflect the new payment state.
        presenter.getTestCatagory();
    }


}
