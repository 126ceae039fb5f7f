/*
 * Shows a grid of numbered cells and lets the user pick cells one by one or all at once with a
 * select-all checkbox. On confirm it reports the chosen zero-based positions and the checkbox
 * state to the listener. The adapter writes each cell's state into `map` as the cell is bound.
 * Cell clicks and select-all clicks update `map`, the cell highlights and the checkbox, and the
 * two boolean flags stop those updates from setting each other off in a loop. The four-argument
 * constructor is the only one that sets the title, cell count and context that onCreate and the
 * adapter read.
 */
package com.belvitro.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//选择题号的dialog
public class CleanDialog extends Dialog {

    private TextView tv_title;
    private ScrollGridView gv_question_num;
    private CleanAdapter adapter;
    private CheckBox checkbox_all;
    private TextView tv_dismiss;
    private TextView tv_confirm;
    /**
     * The select-all state as last set by this dialog's own click handlers, kept apart from the
     * CheckBox; the next select-all click flips it.
     */
    private boolean isChecked = false;
    /**
     * True after a select-all click and false after any cell click; onCheckedChanged bulk-updates
     * cells only while it is true.
     */
    private boolean isCheckSel = false;
    /**
     * Maps a zero-based cell position to 1 (selected) or 0 (not selected); it only holds entries
     * for cells that getView has bound.
     */
    private Map<Integer, Integer> map;

    private int count;
    private String title;
    private OnCommintListener onCommintListener;
    private Context context;

    public CleanDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Stores the title, cell count and context that onCreate, getCount and getView use.
     */
    public CleanDialog(@NonNull Context context, @StyleRes int themeResId, String title, int count) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.count = count;
    }

    public CleanDialog.OnCommintListener getOnCommintListener() {
        return onCommintListener;
    }

    public void setOnCommintListener(CleanDialog.OnCommintListener onCommintListener) {
        this.onCommintListener = onCommintListener;
    }

    public interface OnCommintListener {
        /**
         * `datas` holds zero-based positions in ascending order; `isAllClean` is the select-all
         * checkbox state at the moment of confirmation.
         */
        void onCommint(List<Integer> datas, boolean isAllClean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clean);
        tv_title = (TextView) findViewById(R.id.tv_title);
        gv_question_num = (ScrollGridView) findViewById(R.id.gv_question_num);
        checkbox_all = (CheckBox) findViewById(R.id.checkbox_all);
        tv_dismiss = (TextView) findViewById(R.id.tv_dismiss);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // A fresh map on each onCreate; the adapter fills it when the grid binds its cells.
        map = new TreeMap<>();

        tv_title.setText(title);
        adapter = new CleanAdapter();
        gv_question_num.setAdapter(adapter);

        //全选状态改变时
        checkbox_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Cell clicks set isCheckSel to false before calling setChecked, so a checkbox
                // change caused by a cell click does not rewrite every cell.
                if (isCheckSel) {
                    adapter.setAll(isChecked);
                }
            }
        });

        //手动点击全选时
        checkbox_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking clears the cells here, whether or not onCheckedChanged above already
                // did so because isCheckSel was still true from an earlier select-all click.
                if (isChecked) {
                    isChecked = false;
                    checkbox_all.setChecked(isChecked);
                    adapter.setAll(isChecked);
                } else {
                    isChecked = true;
                    checkbox_all.setChecked(isChecked);
                    adapter.setAll(isChecked);
                }
                // Set only after the explicit setAll above, so a setChecked call inside this
                // handler on the first click does not apply the bulk update twice.
                isCheckSel = true;
            }
        });

        //取消按钮被点击了
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确定按钮被点击了
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no entry is 1, either because nothing was picked or because no cell was
                // bound, the user gets a toast and the dialog stays open.
                if (!map.containsValue(1)) {
                    ToastUtil.show("请先选择题");
                } else {
                    if (onCommintListener != null) {
                        List<Integer> list = new ArrayList<Integer>();
                        // Walks keys 0 to size-1 and keeps those whose value is 1; for example,
                        // {0:1, 1:0, 2:1} gives [0, 2].
                        for (int i = 0; i < map.size(); i++) {
                            if (map.get(i) == 1) {
                                list.add(i);
                            }
                        }
                        onCommintListener.onCommint(list, checkbox_all.isChecked());
                        dismiss();
                    } else {
                        dismiss();
                    }
                }
            }
        });

    }

    public class CleanAdapter extends BaseAdapter {
        /**
         * The bulk state that getView applies; each bind overwrites that cell's map entry and
         * highlight with it.
         */
        private boolean isCheck = false;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses a recycled cell view and its cached button when the grid offers one.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cleandialog_list, null);
                holder.btn_num = (Button) convertView.findViewById(R.id.btn_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The label is 1-based, while map keys and reported positions are 0-based.
            holder.btn_num.setText((position + 1) + "");
            // setAll depends on this: notifyDataSetChanged rebinds the cells, so each map entry
            // becomes 1 or 0 to match isCheck.
            if (isCheck) {
                //不管选中或者选不中都加入map集合
                map.put(position, 1);
                holder.btn_num.setSelected(true);
            } else {
                map.put(position, 0);
                holder.btn_num.setSelected(false);
            }
            holder.btn_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears both flags so the setChecked calls below only move the checkbox and
                    // do not trigger a bulk update through onCheckedChanged.
                    isChecked = false;
                    isCheckSel = false;
                    if (v.isSelected()) {
                        map.put(position, 0);
                        v.setSelected(false);
                        checkbox_all.setChecked(false);
                    } else {
                        map.put(position, 1);
                        v.setSelected(true);
                        // No 0 left means every bound cell is selected; with 3 cells, {0:1, 1:1,
                        // 2:1} ticks select-all and sets isChecked so the next select-all click
                        // clears everything.
                        boolean containsValue = map.containsValue(0);
                        if (!containsValue) {
                            checkbox_all.setChecked(true);
                            isChecked = true;
                        } else {
                            checkbox_all.setChecked(false);
                        }
                    }
                }
            });

            return convertView;
        }


        /**
         * Stores the bulk state and rebinds all cells so getView rewrites every map entry and
         * highlight.
         */
        public void setAll(boolean isCheck) {
            this.isCheck = isCheck;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a cell's number button on its view's tag so recycled views skip findViewById.
     */
    static class ViewHolder {
        private Button btn_num;
    }
}
