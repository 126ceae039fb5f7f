// Stand-in for a fork of multi-image-selector (me.nereo.multi_image_selector), not served: the picker
// screen. It lists the images of the media store (newest first) to tick, up to the maximum count, or
// takes a photo with the camera app; it finishes with the picked paths as ArrayList<Result> in the
// "select_result" extra.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the media store's images, newest first, as plain path text in a multiple-choice list. This
 * differs from multi-image-selector, whose picker shows a grid of thumbnails that can be grouped
 * by folder.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final int REQUEST_CAMERA = 100;

    private int mMaxCount;
    private ListView mListView;
    private Button mSubmit;
    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (intent.getBooleanExtra(MultiImageSelector.EXTRA_SHOW_CAMERA, true)) {
            Button camera = new Button(this);
            camera.setText("拍摄照片");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MultiImageSelectorActivity.this, "没有系统相机", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            bar.addView(camera);
        }
        mSubmit = new Button(this);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Result> results = new ArrayList<>();
                SparseBooleanArray checked = mListView.getCheckedItemPositions();
                for (int i = 0; i < mPaths.size(); i++) {
                    if (checked.get(i)) {
                        results.add(new Result(mPaths.get(i)));
                    }
                }
                finishWith(results);
            }
        });
        bar.addView(mSubmit);
        root.addView(bar);
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListView.isItemChecked(position) && mListView.getCheckedItemCount() > mMaxCount) {
                    mListView.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelectorActivity.this, "已经达到最高选择数量", Toast.LENGTH_SHORT).show();
                }
                updateSubmit();
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateSubmit();
        loadImages();
    }

    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path != null && new File(path).exists()) {
                            paths.add(path);
                        }
                    }
                    cursor.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImages(paths);
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private void showImages(List<String> paths) {
        mPaths.clear();
        mPaths.addAll(paths);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        ArrayList<Result> origin = (ArrayList<Result>) getIntent()
                .getSerializableExtra(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            for (Result result : origin) {
                int index = mPaths.indexOf(result.path);
                if (index >= 0 && mListView.getCheckedItemCount() < mMaxCount) {
                    mListView.setItemChecked(index, true);
                }
            }
        }
        updateSubmit();
    }

    private void updateSubmit() {
        mSubmit.setText("完成(" + mListView.getCheckedItemCount() + "/" + mMaxCount + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null
                || !(data.getParcelableExtra("data") instanceof Bitmap)) {
            return;
        }
        // The camera is started without an output file, so the camera app returns only a small
        // thumbnail bitmap in the "data" extra, and this picker saves that thumbnail. The
        // library's picker instead has the camera write the full-size photo to a file it supplies.
        Bitmap photo = data.getParcelableExtra("data");
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "multi_image_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Result> results = new ArrayList<>();
        results.add(new Result(file.getAbsolutePath()));
        finishWith(results);
    }

    private void finishWith(ArrayList<Result> results) {
        Intent data = new Intent();
        data.putExtra(MultiImageSelector.EXTRA_RESULT, results);
        setResult(RESULT_OK, data);
        finish();
    }
}
