package com.belvitro.syncexplan.explain3.park;

/**
 * The garden section's video; video is absent when the section has none.
 */
public class ParkVideoBean {
    private VideoBean video;

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public static class VideoBean {
        /** the video cloud's id of the video */
        private String ccid;
        /** cover image url */
        private String faceImg;

        public String getCcid() {
            return ccid;
        }

        public void setCcid(String ccid) {
            this.ccid = ccid;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }
    }
}
