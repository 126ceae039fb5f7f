/*
 * Shows a tappable monster image that flies across the screen and reports a catch to the server.
 * showGuangxiMonsterActivity asks the server whether a monster type may be shown. If it may,
 * getMonsterAnimPath picks one of two flight paths and getMonsterResource picks the image. Each
 * path method either builds a new ImageView and adds it to an Activity's content or reuses a given
 * ImageView, then runs three chained ObjectAnimators on its x and y. Tapping the image calls
 * catchMonster with the server-issued auth value, hides the image and cancels the animation, and a
 * successful catch response opens a dialog.
 */
package com.belvitro.base.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvitro.base.R;
import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.entity.GuangxiMonster;
import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * app内的怪物灯展示
 */
public class MonsterUtil {

    /**
     * 第一条路径--添加到页面上的滑动动画
     *
     * @param activity 用于添加滑动的ImageView
     * @param monsterType 怪物种类 , 具体对应 {@link MonsterUtil}类里 {@link #getMonsterResource(int)}
     */
    public static void firstPath(Activity activity, int monsterType, String auth) {
        int monsterResource = getMonsterResource(monsterType);
        final ImageView mImg = new ImageView(activity);
        mImg.setImageResource(monsterResource);

        // Screen size comes from AutoLayout's config. With a 1080 x 1920 screen the image starts
        // at x = 880, y = 0 and first drops to y = 960.
        int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight();

        /*一开始的点位 x , y*/
        mImg.setX(AutoLayoutConifg.getInstance().getScreenWidth() - 200);
        mImg.setY(0);

        /**
         * Y 轴向下移动屏幕的一半距离
         */
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(mImg, "y", mImg.getY(), mImg.getY() + screenHeight / 2);
        animatorDown.setDuration(500);

        /**
         * X 轴向左移动到 x = 200 的位置
         */
        ObjectAnimator animatorLeft = ObjectAnimator.ofFloat(mImg, "x", mImg.getX(), mImg.getX() - (AutoLayoutConifg.getInstance().getScreenWidth() - 200) + 200);
        // The end value works out to 200 because getX() was just set to width - 200, so the image
        // always stops 200 from the left edge whatever the width.
        animatorLeft.setDuration(3000);

        /**
         * Y 轴向下移动到消失
         */
        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(mImg, "y", mImg.getY() + screenHeight / 2, mImg.getY() + screenHeight + 1000);
        // Starts where animatorDown ends, half a screen down, and ends screenHeight + 1000 below
        // the top, off-screen; for height 1920 that is 960 to 2920.
        animatorHide.setDuration(500);

        /*把三个动画联系起来*/
        final AnimatorSet animatorSet = new AnimatorSet();
        // Runs animatorDown (500 ms), then animatorLeft (3000 ms), then animatorHide (500 ms),
        // four seconds in all: after() and before() place the played animator between the other
        // two.
        animatorSet.play(animatorLeft).before(animatorHide).after(animatorDown);
        animatorSet.start();
        // The view is attached right after start(), with its WRAP_CONTENT size taken from the
        // image.
        activity.addContentView(mImg, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catch is reported with the auth from the show-condition response. A GONE
                // view takes no further clicks, so a second tap cannot send another catch while
                // the request is in flight.
                catchMonster(activity, monsterType, auth);
                mImg.setVisibility(View.GONE);
                animatorSet.cancel();
            }
        });
    }

    /**
     * Same flight and timings as the Activity overload, but on a caller-supplied ImageView that
     * must already sit in a layout. It is made visible first because a previous catch leaves it
     * GONE. Its own context is used for the catch request and the success dialog.
     */
    public static void firstPath(ImageView imageView, int monsterType, final String auth) {
        imageView.setVisibility(View.VISIBLE);
        int monsterResource = getMonsterResource(monsterType);
        imageView.setImageResource(monsterResource);

        int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight();

        /*一开始的点位 x , y*/
        imageView.setX(AutoLayoutConifg.getInstance().getScreenWidth() - 200);
        imageView.setY(0);

        /**
         * Y 轴向下移动屏幕的一半距离
         */
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(imageView, "y", imageView.getY(), imageView.getY() + screenHeight / 2);
        animatorDown.setDuration(500);

        /**
         * X 轴向左移动到 x = 200 的位置
         */
        ObjectAnimator animatorLeft = ObjectAnimator.ofFloat(imageView, "x", imageView.getX(), imageView.getX() - (AutoLayoutConifg.getInstance().getScreenWidth() - 200) + 200);
        animatorLeft.setDuration(3000);

        /**
         * Y 轴向下移动到消失
         */
        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(imageView, "y", imageView.getY() + screenHeight / 2, imageView.getY() + screenHeight + 1000);
        animatorHide.setDuration(500);

        /*把三个动画联系起来*/
       final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorLeft).before(animatorHide).after(animatorDown);
        animatorSet.start();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catchMonster(imageView.getContext(), monsterType, auth);
                imageView.setVisibility(View.GONE);
                animatorSet.cancel();
            }
        });
    }

    /**
     * 第二条路径--添加到页面上的滑动动画
     *
     * @param activity 用于添加滑动的ImageView
     * @param monsterType 怪物种类 , 具体对应 {@link MonsterUtil}类里 {@link #getMonsterResource(int)}
     */
    public static void secondPath(Activity activity, int monsterType, String auth) {
        int monsterResource = getMonsterResource(monsterType);
        final ImageView mImg = new ImageView(activity);
        mImg.setImageResource(monsterResource);

        // Height is reduced by 200 before use, so on a 1920-high screen the vertical leg ends at
        // 1920 - 200 - 200 = 1520.
        int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight() - 200;
        int screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();

        /*一开始的点位 x , y*/
        mImg.setX(200);
        mImg.setY(0);

        /**
         * X 轴向右移动
         */
        ObjectAnimator animatorRight = ObjectAnimator.ofFloat(mImg, "x", mImg.getX(), mImg.getX() + screenWidth / 2 - 200);
        // animatorRight goes from x = 200 to width / 2 (200 + width/2 - 200); for width 1080 that
        // is 200 to 540.
        animatorRight.setDuration(1500);

        /**
         * y 轴向下移动
         */
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(mImg, "y", mImg.getY(), mImg.getY() + screenHeight - 200);
        animatorDown.setDuration(3000);

        /**
         * x 轴向右移动到消失
         */
        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(mImg, "x", mImg.getX() + screenWidth / 2 - 200, mImg.getX() + screenWidth + 1000);
        // Starts at width / 2, where animatorRight ended, and runs to width + 1200, past the right
        // edge; for width 1080 that is 540 to 2280.
        animatorHide.setDuration(1500);

        /*把三个动画联系起来*/
        final AnimatorSet animatorSet = new AnimatorSet();
        // Order is animatorRight (1500 ms), animatorDown (3000 ms), then animatorHide (1500 ms),
        // six seconds in all, so the image goes right, then down, then right off-screen.
        animatorSet.play(animatorDown).before(animatorHide).after(animatorRight);
        animatorSet.start();
        activity.addContentView(mImg, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context is the activity it was created with, so the dialog opens on
                // that activity.
                catchMonster(mImg.getContext(), monsterType, auth);
                mImg.setVisibility(View.GONE);
                animatorSet.cancel();
            }
        });
    }

    public static void thirdPath(Activity activity, int monsterType, String auth) {
        int monsterResource = getMonsterResource(monsterType);
        final ImageView mImg = new ImageView(activity);
        mImg.setImageResource(monsterResource);

        int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight() - 200;
        int screenWidth = AutoLayoutConifg.getInstance().getScreenWidth() ;

        /*一开始的点位 x , y*/
        mImg.setX(200);
        mImg.setY(0);

        /**
         * X 轴向右移动
         */
        ObjectAnimator animatorRight = ObjectAnimator.ofFloat(mImg, "x", mImg.getX(), mImg.getX() + screenHeight / 2 - 200);
        animatorRight.setDuration(1500);

        /**
         * y 轴向下移动
         */
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(mImg, "y", mImg.getY(), mImg.getY() + screenWidth - 200);
        animatorDown.setDuration(3000);

        /**
         * x 轴向右移动到消失
         */
        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(mImg, "x", mImg.getX() + screenHeight / 2 - 200, mImg.getX() + screenWidth + 1000);
        animatorHide.setDuration(1500);

        /*把三个动画联系起来*/
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorDown).before(animatorHide).after(animatorRight);
        animatorSet.start();
        activity.addContentView(mImg, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catchMonster(activity, monsterType, auth);
                mImg.setVisibility(View.GONE);
                animatorSet.cancel();
            }
        });

    }


    /**
     * ImageView counterpart of secondPath(Activity), with the same right, down, right-off path and
     * timings on a view already in a layout. The view is made visible again before it animates.
     */
    public static void secondPath(ImageView imageView, int monsterType, final String auth) {
        imageView.setVisibility(View.VISIBLE);
        int monsterResource = getMonsterResource(monsterType);
        imageView.setImageResource(monsterResource);

        int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight() - 200;
        int screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();

        /*一开始的点位 x , y*/
        imageView.setX(200);
        imageView.setY(0);

        /**
         * X 轴向右移动
         */
        ObjectAnimator animatorRight = ObjectAnimator.ofFloat(imageView, "x", imageView.getX(), imageView.getX() + screenWidth / 2 - 200);
        animatorRight.setDuration(1500);

        /**
         * y 轴向下移动
         */
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(imageView, "y", imageView.getY(), imageView.getY() + screenHeight - 200);
        animatorDown.setDuration(3000);

        /**
         * x 轴向右移动到消失
         */
        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(imageView, "x", imageView.getX() + screenWidth / 2 - 200, imageView.getX() + screenWidth + 1000);
        animatorHide.setDuration(1500);

        /*把三个动画联系起来*/
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorDown).before(animatorHide).after(animatorRight);
        animatorSet.start();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catchMonster(imageView.getContext(), monsterType, auth);
                imageView.setVisibility(View.GONE);
                animatorSet.cancel();
            }
        });
    }


    /**
     * 根据规则展示走哪条路线
     *
     * @param activity 用于添加怪物灯的页面
     * @param monsterType 怪物类型
     */
    public static void showGuangxiMonsterActivity(final Activity activity, final int monsterType) {
        // The path is fixed from the type before the request: odd types 1 to 15 get firstPath, and
        // every other type gets secondPath.
        final int path = getMonsterAnimPath(monsterType);
        BaseApiClient.getInstance().create(ApiService.class)
                .getGuangxiMonsterShowCondition(monsterType + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<HttpResult<GuangxiMonster>>() {
                    @Override
                    public void _onNext(HttpResult<GuangxiMonster> GuangxiMonsterHttpResult) {
                        // A non-200 code shows nothing, and because _onError is empty, a failed
                        // request also shows nothing.
                        if (GuangxiMonsterHttpResult.getCode() != 200) return;

                        GuangxiMonster guangxiMonster = GuangxiMonsterHttpResult.getData();
                        int isShow = guangxiMonster.getIsshow();
                        // Only isshow == 1 shows the monster. The auth from this same response is
                        // the value catchMonster later sends back.
                        if (isShow == 1) {
                            if (path == 1) {
                                MonsterUtil.firstPath(activity, monsterType, GuangxiMonsterHttpResult.getData().getAuth());
                            } else {
                                MonsterUtil.secondPath(activity, monsterType, GuangxiMonsterHttpResult.getData().getAuth());
                            }
                        }

                    }

                    @Override
                    public void _onError(Throwable e, String msg) {

                    }
                });
    }

    /**
     * Runs the same server check as the Activity overload, but animates the given ImageView
     * instead of adding a new one.
     */
    public static void showGuangxiMonsterActivity(final ImageView imageView, final int monsterType) {
        final int path = getMonsterAnimPath(monsterType);
        BaseApiClient.getInstance().create(ApiService.class)
                .getGuangxiMonsterShowCondition(monsterType + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<HttpResult<GuangxiMonster>>() {
                    @Override
                    public void _onNext(HttpResult<GuangxiMonster> GuangxiMonsterHttpResult) {
                        if (GuangxiMonsterHttpResult.getCode() != 200) return;

                        GuangxiMonster guangxiMonster = GuangxiMonsterHttpResult.getData();
                        int isShow = guangxiMonster.getIsshow();
                        if (isShow == 1) {
                            if (path == 1) {
                                MonsterUtil.firstPath(imageView, monsterType, GuangxiMonsterHttpResult.getData().getAuth());
                            } else {
                                MonsterUtil.secondPath(imageView, monsterType, GuangxiMonsterHttpResult.getData().getAuth());
                            }
                        }

                    }

                    @Override
                    public void _onError(Throwable e, String msg) {

                    }
                });
    }


    /**
     * 具体展示类型
     *
     * @param monsterType 怪物灯类型
     * @return 灯种类
     */
    private static int getMonsterResource(int monsterType) {
        // Types outside 1 to 15 fall back to the launcher icon.
        int monsterResource = R.mipmap.ic_launcher;
        // Types 10 to 15 reuse the images of 1 to 6 (type minus 9), so 12 shows ic_monster_3.
        // Types 7, 8 and 9 each have their own image.
        switch (monsterType) {
            case 1:
            case 10:
                monsterResource = R.mipmap.ic_monster_1;
                break;
            case 2:
            case 11:
                monsterResource = R.mipmap.ic_monster_2;
                break;
            case 3:
            case 12:
                monsterResource = R.mipmap.ic_monster_3;
                break;
            case 4:
            case 13:
                monsterResource = R.mipmap.ic_monster_4;
                break;
            case 5:
            case 14:
                monsterResource = R.mipmap.ic_monster_5;
                break;
            case 6:
            case 15:
                monsterResource = R.mipmap.ic_monster_6;
                break;
            case 7:
                monsterResource = R.mipmap.ic_monster_7;
                break;
            case 8:
                monsterResource = R.mipmap.ic_monster_8;
                break;
            case 9:
                monsterResource = R.mipmap.ic_monster_9;
                break;
        }
        return monsterResource;
    }

    /**
     * 通知服务器捕捉到了怪物灯, 成功后弹出提示框
     *
     * @param monsterType 怪物灯类型
     */
    private static void catchMonster(final Context context, int monsterType, final String auth) {
        // The type is sent as a decimal string together with the auth token from the
        // show-condition response. Errors are swallowed by the empty _onError.
        BaseApiClient.getInstance().create(ApiService.class)
                .catchGuangxiMonster(monsterType + "", auth)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void _onNext(HttpResult httpResult) {
                        // Only a response with code 200 shows the success dialog.
                        if (httpResult.getCode() != 200) return;
                        // The dialog is built only after a successful response, on the given
                        // context, so that context must be able to host a window, such as the
                        // Activity.
                        final Dialog mGxDialog = new Dialog(context, R.style.dialog_notitle3);
                        View mGXView = LayoutInflater.from(context).inflate(R.layout.basic_layout_monster_catch_success, null);
                        mGXView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGxDialog.dismiss();
                            }
                        });
                        // Tapping anywhere on the content, the close icon or outside the dialog
                        // all dismiss it.
                        mGXView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGxDialog.dismiss();
                            }
                        });

                        mGxDialog.setCanceledOnTouchOutside(true);
                        mGxDialog.setContentView(mGXView);
                        mGxDialog.show();

                    }

                    @Override
                    public void _onError(Throwable e, String msg) {

                    }
                });
    }


    /**
     * 给怪物灯分类确定走哪条路线
     *
     * @param monsterType 怪物灯类型
     * @return 路线
     */
    private static int getMonsterAnimPath(int monsterType) {
        // Default path 2 covers even types and anything outside 1 to 15. For example, 11 gives 1,
        // while 10, 0 and 16 give 2.
        int path = 2;
        if (monsterType == 1 || monsterType == 3 || monsterType == 5 || monsterType == 7
                || monsterType == 9 || monsterType == 11 || monsterType == 13 || monsterType == 15) {
            path = 1;
        }
        return path;
    }
}
