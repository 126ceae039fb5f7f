/*
 * Shows the user's current textbook and lets them switch to another one. loadData asks the
 * presenter for a BookInfo, and setData keeps it and fills the grade and press labels. The change
 * button opens BookNewActivity with the stored book's type, class and eid. When that screen
 * returns result code 10021, the book is reloaded and a HomeMyEvent is posted on the RxBus.
 */
package com.belvitro.chinesestudy.my.bookinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.booknew.BookNewActivity;

/**
 * Description :我的教材
 */
@Route(path = "/my/bookinfo/bookinfo")
public class BookInfoActivity extends BaseActivity<RelativeLayout,BookInfo,BookInfoView,BookInfoPresenter>
    implements BookInfoView{

    /**
     * Last book handed to setData; click reads its ids when opening the change screen, so it must
     * be set before the change button is tapped.
     */
    private BookInfo bookInfo;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_bookinfo_tv_grade)
    TextView tv_grade;

    @BindView(R.id.activity_bookinfo_tv_press)
    TextView tv_press;

    @BindView(R.id.activity_bookinfo_tv_change)
    TextView tv_change;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookinfo);
        tv_title.setText("我的教材");
    }


    @OnClick({R.id.ib_back,R.id.activity_bookinfo_tv_change})
    public void click(View view){

        switch (view.getId()){

            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_bookinfo_tv_change:

                Intent intent=new Intent(this,BookNewActivity.class);
                // 10021 goes out as an extra, and the same value is the result code
                // onActivityResult waits for before reloading.
                intent.putExtra("type_book",10021);
                intent.putExtra("m_type",bookInfo.getM_type());
                intent.putExtra("m_class",bookInfo.getM_class());
                intent.putExtra("m_eid",bookInfo.getM_eid());
                startActivityForResult(intent,0);


                break;

        }
    }

    @Override
    @NonNull
    public BookInfoPresenter createPresenter() {
        return new BookInfoPresenter();
    }

    @Override
    public void setData(BookInfo bookInfo) {

        this.bookInfo=bookInfo;

        // Class name and type name are joined with no separator, so "X" and "Y" show as "XY".
        tv_grade.setText(bookInfo.getM_classname()+bookInfo.getM_typename());
        tv_press.setText(bookInfo.getE_name());
    }

    @Override
    public void loadData(boolean pullToRefresh) {

        presenter.getMyBook(pullToRefresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is compared and requestCode is ignored, so any child screen returning
        // 10021 triggers the refresh and the event.
        if(resultCode==10021){
            loadData(true);
            RxBus.getInstance().post(new HomeMyEvent());
        }
    }
}
