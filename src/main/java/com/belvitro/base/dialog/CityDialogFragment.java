/*
 * Lets the user pick a province, then a city, then a county from three lists filled by server
 * requests, and hands back the resulting MailAddress. newInstance puts the starting address in the
 * arguments. onCreateDialog builds the window, binds the views and calls init, which wires the
 * list clicks, shows any saved names and requests the provinces. Each click writes its choice into
 * the shared mAddress and requests the next level using the chosen id. setData files each reply
 * under its level. A county click posts a CityEvent, notifies the optional listener and closes the
 * dialog.
 */
package com.belvitro.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.R;
import com.belvitro.base.R2;
import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.entity.City;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.entity.SelectType;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.utils.StringUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityDialogFragment extends DialogFragment {
    public static final String TAG = CityDialogFragment.class.getSimpleName();
    @BindView(R2.id.tv_province)
    TextView tvProvince;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_county)
    TextView tvCounty;
    @BindView(R2.id.recyclerview_province)
    RecyclerView recyclerviewProvince;
    @BindView(R2.id.recyclerview_city)
    RecyclerView recyclerviewCity;
    @BindView(R2.id.recyclerview_county)
    RecyclerView recyclerviewCounty;
    @BindView(R2.id.tv_concel)
    TextView tvConcel;
    /**
     * These lists are shared with their adapters. setData clears and refills them in place, so an
     * adapter created once shows new items after notifyDataSetChanged.
     */
    private List<SelectType> mProvinceList, mCityList, mCountyList;
    private CityAdapter mProvinceAdapter, mCityAdapter, mCountyAdapter;
    /**
     * The address being built. Each click overwrites only the fields for its own level, so
     * choosing a new province leaves the earlier city and county values in place.
     */
    private MailAddress mAddress;
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        int[] s = ScreenUtils.getScreenSize(getContext(), true);// s[0] = width,
        // s[1] = height;
        WindowManager.LayoutParams lp = window.getAttributes();
        // Half the screen height, e.g. 960 on a 1920-pixel-tall screen. Set in onResume, it
        // replaces the WRAP_CONTENT height from onCreateDialog, while the width keeps its
        // MATCH_PARENT value.
        lp.height = s[1] / 2;// 设置高度
        window.setLayout(lp.width, lp.height);//宽度，高度
        window.setGravity(Gravity.CENTER);
    }

    /**
     * The address travels as a Serializable argument under the key "address", which init reads
     * back.
     */
    public static CityDialogFragment newInstance(MailAddress address) {
        CityDialogFragment fragment = new CityDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("address", address);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_city_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ScreenUtils.getScreenSize(getActivity(), true)[1];
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // Binding must come before init, which uses the bound lists and labels at once. The dialog
        // is the view source because it holds the inflated layout.
        ButterKnife.bind(this, dialog);

        init();
        return dialog;
    }
    /**
     * Listeners are attached before any list has data, but clicks can only arrive once setData has
     * given a RecyclerView an adapter. Saved names fill the labels only where they are non-empty.
     * loadData(null, 0) asks for the top level, which has no parent id.
     */
    public void  init() {
        recyclerviewProvince.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewCounty.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A province click records the name and id in mAddress and the label. It replaces the list
        // slot with an item carrying its own position, highlights that row, and requests the
        // province's cities as level 1.
        recyclerviewProvince.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                SelectType select = (SelectType) adapter.getData().get(position);
                mAddress.setTc_provinces(select.getName());
                mAddress.setTc_provinces_id(select.getRealValue());
                tvProvince.setText(select.getName());
                mProvinceList.set(position, new SelectType(select.getName(),select.getRealValue(), position));
                mProvinceAdapter.setSelectedPosition(position);
                loadData(select.getRealValue(), 1);
            }
        });
        // Mirrors the province step one level down: the chosen city's id is used to request
        // counties as level 2.
        recyclerviewCity.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                SelectType select = (SelectType) adapter.getData().get(position);
                mAddress.setTc_city(select.getName());
                mAddress.setTc_city_id(select.getRealValue());
                mCityList.set(position, new SelectType(select.getName(), select.getRealValue(),position));
                tvCity.setText(select.getName());
                mCityAdapter.setSelectedPosition(position);
                loadData(select.getRealValue(), 2);
            }
        });
        // County is the last level. The address is posted as a CityEvent on the default EventBus,
        // then passed to mOnClickListener if one is set, and the dialog closes.
        recyclerviewCounty.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                SelectType select = (SelectType) adapter.getData().get(position);

                mAddress.setTc_county(select.getName());
                mAddress.setTc_county_id(select.getRealValue());
                tvCounty.setText(select.getName());
                mCountyAdapter.setSelectedPosition(position);
                EventBus.getDefault().post(new CityEvent(mAddress));
                if (mOnClickListener != null) {
                        mOnClickListener.onAddress(mAddress);
                }
                dismiss();

            }
        });
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mCountyList = new ArrayList<>();
        // When the arguments hold no address, a blank MailAddress is created so the click handlers
        // have an object to write into.
        if (getArguments()!=null){
            mAddress = (MailAddress) getArguments().getSerializable("address");
            if (mAddress!=null){
                if (!StringUtils.isEmpty(mAddress.getTc_provinces())){
                    tvProvince.setText(mAddress.getTc_provinces());
                }
                if (!StringUtils.isEmpty(mAddress.getTc_city())){
                    tvCity.setText(mAddress.getTc_city());

                }
                if (!StringUtils.isEmpty(mAddress.getTc_county())){
                    tvCounty.setText(mAddress.getTc_county());
                }
            }else {
                mAddress = new MailAddress();
            }

        }
        loadData(null, 0);

    }
    /**
     * Requests the children of the given parent id through ApiService.getCities, with null for the
     * top level. Each subscriber captures its own requestLevel, so a reply always lands in the
     * list that asked for it, whatever order replies come back in. _onError is empty, so a failed
     * request leaves the lists as they were.
     */
    private void loadData(String level, final int requestLevel) {
        RxSubscriber<List<City>> subscriber = new RxSubscriber<List<City>>() {
            @Override
            public void _onNext(List<City> t) {
                setData(t, requestLevel);

            }

            @Override
            public void _onError(Throwable e, String message) {
            }

        };
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .getCities(level)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }
    /**
     * Optional receiver for the finished address. It is called from the county click, after the
     * EventBus post.
     */
    public interface  OnClickListener{
        void onAddress(MailAddress address);
    }
    private OnClickListener mOnClickListener = null;

    public void setOnClickListener(CityDialogFragment.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Rebuilds the list for the answering level from each City's name and id. Every item starts at
     * -1 so no row is highlighted, and the level's adapter is created on first use.
     */
    private void setData(List<City> t, int requestLevel) {
        switch (requestLevel) {
            case 0:
                mProvinceList.clear();
                mCityList.clear();
                mCountyList.clear();
                for (int i = 0; i < t.size(); i++) {
                    City city=t.get(i);
                    mProvinceList.add(new SelectType(city.getA_name(), city.getA_id(),-1));
                }
                if (mProvinceAdapter != null) {
                    mProvinceAdapter.notifyDataSetChanged();
                } else {
                    mProvinceAdapter = new CityAdapter(getContext(), mProvinceList);
                    recyclerviewProvince.setAdapter(mProvinceAdapter);
                }

                break;
            case 1:
                // A new province empties both lower lists. The county adapter is refreshed at once
                // so stale counties disappear, and the city list is refreshed after refilling
                // below.
                mCityList.clear();
                mCountyList.clear();
                if (mCountyAdapter != null) {
                    mCountyAdapter.notifyDataSetChanged();
                }
                for (int i = 0; i < t.size(); i++) {
                    City city=t.get(i);
                    mCityList.add(new SelectType(city.getA_name(), city.getA_id(),-1));
                }
                if (mCityAdapter != null) {
                    mCityAdapter.notifyDataSetChanged();
                } else {
                    mCityAdapter = new CityAdapter(getContext(), mCityList);
                    recyclerviewCity.setAdapter(mCityAdapter);
                }
                break;
            case 2:
                mCountyList.clear();
                for (int i = 0; i < t.size(); i++) {
                    City city=t.get(i);
                    mCountyList.add(new SelectType(city.getA_name(), city.getA_id(),-1));
                }
                if (mCountyAdapter != null) {
                    mCountyAdapter.notifyDataSetChanged();
                } else {
                    mCountyAdapter = new CityAdapter(getContext(), mCountyList);
                    recyclerviewCounty.setAdapter(mCountyAdapter);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Closes without posting an event or calling the listener, so choices already written into
     * mAddress are not reported.
     */
    @OnClick(R2.id.tv_concel)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_concel) {
            dismiss();
        }
    }
}
