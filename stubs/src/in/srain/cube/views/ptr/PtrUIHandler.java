// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr); the served 1.0.11
// lacks load-more (PtrHandler2, Mode, setFooterView): what a header or footer view is told about the pull.
package in.srain.cube.views.ptr;

public interface PtrUIHandler {

    /** Back at rest, nothing pulled. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** The handler has been asked to refresh or load more. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** refreshComplete() was called. */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /** The pulled distance changed; percent is that distance over the distance that triggers. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, float percent);
}
