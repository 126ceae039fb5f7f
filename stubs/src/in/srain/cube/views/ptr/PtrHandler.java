// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr); the served 1.0.11
// lacks load-more (PtrHandler2, Mode, setFooterView): the pull-down refresh callbacks.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    /** Whether the content is at its top, so that a pull down starts a refresh. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
