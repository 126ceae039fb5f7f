/*
 * Screen that shows the user's purchased privilege: the opening time, payment method, amount paid
 * and the number of remaining uses. loadData asks MyPrivilegePresenter to fetch the record, and
 * the presenter passes the result to setData, which writes it into the bound text views. onStart
 * pushes the title bar down by the status bar height. setStatusbarColor picks the status bar
 * colour and light-mode flag by manufacturer and platform level. The back button is the only click
 * target and closes the screen.
 */
package com.belvitro.article.myprivilege;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;

/**
 * 我的特权
 */
public class MyPrivilegeActivity extends BaseActivity<ConstraintLayout, MyPivilegeBean, MyPrivilegeView, MyPrivilegePresenter> implements MyPrivilegeView {

    @BindView(R2.id.my_privilege_con_time_rela_text_time)
    TextView my_privilege_con_time_rela_text_time;//开通时间

    @BindView(R2.id.my_privilege_con_time_rela_text_pay)
    TextView my_privilege_con_time_rela_text_pay;//支付方式

    @BindView(R2.id.my_privilege_con_time_rela_text_price)
    TextView my_privilege_con_time_rela_text_price;//支付金额

    @BindView(R2.id.activity_my_privilege_text_number)
    TextView activity_my_privilege_text_number;//剩余可使用次数

    @BindView(R2.id.ib_back)
    RelativeLayout ib_back; //返回按钮

    @BindView(R2.id.app_title)
    RelativeLayout app_title;//标题

    @BindView(R2.id.activity_privilege_text_give)
    TextView activity_privilege_text_give;//赠送几次


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound above, because the binding class looks each one
        // up as required and throws if one is missing.
        setContentView(R.layout.activity_my_privilege);
    }


    @NonNull
    @Override
    public MyPrivilegePresenter createPresenter() {
        return new MyPrivilegePresenter();
    }

    @Override
    public void setData(MyPivilegeBean data) {
        my_privilege_con_time_rela_text_time.setText(data.getCreatetime());
        my_privilege_con_time_rela_text_pay.setText(data.getPayway());
        // Builds the price by plain concatenation after a fixed prefix character, so getMoney()
        // returning 30 ends in "30", and a null amount prints "null".
        String price = "\uFFE5" + data.getMoney();
        my_privilege_con_time_rela_text_price.setText(price);
        // The count is wrapped in fixed text, so nums 3 shows as "(还可使用 3 次)".
        activity_my_privilege_text_number.setText("(还可使用 " + data.getNums() + " 次)");
    }

    @OnClick({R2.id.ib_back})
    public void onclick(View view) {
        int id = view.getId();
        // Only the back button is registered for this handler, so any other id falls through with
        // no effect.
        if (id == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is not passed on; every load issues the same request, and the
        // presenter shows the loading state itself.
        presenter.getPrivilegePay();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the top margin to the status bar height so the title sits below a transparent
        // status bar. setMargins replaces all four margins, so repeated onStart calls don't stack
        // up. The cast needs app_title's parent to be a ConstraintLayout.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) app_title.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        app_title.setLayoutParams(layoutParams);
    }

    @Override
    protected void setStatusbarColor() {
        // On KITKAT and later, Xiaomi and MEIZU get a transparent bar with light-mode flags 1 and
        // 2. Other devices on M or later get flag 3, and anything older gets colorPrimary with no
        // light-mode call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {  //小米 MIUI
                //设置状态栏底色颜色
                StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {     //魅族 Flyme
                //设置状态栏底色颜色
                StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //其他6.0以上 状态栏字体变黑
                StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {  //6.0以下 使用主题色
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            // Below KITKAT only the transparent colour is set; no light-mode call is made.
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }
    }
}
