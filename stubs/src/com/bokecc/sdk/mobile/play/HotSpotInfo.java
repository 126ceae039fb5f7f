// Stand-in for the BokeCC video-cloud SDK hotspot entry (com.bokecc.sdk.mobile.play.HotSpotInfo): a
// hotspot (marked point of a cloud video); the stand-in player has no hotspots to report.
package com.bokecc.sdk.mobile.play;

public class HotSpotInfo {
}
