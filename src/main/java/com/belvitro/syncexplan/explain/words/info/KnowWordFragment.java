/*
 * Fragment with no view of its own. It is created through newInstance, which stores the given
 * se_id in its arguments under the key "se_id".
 */
package com.belvitro.syncexplan.explain.words.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class KnowWordFragment extends Fragment {

    public static KnowWordFragment newInstance(String se_id){
        Bundle bundle = new Bundle();
        bundle.putString("se_id",se_id);
        KnowWordFragment fragment = new KnowWordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
