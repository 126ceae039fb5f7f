/*
 * Shows the unit and section directory as a popup list placed relative to an anchor view. The
 * constructor inflates the panel layout and forwards group and child clicks straight to the
 * registered OnDirectoryClickListener. setDatas then builds a DirectoryAdapter, marks the section
 * whose name equals the current one, and expands its group. showAsPullUp moves the popup up from
 * the anchor by a distance that grows with the number of units.
 */
package com.belvitro.ccplayer.play.directory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.belvitro.base.entity.Unitlist;
import com.belvitro.ccplayer.R;

import java.util.ArrayList;

public class DirectoryPanel extends PopupWindow{
    private static final String TAG = "DirectoryPanel";
    private View mRoot = null;
    private ExpandableListView mDeflist = null;
    private OnDirectoryClickListener mListener = null;
    /**
     * Number of units from setDatas. It multiplies the pull-up offset and stays 1 until data
     * arrives.
     */
    private int mDirectoryCount = 1;
    private int mDirectoryWidth = -1;
    /**
     * Width and height are set in init. The height only feeds the pull-up offset, since the popup
     * itself is sized MATCH_PARENT.
     */
    private int mDirectoryHeight = -1;
    private String mCurrentDirectory = null;
    private Context mContext = null;
    private DirectoryAdapter mAdapter = null;
    private ArrayList<Unitlist.UnitListBean> directorList;

    public void showAsPullUp(View view){
        // For example, with 3 units the popup's top-left is placed 640 * 3 = 1920 pixels above the
        // anchor's top-left.
        showAsPullUp(view, 0, -mDirectoryHeight * mDirectoryCount);
    }

    private void showAsPullUp(View anchor, int xOff, int yOff) {
        Log.d(TAG, "showAsPullUp,xoff=" + xOff + ",yoff=" + yOff + "/anchor:"
                + anchor);
        int[] xy = { 0, 0 };
        int[] location = { 0, 0 };
        // The offsets are added to the anchor's on-screen position and passed with NO_GRAVITY, so
        // they act as absolute screen coordinates.
        anchor.getLocationOnScreen(xy);
        location[0] = xy[0] + xOff;
        location[1] = xy[1] + yOff;
        super.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public void setDatas(ArrayList<Unitlist.UnitListBean> allDirectorys,String CurrentDirectory){
        // Null input leaves the previous list, current name and adapter unchanged.
        if(allDirectorys == null || CurrentDirectory == null){
            Log.d(TAG, "allDirectorys or CurrentDirectory is invailid");
            return ;
        }
        directorList = allDirectorys;
        mCurrentDirectory = CurrentDirectory;
        mDirectoryCount = allDirectorys.size();
        mAdapter = new DirectoryAdapter(mContext,allDirectorys);
        // Stays 0 if no section name matches, so the first group is expanded in that case.
        int groupPosition = 0;
        for (int i=0;i<allDirectorys.size();i++){
            for (int j=0;j<allDirectorys.get(i).getSections().size();j++){
                if (mCurrentDirectory.equals(allDirectorys.get(i).getSections().get(j).getSe_name())){
                    groupPosition = i;
                    mAdapter.setSelect(i,j);
                    // The break leaves only the inner loop. A later group with the same section
                    // name therefore takes over both the selection and the expanded group.
                    break;
                }
            }
        }
        // This relies on init having created mDeflist, which the constructor guarantees.
        mDeflist.setAdapter(mAdapter);
        mDeflist.expandGroup(groupPosition);
    }

    private void init() {
        mDirectoryWidth = 500;
        mDirectoryHeight = 640;

        setWidth(mDirectoryWidth);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRoot = inflater.inflate(R.layout.ccplayer_directory_panel, null);
        mDeflist = (ExpandableListView)mRoot.findViewById(R.id.directory_list);

        this.mDeflist.setItemsCanFocus(false);
        mDeflist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Forwards with no null check, so a listener must be registered through
                // registOnClickListener before the user taps.
                return mListener.onGroupClick(parent,v,groupPosition,id);
            }
        });
        mDeflist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return mListener.onChildClick(parent,v,groupPosition,childPosition,id);
            }
        });

        setContentView(mRoot);
        setFocusable(true);
        // Sets a background drawable that holds no bitmap.
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

    }

    /**
     * 构造函数
     */
    public DirectoryPanel(Context context) {
        // Rejects a null context up front, because init needs it to inflate the layout and read
        // resources.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        mContext = context;
        init();
    }

    public interface OnDirectoryClickListener {
        boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                             int childPosition, long id);
        boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                             long id);
    }

    public void registOnClickListener(OnDirectoryClickListener listener) {
        mListener = listener;
    }
}
