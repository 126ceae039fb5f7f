/*
 * Shows a centered dialog that collects the user's region and school and hands them back to the
 * host. The region comes from a CityDialogFragment, whose address callback stores the MailAddress
 * and fills the region label. The school comes either from a ChooseSchoolDialog list, whose search
 * requests are forwarded with the chosen county id and whose pick fills the school label, or from
 * a text field revealed when no school was picked. setData works only after onCreateDialog has
 * run, because initView creates the school dialog there.
 */
package com.belvitro.chinesestudy.main.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitro.base.dialog.CityDialogFragment;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.entity.School;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.shopping.address.AddressBean;

import java.util.List;

@SuppressLint("ValidFragment")
public class CompleteInformation extends DialogFragment {
    public static final String TAG = "CompleteInformation";

    /**
     * Activity's support fragment manager; the region picker is shown through it rather than
     * through this dialog's child manager.
     */
    private FragmentManager fm;

    private AddressBean addressBean;
    private MailAddress mailAddress;
    private WindowManager wm;
    /**
     * Both pickers are built once per onCreateDialog in initView and reused for every tap, so
     * their selections and listeners persist while this dialog lives.
     */
    private ChooseSchoolDialog chooseSchoolDialog;
    private CityDialogFragment editNameDialog;

    @BindView(R.id.iv_close_dialog)
    TextView ivCloseDialog;
    @BindView(R.id.rl_region_chose)
    LinearLayout rlRegionChose;
    @BindView(R.id.rl_school_chose)
    LinearLayout rlSchoolChose;
    @BindView(R.id.button_ok)
    Button buttonOk;
    @BindView(R.id.tv_region_name)
    TextView tvRegionName;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.enter_school_name_yes)
    EditText enterSchoolNameYes;
    @BindView(R.id.enter_school_name_no)
    TextView enterSchoolNameNo;
    /**
     * Last address reported by the region picker; read for the county id when searching schools
     * and for province, city and county on confirm. The region label is filled in the same
     * callback that sets this field, so onClick treats a non-empty label as the sign that it is
     * set.
     */
    private MailAddress mMailAddress;
    /**
     * Name picked in the school list; on confirm it is replaced by the typed name whenever the
     * text field is non-empty.
     */
    private String schoolName;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /* 创建Dialog */
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_notitle4);
        /* 去除标题 */
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.basic_complete_information);
        //点击屏幕之外不隐藏
        dialog.setCanceledOnTouchOutside(false);
        /* 获得Window对象 */
        Window window = dialog.getWindow();
        /* 获取WindowManager */
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        /* 获取屏幕显示对象 */
        Display display = wm.getDefaultDisplay();
        /* 实例化Point */
        Point outSize = new Point();
        /* 将尺寸信息存放到Point中 */
        display.getSize(outSize);
        /* 获取Dialog的属性结构 */
        WindowManager.LayoutParams layParams = window.getAttributes();
        /* 设置宽高 */
        layParams.width = (int) (outSize.x * 0.8);
        // Sized from the display, e.g. a 1080x1920 screen gives a 864x1152 dialog; the cast
        // truncates any fraction.
        layParams.height = (int) (outSize.y * 0.6);
        layParams.gravity = Gravity.CENTER;
        /* 使属性生效 */
        window.setAttributes(layParams);
        dialog.onWindowAttributesChanged(layParams);

        // Binding must come after setContentView, because the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this, dialog);

        // initView runs after binding, because its callbacks write into the bound label views.
        initView();
        return dialog;
    }


    private OnClickListener mOnClickListener = null;
    private OnInformation onInformation = null;
    private void initView() {
        // Starts empty, so confirming with only a typed name still sends a string.
        schoolName = new String();
        fm = getActivity().getSupportFragmentManager();
        editNameDialog = CityDialogFragment.newInstance(mailAddress);
        chooseSchoolDialog = new ChooseSchoolDialog(getActivity(), R.style.dialog_notitle4);
        // Adds the chosen region's county id to each search request, e.g. key "abc" and page 2
        // become onClickListener("abc", 2, countyId).
        chooseSchoolDialog.setOnClickListener(new ChooseSchoolDialog.OnClickListener() {
            @Override
            public void onClickListener(String key, int page) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClickListener(key, page, mMailAddress.getTc_county_id());
                }
            }
        });

        chooseSchoolDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The same dialog is shown again next time, keeping its data and listeners.
            }
        });

        editNameDialog.setOnClickListener(new CityDialogFragment.OnClickListener() {
            @Override
            public void onAddress(MailAddress mailAddress) {
                mMailAddress = mailAddress;
                tvRegionName.setText(mailAddress.getTc_provinces() + " " + mailAddress.getTc_city() + " " + mailAddress.getTc_county());
            }
        });

        chooseSchoolDialog.setOnInformation(new ChooseSchoolDialog.OnInformation() {
            @Override
            public void OnInformation(String schoolName) {
                CompleteInformation.this.schoolName = schoolName;
                tvSchoolName.setText(CompleteInformation.this.schoolName);
            }
        });

    }

    /**
     * Passes the school list straight to the school picker; it needs onCreateDialog to have
     * created that picker first.
     */
    public void setData(List<School> schools) {
        chooseSchoolDialog.setData(schools);
    }

    /**
     * One handler serves all five tappable views and branches on the view id.
     */
    @OnClick({R.id.iv_close_dialog, R.id.rl_region_chose, R.id.rl_school_chose, R.id.enter_school_name_no, R.id.button_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                dismiss();
                break;
            case R.id.rl_region_chose:
                editNameDialog.show(fm, CityDialogFragment.TAG);
                break;
            case R.id.rl_school_chose:
                // The school list is only offered once a region exists, since its searches depend
                // on the county id.
                if (StringUtils.isEmpty(tvRegionName.getText().toString())) {
                    ToastUtil.show("请选择所在地区");
                } else {
                    chooseSchoolDialog.show();
                }
                break;
            // Without a region, the text field stays hidden and the user is prompted. With a
            // region and no picked school, the label is swapped for the editable field. If a
            // school is already picked, the tap changes nothing.
            case R.id.enter_school_name_no:
                if (StringUtils.isEmpty(tvRegionName.getText().toString())) {
                    enterSchoolNameYes.setVisibility(View.GONE);
                    enterSchoolNameNo.setVisibility(View.VISIBLE);
                    ToastUtil.show("请选择所在地区");
                    return;
                }
                if (StringUtils.isEmpty(tvSchoolName.getText().toString())) {
                    enterSchoolNameYes.setVisibility(View.VISIBLE);
                    enterSchoolNameNo.setVisibility(View.GONE);
                }
                break;
            case R.id.button_ok:
                // Confirming needs a region plus either a picked school or a typed name; otherwise
                // a toast is shown and the dialog stays open.
                if (StringUtils.isEmpty(tvRegionName.getText().toString())) {
                    ToastUtil.show("请完善信息后重试");
                    return;
                }
                if (StringUtils.isEmpty(tvSchoolName.getText().toString()) && StringUtils.isEmpty(enterSchoolNameYes.getText().toString())) {
                    ToastUtil.show("请完善信息后重试");
                    return;
                }
                // A typed name takes precedence over the picked one.
                if (!StringUtils.isEmpty(enterSchoolNameYes.getText().toString())) {
                    schoolName = enterSchoolNameYes.getText().toString();
                }
                // The dialog is dismissed after validation whether or not a listener is set.
                if (onInformation != null) {
                    onInformation.OnInformation(mMailAddress.getTc_provinces(), mMailAddress.getTc_city(), mMailAddress.getTc_county(), schoolName);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 点击接口
     */
    public interface OnClickListener {
        /**
         * key and page are the search text and page number reported by ChooseSchoolDialog.
         * countyId is the county of the region chosen in this dialog.
         */
        void onClickListener(String key, int page, String countyId);

    }

    /**
     * Replaces any earlier listener; with null, school search requests are dropped.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    /**
     * 信息回调接口
     */
    public interface OnInformation {
        /**
         * Receives the three address parts from the region picker and the final school name,
         * either picked or typed.
         */
        void OnInformation(String province,String city,String county,String schoolName);

    }

    /**
     * Replaces any earlier listener; with null, the confirm button only dismisses.
     */
    public void setOnInformation(OnInformation onInformation) {
        this.onInformation = onInformation;
    }
}
