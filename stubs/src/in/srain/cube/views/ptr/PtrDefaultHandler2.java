// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr); the served 1.0.11
// lacks load-more (PtrHandler2, Mode, setFooterView): a PtrHandler2 that allows a refresh at the top and loading more at the bottom of the content.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }
}
