package com.belvitro.base.evententity;

/**
 * Asks the test catalogue to open the summary of one section: its id and its title.
 */
public class JumpEvent {
    private String primaryKey;
    private String title;

    public JumpEvent(String primaryKey, String title) {
        this.primaryKey = primaryKey;
        this.title = title;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getTitle() {
        return title;
    }
}
