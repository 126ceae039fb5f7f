/*
 * Inflates the Q&A notice menu and gives each row id in ROWS a click listener. The listener opens
 * QuestionMessageListActivity with a "type" extra, which is derived from the row's position in the
 * array.
 */
package com.belvitro.chinesestudy.my.mymessage.questionmessage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.list.QuestionMessageListActivity;

/**
 * 答疑消息: one row per kind of Q&A notice (comments, likes, questions, answers, others), each
 * opening QuestionMessageListActivity with its type "1" to "5".
 */
public class QuestionMessageFragment extends Fragment {

    /**
     * The array order fixes the types: index 0 sends "1" and index 4 sends "5". Inserting or
     * reordering an id shifts the type of every row after it.
     */
    private static final int[] ROWS = {R.id.fragment_questionmessage_ll_comment, R.id.fragment_questionmessage_ll_like,
            R.id.fragment_questionmessage_ll_question, R.id.fragment_questionmessage_ll_answer, R.id.fragment_questionmessage_ll_other};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questionmessage, container, false);
        for (int i = 0; i < ROWS.length; i++) {
            // Computed once per pass and final, so each anonymous listener keeps its own value.
            // For example, the third pass (i = 2) captures "3".
            final String type = String.valueOf(i + 1);
            view.findViewById(ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), QuestionMessageListActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }
        return view;
    }
}
