/*
 * Shows the timetable one day per ViewPager page, starting on today. loadData records today's
 * date, picks the starting page from the weekday and requests data. setData then installs the
 * adapter and a page listener. A swipe or an arrow click moves the shared calendar by the same
 * number of days as the page index moves. changeClick then redraws the date label and turns the
 * arrows on or off at the ends of the list.
 */
package com.belvitro.chinesestudy.my.mysyllabus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的课表
 */
@Route(path = "/my/mysyllabus/mysyllabus")
public class MySyllabusActivity extends BaseActivity<LinearLayout,MySyllabus,MySyllabusView,MySyllabusPresenter> implements MySyllabusView{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_mysyllabus_iv_after)
    ImageView iv_after;
    @BindView(R.id.activity_mysyllabus_iv_before)
    ImageView iv_before;
    @BindView(R.id.activity_mysyllabus_tv_date)
    TextView tv_date;
    @BindView(R.id.activity_mysyllabus_vp)
    ViewPager viewPager;

    private Date nowDate;
    /**
     * Tracks the date of the shown page. It moves by day deltas whenever nowPosition changes, so
     * the two must stay in step.
     */
    private Calendar calendar;
    private Date nextDate;
    /**
     * Month-day text of the shown date, used in the label.
     */
    private String nowStartDate;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Page index of the shown day. The 2 is only a starting value, which loadData replaces from
     * today's weekday.
     */
    private int nowPosition = 2;
    /**
     * Days as delivered, null until setData runs. Both arrow handling and changeClick read its
     * size, so they rely on setData having run.
     */
    private List<List<String>> data;

    @OnClick({R.id.ib_back, R.id.activity_mysyllabus_iv_after, R.id.activity_mysyllabus_iv_before})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_mysyllabus_iv_before:
                // The index and the calendar move back by one together, so the label date keeps
                // matching the page.
                if (nowPosition > 0) {
                    --nowPosition;
                    calendar.add(Calendar.DAY_OF_MONTH,-1);
                    nextDate = calendar.getTime();
                    nowStartDate = simpleDateFormat.format(nextDate);
                    changeClick(nowPosition);
                }else{
                    ToastUtil.show("没有前一天了");
                }
                break;
            case R.id.activity_mysyllabus_iv_after:
                // The last valid index is data.size() - 1. With 7 days, for example, index 6
                // cannot move further.
                if (nowPosition < data.size() - 1) {
                    ++nowPosition;
                    calendar.add(Calendar.DAY_OF_MONTH,1);
                    nextDate = calendar.getTime();
                    nowStartDate = simpleDateFormat.format(nextDate);
                    // nowPosition is already updated when changeClick scrolls the pager, so
                    // onPageSelected sees no difference and does not move the calendar a second
                    // time.
                    changeClick(nowPosition);
                }else{
                    ToastUtil.show("没有后一天");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysyllabus);
        tv_title.setText("我的课表");
    }

    @NonNull
    @Override
    public MySyllabusPresenter createPresenter() {
        return new MySyllabusPresenter();
    }

    @Override
    public void setData(MySyllabus data) {
        this.data = data.getKebiao();
        viewPager.setAdapter(new MySyllabusPagerAdapter(MySyllabusActivity.this,this.data));
        // A limit of size - 1 keeps every day's page built at once; with 7 days the limit is 6.
        viewPager.setOffscreenPageLimit(this.data.size() - 1);
        viewPager.setCurrentItem(nowPosition,false);

        changeClick(nowPosition);
        // The listener is added after the initial setCurrentItem calls, so placing the pager on
        // today's page does not shift the calendar.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe can cross several pages, so the calendar moves by the index difference.
                // Going from page 2 to page 4, for example, adds 2 days.
                if (nowPosition != position) {
                    calendar.add(Calendar.DAY_OF_MONTH,position - nowPosition);
                    nextDate = calendar.getTime();
                    nowStartDate = simpleDateFormat.format(nextDate);
                }
                nowPosition = position;
                changeClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Today's date anchors the calendar, and page moves are applied as day offsets from it.
        nowDate = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        // Pattern for a two-digit month and day, each followed by its Chinese unit character.
        simpleDateFormat = new SimpleDateFormat("MM月dd日");
        nowStartDate = simpleDateFormat.format(nowDate);
        // The DateUtil.getWeek value is reduced by 1 to give a page index, so a value of 1 selects
        // page 0.
        nowPosition = DateUtil.getWeek(new Date(System.currentTimeMillis())) - 1;
        presenter.getSyllabus();
    }

    /**
     * The parameter shadows the field. Every caller passes the field's current value.
     */
    private void changeClick(int nowPosition){
        viewPager.setCurrentItem(nowPosition,true);

        // When DateUtil.formatInteger gives 七 (index 6, day seven), the label uses 日 instead;
        // other indexes use the formatted number directly.
        if("七".equals(DateUtil.formatInteger(nowPosition+1))){
            tv_date.setText("星期日(" + nowStartDate + ")");
        }else{
            tv_date.setText("星期" + DateUtil.formatInteger(nowPosition + 1) + "(" + nowStartDate + ")");
        }

        // At or past the last index the after arrow is disabled. With an empty list, size - 1 is
        // -1, so it is disabled on every page.
        if (nowPosition >= data.size() - 1) {
            iv_after.setSelected(true);
            iv_after.setClickable(false);
            iv_after.setEnabled(false);
        }else{
            iv_after.setSelected(false);
            iv_after.setClickable(true);
            iv_after.setEnabled(true);
        }

        // Only page 0 disables the before arrow. Each arrow is re-enabled as soon as the index
        // leaves its end.
        if (nowPosition == 0) {
            iv_before.setSelected(true);
            iv_before.setClickable(false);
            iv_before.setEnabled(false);
        }else{
            iv_before.setSelected(false);
            iv_before.setClickable(true);
            iv_before.setEnabled(true);
        }
    }
}
