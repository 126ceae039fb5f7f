// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr); the served 1.0.11
// lacks load-more (PtrHandler2, Mode, setFooterView): adds the pull-up load-more callbacks.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    /** Whether the content is at its bottom, so that a pull up starts loading more. */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
