/*
 * Plain holder for the upload answer: the stored file's url and a length split into hours, minutes
 * and seconds. Every field has a getter and a setter, and nothing here combines the three parts.
 */
package com.belvitro.homework.homeworkbig.follow;

/**
 * Answer of /api/upload/upload_s: the stored recording's url and its length split into hours,
 * minutes and seconds.
 */
public class UpLoadMp3Result {

    private String url;
    /**
     * Stays null if never set, so check getTime before reading its parts.
     */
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

    /**
     * The parts are kept separately. A total in seconds is hours*3600 + minutes*60 + seconds, so 1
     * h 2 min 5 s gives 3725 s.
     */
    public static class TimeBean {
        private int hours;
        private int minutes;
        private int seconds;

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }
    }
}
