// Stand-in for the BokeCC video-cloud SDK subtitle listener (com.bokecc.sdk.mobile.play.OnSubtitleMsgListener).
package com.bokecc.sdk.mobile.play;

public interface OnSubtitleMsgListener {
    void onSubtitleMsg(String url, int font, String color, String surroundColor, int bottom, String code,
                       String fontSize, double backgroundAlpha, String backgroundColor);

    void onSecSubtitleMsg(String url, int font, String color, String surroundColor, int bottom, String code,
                          String fontSize, double backgroundAlpha, String backgroundColor);

    void onSubtitleModel(int model);

    void onDefSubtitle(int defSubtitle);

    void onSizeChanged(int width, int height);
}
