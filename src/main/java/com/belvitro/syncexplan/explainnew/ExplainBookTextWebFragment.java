/*
 * Renders a section's text as HTML in a WebView inside a fragment, and lets the page open videos
 * and toggle audio through a JavaScript bridge named tbktapp. newInstance stores se_id, initEvent
 * reads it back, and loadData passes it to BookTextPresenter.getWeb; setData then configures the
 * WebView and loads the S_permean HTML. One MediaPlayer is shared by appmp3url, onPause, stopPlay
 * and onDestroyView, with tempUrl and hasLoad tracking which source it holds and whether that
 * source is ready. Touches on the page reach an optional OnClickListener as onMove on press and
 * onStop on release.
 */
package com.belvitro.syncexplan.explainnew;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.explain.classroom.booktext.BookText;
import com.belvitro.syncexplan.explain.classroom.booktext.BookTextPresenter;
import com.belvitro.syncexplan.explain.classroom.booktext.BookTextView;

import rx.Observable;
import rx.functions.Action1;

public class ExplainBookTextWebFragment extends BaseFragment<RelativeLayout, BookText,
        BookTextView, BookTextPresenter> implements BookTextView {

    @BindView(2131493205)
    WebView webView;
    /**
     * URL most recently handed to the player; appmp3url compares against it to tell a repeat tap
     * on the same audio from a new link.
     */
    private String tempUrl;
    /**
     * Null until the first appmp3url call, and null again after a setup failure or onDestroyView;
     * otherwise it is the one player used for every audio link on the page.
     */
    MediaPlayer player;
    private String se_id;
    /**
     * True only once the current source has finished preparing; it goes back to false when a new
     * URL is loaded, so a tap made before preparation ends cannot call start.
     */
    private boolean hasLoad = false;

    public static ExplainBookTextWebFragment newInstance(String se_id) {
        Bundle args = new Bundle();
        args.putString("se_id", se_id);
        ExplainBookTextWebFragment fragment = new ExplainBookTextWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_explain_web_booktext;
    }

    @Override
    protected void initEvent() {
        // Reads back the id stored by newInstance; loadData depends on it being set here.
        se_id = getArguments().getString("se_id");
    }

    @Override
    public BookTextPresenter createPresenter() {
        return new BookTextPresenter();
    }

    @Override
    public void setData(BookText data) {

        // Settings, the bridge and the touch listener are applied each time data arrives, before
        // the HTML loads.
        initWebView();


        // The section's S_permean text is loaded as the whole page, as UTF-8 HTML.
        webView.loadDataWithBaseURL("", data.getS_permean(), "text/html", "UTF-8", "");


    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        webView.reload();
        webView.removeAllViews();
        //销毁webView
        webView.destroy();

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getWeb(se_id);
    }

    /**
     * JavaScript is on so page script can call appvideo and appmp3url through tbktapp. Zoom is off
     * and the zoom buttons are hidden, using ZoomButtonsController below API 11, where
     * setDisplayZoomControls does not exist.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT < 11) {
            ZoomButtonsController zbc = new ZoomButtonsController(webView);
            zbc.getZoomControls().setVisibility(View.GONE);
        } else {
            webSettings.setDisplayZoomControls(false);
        }
        webView.addJavascriptInterface(this,"tbktapp");
        //Touch
        webView.setOnTouchListener(new View.OnTouchListener() {
                // Returns false after notifying, so the WebView still gets the event and scrolls
                // or follows clicks as usual; only ACTION_DOWN and ACTION_UP are passed on, and
                // other actions notify nothing.
                @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case  MotionEvent.ACTION_DOWN:
                        if(mOnClickListener != null) {
                            mOnClickListener.onMove();
                        }
                        break;
                    case  MotionEvent.ACTION_UP:
                        if(mOnClickListener != null) {
                            mOnClickListener.onStop();
                        }
                        break;
                }
                        return false;
            }
            });
    }

    /**
     * Null by default, so touches are reported only after a host calls setOnClickListener.
     */
    private OnClickListener mOnClickListener = null;
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onMove();
        void onStop();
    }


    /**
     * Called from page script on the bridge thread. The route is opened inside a subscription
     * whose threading comes from RxSchedulers.applySchedulers, and the fragment's class name goes
     * along as class_type next to the video id and name.
     */
    @JavascriptInterface
    public void appvideo(final String vid, final String name) {

        Observable.just("").compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        ARouter.getInstance()
                                .build("/play/playvideo")
                                .withString("vid", vid)
                                .withString("class_type", ExplainBookTextWebFragment.this.getClass().getName())
                                .withString("name", name)
                                .navigation();
                    }
                });

    }
    /**
     * Toggles audio for a link. The first call creates and prepares the player, a call with a
     * different URL swaps the source, and a call with the same URL pauses or resumes. For example,
     * tapping A prepares and plays A, tapping A again pauses it, a third tap resumes it, and
     * tapping B resets the player and plays B once it is prepared.
     */
    @JavascriptInterface
    public void appmp3url(final String url){



        Observable.just("").compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(player == null){
                            try {
                                tempUrl = url;
                                player = new MediaPlayer();
                                player.setDataSource(url);
                                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // Playback starts only when preparation ends, and the source is
                                // marked as loaded at the same moment.
                                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                        hasLoad = true;
                                        mediaPlayer.start();
                                    }
                                });

                                // Returning false makes MediaPlayer go on to call the completion
                                // listener, which rewinds.
                                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                        return false;
                                    }
                                });

                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        // Rewinding on completion lets the next tap on the same
                                        // URL start again from the beginning through the hasLoad
                                        // branch.
                                        mediaPlayer.seekTo(0);
                                    }
                                });

                                // Preparation runs asynchronously; hasLoad stays false until
                                // onPrepared fires.
                                player.prepareAsync();

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A setup failure drops the player, so the next call starts over
                                // in the null branch.
                                if (player != null) {
                                    player.release();
                                    player = null;
                                }
                            }
                        }else {
                            if (!tempUrl.equals(url)) {
                                try {
                                    tempUrl = url;
                                    hasLoad = false;
                                    // reset returns the player to its idle state so a new data
                                    // source can be set on it.
                                    player.reset();
                                    player.setDataSource(url);
                                    player.prepareAsync();



                                } catch (Exception e) {
                                    e.printStackTrace();
                                    player.release();
                                    player = null;
                                }
                            } else {
                                if (player.isPlaying()) {
                                    player.pause();
                                } else {
                                    // A tap that comes while preparation is still pending does
                                    // nothing.
                                    if(hasLoad){
                                        player.start();
                                    }

                                }
                            }
                        }
                    }
                });


    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses audio but keeps the player and its position for a later tap on
        // the same link.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released along with the view; setting it to null makes the next appmp3url
        // call build a new one.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

    }

    /**
     * Lets a host pause audio from outside; does nothing if there is no player or it is not
     * playing.
     */
    public void stopPlay(){
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void setSuccessAddGold(SuccessAddGoldBean successAddGoldBean) {

    }
}
