/*
 * Shows the static playVideoIds array as a plain text list. A tap routes to the full-screen
 * player, passing the tapped id as both videoId and name.
 */
package com.belvitro.ccplayer.play;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.ccplayer.R;

/**
 * The module's video list. playVideoIds is also the list the players step through with their
 * previous/next and change-video controls. Tapping an entry opens it in the full-screen player.
 */
public class PlayFragment extends Fragment {
    /**
     * Starts empty, so the list is blank until other code assigns an array. The assignment must
     * happen before onCreateView runs, because the adapter is built from the array present at that
     * moment, while taps read the field at tap time.
     */
    public static String[] playVideoIds = new String[0];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ccplayer_fragment_play, container, false);
        ListView list = (ListView) root.findViewById(R.id.play_video_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, playVideoIds));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The route string matches PlayMainActivity, which copies these extras into its
                // player fragment.
                ARouter.getInstance().build("/ccplayer/play/playmain")
                        .withString("videoId", playVideoIds[position])
                        .withString("name", playVideoIds[position])
                        .navigation();
            }
        });
        return root;
    }
}
