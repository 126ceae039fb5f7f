/*
 * On creation, reads the current system brightness (125 if the setting is missing) into a slider
 * from 0 to 255. Each user drag switches the system to manual brightness, writes the value and
 * sets the activity window's own brightness as a fraction, so the change shows at once. Progress
 * set from code writes nothing, and the close label only dismisses.
 */
package com.belvitro.chinesestudy.my.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.belvitro.chinesestudy.R;

/**
 * 护眼模式: sets the system screen brightness (0 to 255) with a slider. The caller has checked that
 * the app may write system settings.
 */
public class BrightnessDialog extends Dialog {

    /**
     * Supplies the content resolver for the settings and the window whose brightness is changed.
     */
    private final Activity activity;

    public BrightnessDialog(@NonNull Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_brightness);
        SeekBar seekBar = (SeekBar) findViewById(R.id.dialog_brightness_sb);
        seekBar.setMax(255);
        // The default 125 applies only when the setting is missing. The value is read once, so
        // changes made elsewhere while the dialog is open are not shown.
        seekBar.setProgress(Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write settings, so the progress set when the dialog opens never
                // writes.
                if (fromUser) {
                    setBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.dialog_brightness_tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setBrightness(int brightness) {
        // Manual mode, or the automatic mode would override the value at once.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Written system-wide, so the value stays after the dialog and the app close.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window brightness runs from 0.0 to 1.0: 255 gives 1.0, 128 gives about 0.502 and 0 gives
        // 0.0.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
