/*
 * Presents a swipeable pager of copybook images from a list of DictationThree.BookBean, opening on
 * selPosition, with the current page's text shown in a TextView. The background panel is animated
 * in by AnimatorUtil.blackboard in onStart. Tapping the panel or a page plays
 * AnimatorUtil.blackboard2 and dismisses only when that animation ends. A page tap first reports
 * its index to the optional result listener. Back and outside touches are disabled, so these
 * animated paths are the only ways this code closes the dialog.
 */
package com.belvitro.chinesestudy.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.ScaleInTransformer;
import com.belvitro.chinesestudy.reference.dictationthree.DictationThree;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.magicviewpager.transformer.AlphaPageTransformer;

import java.util.List;

/**
 * 默写三的同步字帖对话框
 */

public class DictationBookDialog extends Dialog{

    private Context context;
    /**
     * Must hold at least one entry, because onCreate reads element 0 before the pager is set up.
     */
    private List<DictationThree.BookBean> lists;
    /**
     * Page to show first; applied with setCurrentItem once the adapter is attached.
     */
    private int selPosition;
    private ViewPager viewPager;
    private TextView textView;
    private AutoLinearLayout dictationbook_bg;
    private ImageView mFabMonster;

    private OnDictationBookResultListener onDictationBookResultListener;

    public void setOnDictationBookResultListener(OnDictationBookResultListener onDictationBookResultListener) {
        this.onDictationBookResultListener = onDictationBookResultListener;
    }

    public DictationBookDialog(@NonNull Context context) {
        super(context);
    }

    public DictationBookDialog(@NonNull Context context, int themeResId, List<DictationThree.BookBean> lists,int selPosition) {
        super(context, themeResId);
        this.context=context;
        this.lists=lists;
        this.selPosition=selPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dictationbook);
        // Turning off back-key and outside-touch cancel leaves the animated taps as the only way
        // to close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        viewPager=(ViewPager)findViewById(R.id.dictationbook_vp);
        mFabMonster = (ImageView) findViewById(R.id.fab_monster);
        textView=(TextView) findViewById(R.id.dictationbook_describe);
        dictationbook_bg=(AutoLinearLayout) findViewById(R.id.dictationbook_bg);
        dictationbook_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss waits for onAnimationEnd, so the panel finishes its exit animation
                // before the window goes away.
                AnimatorUtil.blackboard2(dictationbook_bg,800, AutoUtils.getPercentHeightSize(1708)).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(context!=null) {
                            dismiss();
                        }
                    }
                });
            }
        });

        // Sets the initial description from entry 0; onPageSelected keeps it in step as the user
        // swipes.
        textView.setText(lists.get(0).getBook_content());


        // The gap between pages is scaled from a design width, so the spacing keeps its proportion
        // across screen sizes.
        viewPager.setPageMargin(AutoUtils.getPercentWidthSize(30));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                textView.setText(lists.get(position).getBook_content());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells the pager to recreate every page on a data change instead of
                // keeping the existing views.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view==object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // The page is inflated with no parent and added to the container by hand just
                // below.
                View view= LayoutInflater.from(context).inflate(R.layout.item_dictationbook,null);
                ImageView itemImage=(ImageView)view.findViewById(R.id.item_dictationthree_pattern);
                // The view is both added here and returned as the page key. isViewFromObject
                // compares by identity, and destroyItem removes this same view.
                container.addView(view);
                // Glide loads the image into the page asynchronously, so the page can appear
                // before its image does.
                Glide.with(context).load(lists.get(position).getBook_img()).into(itemImage);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onDictationBookResultListener!=null){
                            // The result is reported before the exit animation starts, so the
                            // caller hears about the choice while the dialog is still showing.
                            onDictationBookResultListener.onResult(DictationBookDialog.this,position);
                        }
                        AnimatorUtil.blackboard2(dictationbook_bg,800, AutoUtils.getPercentHeightSize(1708)).addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if(context!=null) {
                                    dismiss();
                                }
                            }
                        });
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }


        });

        // The first argument reverses the drawing order of pages. The transformer wraps
        // ScaleInTransformer inside AlphaPageTransformer so both effects apply while swiping.
        viewPager.setPageTransformer(
                true,
                new AlphaPageTransformer(new ScaleInTransformer(0.5f))
        );

        // Called after setAdapter, because the pager can only move to a page once it has an
        // adapter to count pages against.
        viewPager.setCurrentItem(selPosition);
        MonsterUtil.showGuangxiMonsterActivity(mFabMonster,4);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The entrance animation runs in onStart, after onCreate has found the panel view it
        // animates.
        AnimatorUtil.blackboard(dictationbook_bg,1000, AutoUtils.getPercentHeightSize(1708));
    }

    public interface OnDictationBookResultListener{
        /**
         * selectPosition is the index into the list given to the constructor of the page the user
         * tapped.
         */
        void onResult(DictationBookDialog dictationBookDialog, int selectPosition);
    }
}
