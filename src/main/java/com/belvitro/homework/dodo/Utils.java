/*
 * Static helpers that share state through class fields: a tap-rate check and a sound pool;
 * initSoundPool must run before play, because play reads the Context, the pool and the map it sets
 * up.
 */
package com.belvitro.homework.dodo;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belvitro.homework.R;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    private static Context context;

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 2000;//两次点击间隔不能少于2000ms

    public static SoundPool sp;
    public static Map<Integer, Integer> suondMap;

    /**
     * Returns true when this call comes under 2000 ms after the previous one, and records every
     * call, even a rejected one; the first call sees lastClickTime 0 and returns false, while taps
     * every 1500 ms keep returning true.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }

        lastClickTime = currentClickTime;
        return flag;
    }

    public static void initSoundPool(Context context1){
        context = context1;
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);//第一个参数为同时播放数据
        suondMap = new HashMap<>();
        suondMap.put(1, sp.load(context, R.raw.cuowu, 1));//错误提示音
        suondMap.put(2, sp.load(context, R.raw.zhengque1, 1));//正确提示音
        suondMap.put(3, sp.load(context, R.raw.zhengque2, 1));//正确提示音
        suondMap.put(4, sp.load(context, R.raw.zhengque3, 1));//正确提示音
    }

    /**
     * suondMap.get unboxes to int, so a sound key other than 1 to 4 throws NullPointerException;
     * both volumes, the priority and the rate are all 1.
     */
    public static void play(int sound, int number) {//第一个参数为声音ID，第二个参数为是否循环，0为不循环，-1为循环
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        sp.play(
                suondMap.get(sound),
                1,
                1,
                1,
                number,
                1
        );
    }
}
