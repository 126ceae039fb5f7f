/*
 * Lists a unit's writing words and reading words and runs the user through them one at a time in
 * WordDictationActivity. init reads the intent extras, loadData asks the presenter for words by
 * seid and renew, and setData fills two grids. Each word's result comes back in onActivityResult
 * with result code 10040. The activity records isright on that word and opens the next word: first
 * all writing words, then the reading words. The "bighomework" source hides the reading section
 * and ends after one result.
 */
package com.belvitro.syncexplan.wordlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.Word;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.wordlist.worddictation.WordDictationActivity;

import java.io.Serializable;
import java.util.List;

@Route(path = "/wordlist/wordlist")
public class WordListActivity extends BaseActivity<LinearLayout, Word, WordListView, WordListPresenter> implements WordListView {

    @BindView(R.id.words_ll_know)
    LinearLayout ll_know;
    //会写的单词
    @BindView(R.id.words_write)
    ScrollGridView wordsWrite;

    //----无会写单词提示---//
    @BindView(R.id.words_tipW)
    TextView wordsTipW;

    //会读的单词
    @BindView(R.id.words_know)
    ScrollGridView wordsKnow;

    //----无会读单词提示---//
    @BindView(R.id.words_tipK)
    TextView wordsTipK;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private List<Word.ReadBean> r_list;
    private List<Word.WriteBean> n_list;
    /**
     * from, seid, hwid, title and renew come from the starting intent; hwid is read only when from
     * is "bighomework". isright holds the last returned result.
     */
    private String seid, title, from, isright, hwid;
    /**
     * Passed to the presenter; a result with renew 1 makes the list reload instead of moving on.
     */
    private int renew = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);
    }

    @Override
    protected void init() {

        from = getIntent().getStringExtra("from");
        if ("bighomework".equals(from)){
            hwid = getIntent().getStringExtra("hwid");
        }
        seid = getIntent().getStringExtra("seid");
        title = getIntent().getStringExtra("title");
        renew = getIntent().getIntExtra("renew", 0);
        tvTitle.setText(title);
    }

    @NonNull
    @Override
    public WordListPresenter createPresenter() {
        return new WordListPresenter();
    }

    @Override
    public void setData(Word data) {
        r_list = data.getRead();
        n_list = data.getWrite();
        // A null writing list shows the "no words" hint in place of its grid; an empty, non-null
        // list still shows the grid.
        if (n_list == null) {
            wordsTipW.setVisibility(View.VISIBLE);
            wordsWrite.setVisibility(View.GONE);
        } else {
            wordsTipW.setVisibility(View.GONE);
            wordsWrite.setVisibility(View.VISIBLE);
            WriteAdapter writeAdapter = new WriteAdapter(this, n_list, from);
            wordsWrite.setAdapter(writeAdapter);
            wordsWrite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (n_list == null || n_list.size() <= 0) {
                        return;
                    }
                    // Tapping any writing word starts at the first writing word, whichever cell
                    // was tapped.
                    jumpWrite(n_list, 0);
                }
            });
        }
        // For "bighomework" the whole reading section is hidden, so only writing words are
        // practiced.
        if ("bighomework".equals(from)){
            ll_know.setVisibility(View.GONE);
        }else {
            ll_know.setVisibility(View.VISIBLE);
            if (r_list == null) {
                wordsTipK.setVisibility(View.VISIBLE);
                wordsKnow.setVisibility(View.GONE);
            } else {
                wordsTipK.setVisibility(View.GONE);
                wordsKnow.setVisibility(View.VISIBLE);
                KnowAdapter knowAdapter = new KnowAdapter(this, r_list);
                wordsKnow.setAdapter(knowAdapter);
                wordsKnow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (r_list == null || r_list.size() <= 0) {
                            return;
                        }
                        // Reading words start at the tapped position.
                        jumpRead(r_list, position);
                    }
                });
            }
        }

    }

    @Override
    public void loadData(boolean isRefresh) {
        presenter.getWords(isRefresh, seid, renew);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // Every way out of the list, the back button or the system back key, returns result code
        // 10041.
        setResult(10041);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 10040:
                String type = data.getStringExtra("type");
                String resultFrom = data.getStringExtra("from");
                isright = data.getStringExtra("isright");

                // A "bighomework" result ends the list at once with code 10062 and does not go on
                // to the next word.
                if ("bighomework".equals(resultFrom)){
                    setResult(10062);
                    finish();
                    break;
                }

                int position = data.getIntExtra("position", -1);
                renew = data.getIntExtra("renew", 0);

                // renew 1 reloads from the presenter, and the list of words is not walked any
                // further.
                if (1 == renew) {
                    loadData(true);
                } else {
                    if (position != -1) {
                        // The last writing word hands over to the first reading word. For example,
                        // with 3 writing words a type "1" result at position 2 goes to
                        // jumpRead(r_list, 0), while position 1 goes to jumpWrite(n_list, 2).
                        if ("1".equals(type) && n_list != null && n_list.size() > 0 && position == n_list.size() - 1
                                && r_list != null) {
                            // Only "1" or "0" is stored on the word; any other value leaves its
                            // earlier result in place.
                            if ("1".equals(isright)) {
                                n_list.get(position).setIsright("1");
                            } else if ("0".equals(isright)) {
                                n_list.get(position).setIsright("0");
                            }
                            jumpRead(r_list, 0);
                        } else {
                            if ("1".equals(type)) {
                                if ("1".equals(isright)) {
                                    n_list.get(position).setIsright("1");
                                } else if ("0".equals(isright)) {
                                    n_list.get(position).setIsright("0");
                                }
                                jumpWrite(n_list, position + 1);

                            } else if ("2".equals(type)) {
                                if ("1".equals(isright)) {
                                    r_list.get(position).setIsright("1");
                                } else if ("0".equals(isright)) {
                                    r_list.get(position).setIsright("0");
                                }
                                jumpRead(r_list, (position + 1));
                            }
                        }
                    } else {
                        // A result with no position (-1) reloads the list.
                        loadData(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 会写的单词
     */
    private void jumpWrite(List<Word.WriteBean> w_list, int position) {

        // Counts the words in both lists whose isright is non-empty, meaning already answered, and
        // sends that number with the total as progress.
        int count = 0;


        Intent intent = new Intent(WordListActivity.this, WordDictationActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("seid", seid);
        intent.putExtra("hwid", hwid);
        intent.putExtra("wordid", w_list.get(position).getR_id());
        intent.putExtra("word", w_list.get(position).getR_word());
        intent.putExtra("pinyin", w_list.get(position).getR_pronun());
        intent.putExtra("mp3url", w_list.get(position).getN_exvoice());
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        // isLastOne is set on the last writing word when there are no reading words, or when from
        // is "bighomework", because in those cases no reading words follow.
        if (((r_list == null || r_list.size() == 0) && w_list.size() - 1 == position)) {
            intent.putExtra("isLastOne", true);
        } else if ("bighomework".equals(from) && w_list.size() - 1 == position){
            intent.putExtra("isLastOne",true);
        }
        if (r_list != null && r_list.size() > 0) {
            for (int i = 0; i < r_list.size(); i++) {
                if (!StringUtils.isEmpty(r_list.get(i).getIsright())) {
                    count = count + 1;
                }
            }
        }
        if (n_list != null && n_list.size() > 0) {
            for (int i = 0; i < n_list.size(); i++) {
                if (!StringUtils.isEmpty(n_list.get(i).getIsright())) {
                    count = count + 1;
                }
            }
        }
        intent.putExtra("count", count);
        // allCount is the sum of both list sizes; if only one list exists, it is that list's size.
        if (r_list != null && n_list != null) {
            intent.putExtra("allCount", r_list.size() + n_list.size());
        } else if (r_list == null && n_list != null) {
            intent.putExtra("allCount", n_list.size());
        } else {
            intent.putExtra("allCount", r_list.size());
        }
        intent.putExtra("from",from);
        if ("bighomework".equals(from)){
            // Only "bighomework" passes the full writing list, cast to Serializable, to the
            // dictation screen.
            intent.putExtra("n_list", (Serializable) n_list);
        }
        overridePendingTransition(0, 0);
        // Request code 0 for every launch; results are told apart by result code and the returned
        // "type" and "position" extras.
        startActivityForResult(intent, 0);
    }

    /**
     * 会读的单词
     */
    private void jumpRead(List<Word.ReadBean> r_list, int position) {

        int count = 0;

        Intent intent = new Intent(WordListActivity.this, WordDictationActivity.class);
        // Type "2" marks a reading word, so onActivityResult writes the result back to r_list.
        intent.putExtra("type", "2");
        intent.putExtra("seid", seid);
        intent.putExtra("wordid", r_list.get(position).getR_id());
        intent.putExtra("word", r_list.get(position).getR_word());
        intent.putExtra("pinyin", r_list.get(position).getR_pronun());
        intent.putExtra("mp3url", r_list.get(position).getN_exvoice());
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        // The last reading word is always marked last, because no section comes after the reading
        // words.
        if (r_list.size() - 1 == position) {
            intent.putExtra("isLastOne", true);
        }
        if (this.r_list != null && this.r_list.size() > 0) {
            for (int i = 0; i < this.r_list.size(); i++) {
                if (!StringUtils.isEmpty(this.r_list.get(i).getIsright())) {
                    count = count + 1;
                }
            }
        }
        if (this.n_list != null && this.n_list.size() > 0) {
            for (int i = 0; i < n_list.size(); i++) {
                if (!StringUtils.isEmpty(n_list.get(i).getIsright())) {
                    count = count + 1;
                }
            }
        }
        intent.putExtra("count", count);
        if (this.r_list != null && n_list != null) {
            intent.putExtra("allCount", this.r_list.size() + n_list.size());
        } else if (this.r_list == null && n_list != null) {
            intent.putExtra("allCount", n_list.size());
        } else {
            intent.putExtra("allCount", this.r_list.size());
        }
        overridePendingTransition(0, 0);
        startActivityForResult(intent, 0);
    }

}
