package com.belvitro.base.evententity;

/**
 * Asks the homework list to reload. The no-arg form leaves time null and page 0.
 */
public class HomeWorkNewEvent {
    private String time;
    private int page;

    public HomeWorkNewEvent() {
    }

    public HomeWorkNewEvent(String time, int page) {
        this.time = time;
        this.page = page;
    }

    public String getTime() {
        return time;
    }

    public int getPage() {
        return page;
    }
}
