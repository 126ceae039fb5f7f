/*
 * Shows a three-page ViewPager of wrong-answer collections, with three image buttons acting as
 * tabs. init builds the adapter, picks the starting page from type, and only then registers a page
 * listener, so swipes and button taps both leave exactly one button selected. onStart and the two
 * status-bar overrides fit the toolbar and root layout around the system bars. The bound views and
 * type must be filled before init runs, since it reads them directly.
 */
package com.belvitro.chinesestudy.reference.wrongtopic;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.reference.wrongtopic.homework.HomeworkCollectionsFragment;

@Route(path = "/reference/wrongtopic/wrongtopic")
public class WrongTopicActivity extends BaseActivityN {

    @BindView(R.id.total)
    RelativeLayout total;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wrongtopic_vp)
    ViewPager viewPager;
    @BindView(R.id.app_title)
    RelativeLayout toolBar;
    @BindView(R.id.wrongtopic_top)
    LinearLayout wrongtopicTop;
    @BindView(R.id.wrongtopic_bt_text)
    ImageView wrongtopicBtText;
    @BindView(R.id.wrongtopic_bt_work)
    ImageView wrongtopicBtWork;
    @BindView(R.id.wrongtopic_bt_exercise)
    ImageView wrongtopic_bt_exercise;
    private HomeworkCollectionsFragment homeworkCollectionsFragment;
    /**
     * Only the length is read here: it fixes the page count at 3 and the offscreen limit at 2. A
     * fourth title would send position 3 into getItem's last branch.
     */
    private String[] mTitles = {"课后训练", "同步练习", "语文作业本"};
    private Fragment testJuniorErrorFragment;
    /**
     * Filled from the intent's "type" extra by the router injector; "2" opens page 1, any other
     * value or a missing extra opens page 0.
     */
    @Autowired(name = "type")
    String type;

    @Override
    protected void init() {
        // The flag is cleared as the toolbar is shown, so only the first opening of this screen
        // makes it visible here; later visits keep the layout's visibility.
        if (SharedObj.isFirstWrongTopic(this)) {
            SharedObj.setFirstWrongTopic(this, false);
            toolBar.setVisibility(View.VISIBLE);
        }

        // Matches default page 0; the branch below moves the selection when type is "2".
        wrongtopicBtText.setSelected(true);
        tvTitle.setText("错题本");

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls getItem only for a position with no fragment yet: 2 gives the
                // homework collection, 1 the practice error list, any other position a
                // grade-dependent page.
                if (position == 2) {
                    homeworkCollectionsFragment = new HomeworkCollectionsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "wrongTopic");
                    homeworkCollectionsFragment.setArguments(bundle);
                    return homeworkCollectionsFragment;
                } else if (position == 1) {
                    // ARouter returns the fragment object for a fragment route, hence the cast.
                    return (Fragment) ARouter.getInstance().build("/practice/PracticeErrorFragment").withString("from", "wrongTopic").navigation();
                } else {
                    // When isEleGrade is true, the mistake-collection route gets the "from" extra;
                    // otherwise the junior test-error route is used with no extra.
                    if (SharedObj.isEleGrade(WrongTopicActivity.this)) {
                        return ((Fragment) ARouter.getInstance().build("/homework/fragment/test/error/mistakencollections").withString("from", "wrongTopic").navigation());
                    } else {
                        testJuniorErrorFragment = (Fragment) ARouter.getInstance().build("/testjunior/testjuniorerror/testjuniorerror").navigation();
                        return testJuniorErrorFragment;
                    }
                }
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });
        // A limit of 2 with three pages keeps every built page attached, so switching tabs never
        // destroys a fragment.
        viewPager.setOffscreenPageLimit(mTitles.length - 1);
        // Calling equals on the literal lets a null type take the else branch. For "2", the text
        // button preselected above is cleared before page 1 is shown.
        if ("2".equals(type)) {
            wrongtopicBtText.setSelected(false);
            wrongtopic_bt_exercise.setSelected(true);
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        // This listener is added after setCurrentItem, so the starting page is not reported here.
        // Its button state comes from the selection made at the top of init or in the branch above.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on swipes and on setCurrentItem calls that change the page; 0 selects the
                // text button, 1 the exercise button, anything else the work button.
                if (position == 0) {
                    wrongtopicBtText.setSelected(true);
                    wrongtopicBtWork.setSelected(false);
                    wrongtopic_bt_exercise.setSelected(false);
                } else if (position == 1) {
                    wrongtopic_bt_exercise.setSelected(true);
                    wrongtopicBtText.setSelected(false);
                    wrongtopicBtWork.setSelected(false);
                } else {
                    wrongtopicBtText.setSelected(false);
                    wrongtopic_bt_exercise.setSelected(false);
                    wrongtopicBtWork.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrongtopic);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fullscreen call below lets content draw under the status bar, so the toolbar gets a
        // top margin of its height, e.g. 24 px gives 24 px. setMargins replaces old values, so
        // repeated onStart calls don't add up; the cast needs a RelativeLayout parent.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(lp);
        StatusBarNavigationBarUtils.setFullscreen(WrongTopicActivity.this, true, true, getSupportActionBar());
    }

    @Override
    protected void changeStatusBar() {
        // The bottom margin follows the inherited hasNavigationBar flag, nav bar height or zero,
        // so a changed flag leaves no stale margin. Both casts need a FrameLayout parent.
        if (hasNavigationBar) {
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) total.getLayoutParams();
            lps.setMargins(0, 0, 0, StatusBarNavigationBarUtils.getNavigationBarHeight(this));
            total.setLayoutParams(lps);
        } else {
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) total.getLayoutParams();
            lps.setMargins(0, 0, 0, 0);
            total.setLayoutParams(lps);
        }
    }


    @Override
    protected void setStatusbarColor() {
        // Only on KitKat does the bar get the primary colour, after a manufacturer-specific light
        // mode for Xiaomi and Meizu; other versions get a transparent bar.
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
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        onBack();
    }

    /**
     * Shared by the back key and the ib_back button.
     */
    public void onBack() {
        finish();
    }


    @OnClick({R.id.wrongtopic_bt_text, R.id.wrongtopic_bt_work, R.id.wrongtopic_bt_exercise})
    public void onClick(View view) {
        if (view.getId() == R.id.wrongtopic_bt_text) {
            if (!wrongtopicBtText.isSelected()) {
                wrongtopicBtText.setSelected(true);
                wrongtopicBtWork.setSelected(false);
                wrongtopic_bt_exercise.setSelected(false);
                viewPager.setCurrentItem(0);
            }
        } else if (view.getId() == R.id.wrongtopic_bt_work) {
            if (!wrongtopicBtWork.isSelected()) {
                wrongtopicBtText.setSelected(false);
                wrongtopicBtWork.setSelected(true);
                wrongtopic_bt_exercise.setSelected(false);
                viewPager.setCurrentItem(2);
            }
        } else if (view.getId() == R.id.wrongtopic_bt_exercise) {
            wrongtopic_bt_exercise.setSelected(true);
            wrongtopicBtWork.setSelected(false);
            wrongtopicBtText.setSelected(false);
            viewPager.setCurrentItem(1);
        }
    }
}
