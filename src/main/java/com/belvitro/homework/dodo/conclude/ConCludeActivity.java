/*
 * Hosts the conclude screen as a routable activity. It reads the launch extras and places a
 * ConcludeFragment built from them into its container.
 */
package com.belvitro.homework.dodo.conclude;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.homework.R;

@Route(path = "/dodo/conclude/conclude")
public class ConCludeActivity extends BaseActivityN {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_work);

        // Without an intent no fragment is added. A missing "from" extra defaults to 0, and
        // missing string extras arrive as null.
        Intent intent = getIntent();
        if (intent != null) {
            int from = intent.getIntExtra("from", 0);
            ConcludeFragment nc = ConcludeFragment.newInstance(intent.getStringExtra("primaryKey"), from, intent.getStringExtra("title"), false);

            // replace runs on every onCreate, including recreation, so any restored fragment in
            // the container is swapped for a fresh one.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, nc).commit();
        }
    }

}
