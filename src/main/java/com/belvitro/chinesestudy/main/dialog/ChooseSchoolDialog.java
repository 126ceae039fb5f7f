/*
 * Shows a search-and-pick list of schools in a bottom-anchored dialog, but fetches nothing on its
 * own. Each fetch is requested through OnClickListener with the current search text and page. The
 * caller must hand the results back through setData. Picking a school passes its name to
 * OnInformation and closes the dialog. The fields page and key are shared by the search icon,
 * pull-to-refresh, load-more and setData, and together they decide whether new results replace or
 * extend the list.
 */
package com.belvitro.chinesestudy.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belvitro.base.entity.School;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.main.ChooseSchoolAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc   :搜索学校的学校列表
 */


public class ChooseSchoolDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView schoolCancel;
    private RecyclerView recySchool;
    private EditText tvSchoolName;
    private ChooseSchoolAdapter chooseSchoolAdapter;
    private ImageView searchSchool;
    private SmartRefreshLayout smartRecy;
    private List<School> datas;
    /**
     * The search icon and refresh set page back to 1, and load-more increments it. setData reads
     * page to choose between replacing and appending.
     */
    private int page=1;
    /**
     * Starts as "", so the request sent from onCreate searches with empty text until the user
     * types.
     */
    private String key="";
    private String schoolName;
    /**
     * Must be set before the dialog is shown for the initial request in onCreate to go out.
     */
    private OnClickListener mOnClickListener = null;
    private OnInformation onInformation=null;

    public ChooseSchoolDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * This constructor and the one-argument constructor set mContext, which onCreate and initView
     * use for the window service, the adapter and the layout manager.
     */
    public ChooseSchoolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;


    }

    protected ChooseSchoolDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        this.setContentView(R.layout.basic_dialog_choose_school);
        initView();

        /**
         * 获得当前窗体
         */

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // The window is made as wide as the screen and 40% as tall. For example, a 1080x1920
        // display gives a 1080x768 window at the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = outSize.x * 1; // 宽度为屏幕宽度
        lp.height = (int) (outSize.y * 0.4);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);




        this.setCanceledOnTouchOutside(false);//点击周围不消失
        // This is the first load, sent with the key "" and page 1.
        if (mOnClickListener != null) {
            mOnClickListener.onClickListener(key,page);
        }
    }

    private void initView() {
        tvSchoolName = (EditText) findViewById(R.id.tv_school_name);
        schoolCancel = (TextView) findViewById(R.id.school_cancel);
        recySchool = (RecyclerView) findViewById(R.id.recy_school);
        schoolCancel.setOnClickListener(this);
        recySchool.setOnClickListener(this);
        searchSchool = (ImageView) findViewById(R.id.search_school);
        searchSchool.setOnClickListener(this);

        smartRecy = ((SmartRefreshLayout) findViewById(R.id.smart_recy));
        // The adapter receives this same list object, so setData fills the adapter's rows by
        // changing datas and then notifying.
        datas=new ArrayList<>();
        chooseSchoolAdapter = new ChooseSchoolAdapter(mContext,datas);
        recySchool.setLayoutManager(new LinearLayoutManager(mContext));
        recySchool.setAdapter(chooseSchoolAdapter);
        chooseSchoolAdapter.setOnClickListener(new ChooseSchoolAdapter.OnClickListener() {
            @Override
            public void onClickListener(String schoolName) {
                // When no OnInformation is set, a tap does nothing and the dialog stays open.
                if(onInformation!=null){
                    onInformation.OnInformation(schoolName);
                    dismiss();
                }
            }
        });
        smartRecy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             * 下拉刷新和上拉分页
             * @param refreshlayout
             */

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is advanced before the request is sent, so the matching setData call sees a
                // page greater than 1 and appends.
                page++;
                if (mOnClickListener != null) {
                    mOnClickListener.onClickListener(key,page);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page=1;
                if (mOnClickListener != null) {
                    mOnClickListener.onClickListener(key,page);
                }
            }
        });

        tvSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only key is updated here and no request is sent. Searching happens only through
                // the search icon, refresh or load-more.
                key = s.toString();
            }
        });

    }

    /**
     * This must run after onCreate, because initView creates datas and smartRecy. On page 1 the
     * list is cleared and the refresh indicator stops. On later pages the load-more indicator
     * stops and the rows are appended, so 10 rows plus 10 on page 2 gives 20. A null argument
     * makes ArrayList.addAll throw NullPointerException.
     */
    public void setData(List<School> school) {
        if(page==1){
            datas.clear();
            smartRecy.finishRefresh();
        }else {
            smartRecy.finishLoadMore();
        }
        datas.addAll(school);
        chooseSchoolAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.school_cancel:
                dismiss();
                break;
            case R.id.search_school:
                // The page resets to 1 so that the results replace the list instead of extending
                // it.
                page=1;
                if (mOnClickListener != null) {
                    mOnClickListener.onClickListener(key,page);
                }
                break;
            default:
                break;
        }
    }


    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setOnInformation(OnInformation information) {
        this.onInformation = information;
    }

    public interface OnInformation{
        void OnInformation(String schoolName);
    }
    /**
     * Request callback: key is the search text, page is the page number, starting at 1.
     */
    public interface OnClickListener {
        void onClickListener(String key,int page);
    }
}
