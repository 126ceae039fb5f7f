// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr); the served 1.0.11
// lacks load-more (PtrHandler2, Mode, setFooterView): a PtrHandler that allows a refresh once the content cannot scroll up any more.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
