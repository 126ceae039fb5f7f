/*
 * Runs a three-level region picker (province, then city, then county) in one list screen, then
 * hands off to SchoolActivity and passes the whole selection back to its caller. The field type
 * holds the current level. A click stores the chosen ID, increments type and calls loadData, which
 * asks the presenter for that level using the parent ID. The presenter returns the results through
 * setData, which builds the letter-grouped rows the adapter shows. Back decrements type and
 * reloads the previous level, or finishes the screen when type reaches zero.
 */
package com.belvitro.article.contribute.userinfo.regional;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.belvitro.article.R;
import com.belvitro.article.contribute.userinfo.school.SchoolActivity;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.Regional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/article/regist/regional/regional")
public class RegionalActivity extends BaseActivity<LinearLayout,List<Regional>,RegionalView,RegionalPresenter>implements RegionalView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.regional_listview)
    ListView listView;

    private RegionalAdapter adapter;
    private List<Regional>regionalList;
    /**
     * Display rows in adapter order; at levels 2 and 3 each row's position points back into
     * regionalList, because sorting changes the row order.
     */
    private List<LetterClassify>lists;
    //type用来表示，如果是1的话就是一级地区（省份），2表示二级地区（地市），3级表示三级地区（区县）
    private int type=1;
    //province_id用来存放省级地区的地区ID，city_id用来存放地市级地区的地区ID，county_id用来存放区县级地区的地区ID
    private String province_id="";
    private String city_id="";
    private String county_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_regional);
    }

    @Override
    protected void init() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Level 1 indexes regionalList directly: province rows keep the server order and
                // never get a position set, so the list position equals the data index.
                if(type==1){
                    province_id=regionalList.get(position).getA_id();
                    type++;
                    loadData(false);
                }else if(type==2){
                    // At levels 2 and 3 the clicked row's stored position is needed, because row 0
                    // of the sorted display may be, for example, data index 4.
                    city_id=regionalList.get(lists.get(position).getPosition()).getA_id();
                    type++;
                    loadData(false);
                }else if(type==3){
                    county_id=regionalList.get(lists.get(position).getPosition()).getA_id();
                    // At level 3, type is not incremented; the county ID goes to SchoolActivity as
                    // "s_did", and the school result comes back through onActivityResult.
                    Intent intent=new Intent(RegionalActivity.this, SchoolActivity.class);
                    intent.putExtra("s_did",county_id);
                    startActivityForResult(intent,0);
                }
            }
        });
    }

    @NonNull
    @Override
    public RegionalPresenter createPresenter() {
        return new RegionalPresenter(this);
    }

    /**
     * 根据地区列表生成按首字母分组的显示列表
     */
    @Override
    public void setData(List<Regional> regionals) {
        // Both lists are reused across levels and cleared first, so each load replaces the rows of
        // the previous level.
        if (regionalList==null){
            regionalList=new ArrayList<>();
        }
        regionalList.clear();
        if (lists==null){
            lists=new ArrayList<>();
        }
        lists.clear();
        regionalList.addAll(regionals);

        /**
         * 省级列表直接使用后台返回的首字母（a_firstword），不再排序和提取首字母
         */
        if(type==1){
            // Level 1 expects at least one province, since row 0 is read without a check and
            // always shows its letter.
            LetterClassify letterClassify=new LetterClassify();
            letterClassify.setA_name(regionalList.get(0).getA_name());
            letterClassify.setLetter(regionalList.get(0).getA_firstword());
            lists.add(letterClassify);
            for (int i = 0; i < regionalList.size()-1; i++) {
                    LetterClassify nextLetterClassify=new LetterClassify();
                    nextLetterClassify.setA_name(regionalList.get(i+1).getA_name());
                    // "0" is the marker the adapter reads to hide the header; for example, first
                    // letters A, A, B give rows "A", "0", "B".
                    if (regionalList.get(i+1).getA_firstword().equals(regionalList.get(i).getA_firstword())){
                        nextLetterClassify.setLetter("0");
                    }else {
                        nextLetterClassify.setLetter(regionalList.get(i+1).getA_firstword());
                    }
                    lists.add(nextLetterClassify);
            }
        }else {
            List<LetterClassify> list = new ArrayList<>();
            //识别每个城市的首字母
            for (int i = 0; i < regionalList.size(); i++) {
                LetterClassify letter = new LetterClassify();
                String firstLetter="";
                try {
                    // The first initial of the short pinyin is uppercased; if conversion throws,
                    // the letter stays "" and sorts ahead of every real letter.
                    firstLetter = PinyinHelper.getShortPinyin(regionalList.get(i).getA_name()).toUpperCase().substring(0, 1);
                }catch (Exception e){
                    e.printStackTrace();
                }
                letter.setLetter(firstLetter);
                letter.setA_name(regionalList.get(i).getA_name());
                letter.setPosition(i);
                list.add(letter);
            }
            //对所有城市按照首字母进行排序
            Collections.sort(list, new Comparator<LetterClassify>() {
                @Override
                public int compare(LetterClassify lhs, LetterClassify rhs) {
                    return lhs.getLetter().compareTo(rhs.getLetter());
                }
            });
            //第一个直接带首字母加入集合
            if (!list.isEmpty()) {
                LetterClassify letter = new LetterClassify();
                letter.setLetter(list.get(0).getLetter());
                letter.setPosition(list.get(0).getPosition());
                letter.setA_name(list.get(0).getA_name());
                lists.add(letter);
            }
            //排序之后只需要对比 上一个ABCD与下一个ABCD ,A不等于B 就将 B  加入到集合中
            for (int i = 0; i < list.size() - 1; i++) {
                LetterClassify nextLetter = new LetterClassify();
                if (!list.get(i).getLetter().equals(list.get(i + 1).getLetter())) {
                    nextLetter.setLetter(list.get(i + 1).getLetter());
                } else {
                    nextLetter.setLetter("0");
                }
                nextLetter.setPosition(list.get(i + 1).getPosition());
                nextLetter.setA_name(list.get(i + 1).getA_name());
                lists.add(nextLetter);
            }

        }

        // A new adapter is created on each load instead of notifying the existing one.
        adapter=new RegionalAdapter(this,lists);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The parent ID depends on the level: none at level 1, province_id at level 2 and city_id
        // at level 3. The level is sent as a string.
        if (type==2){
            tvTitle.setText("选择地市");
            presenter.getRegional(""+type,province_id);
        }else if (type==1){
            presenter.getRegional(""+type,"");
            tvTitle.setText("选择省份");
        }else {
            tvTitle.setText("选择区县");
            presenter.getRegional(""+type,city_id);
        }
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
    private void onBack(){
        // The title back button and the system back key share this path, so both step up one level
        // instead of leaving the screen.
        type--;
        if(type<=0){
            finish();
        }else {
            loadData(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10101 is handled, whatever the request code; any other result leaves
        // the picker at the county level.
        if (resultCode==10101){
            Intent intent=new Intent();
            intent.putExtra("province_id",province_id);
            intent.putExtra("city_id",city_id);
            intent.putExtra("county_id",county_id);
            intent.putExtra("school_id",data.getStringExtra("school_id"));
            intent.putExtra("school_name",data.getStringExtra("school_name"));
            // The caller gets code 10102 with the three region IDs stored on this screen and the
            // school ID and name taken from the school screen's result.
            setResult(10102,intent);
            finish();
        }
    }
}
