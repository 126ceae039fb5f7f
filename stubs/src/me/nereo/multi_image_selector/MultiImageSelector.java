// Stand-in for a fork of multi-image-selector (me.nereo.multi_image_selector), not served: starts the
// picker (MultiImageSelectorActivity) for a result; the picked images come back as ArrayList<Result>
// in the "select_result" extra.
package me.nereo.multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private boolean mShowCamera = true;
    private int mMaxCount = 9;
    private ArrayList<Result> mOriginData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    /** Several images may be picked (the picker's only mode here). */
    public MultiImageSelector multi() {
        return this;
    }

    /** The images picked before, shown as already selected. */
    public MultiImageSelector origin(ArrayList<Result> images) {
        mOriginData = images;
        return this;
    }

    /** Opens the picker; returns false (and opens nothing) without permission to read storage. */
    public boolean start(Activity activity, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "无读取图片权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(EXTRA_SELECT_COUNT, mMaxCount);
        if (mOriginData != null) {
            intent.putExtra(EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
