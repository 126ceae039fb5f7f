package com.belvitro.questions.answer;

/**
 * Answer of /api/upload/upload_s: the stored recording's url and its length.
 */
public class UpLoadMp3Result {

    private String url;
    private TimeBean time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TimeBean getTime() {
        return time;
    }

    public void setTime(TimeBean time) {
        this.time = time;
    }

    public static class TimeBean {
        /**
         * Whole length in seconds, sent on as teacher_audio_time.
         */
        private String playtime_seconds;

        public String getPlaytime_seconds() {
            return playtime_seconds;
        }

        public void setPlaytime_seconds(String playtime_seconds) {
            this.playtime_seconds = playtime_seconds;
        }
    }
}
