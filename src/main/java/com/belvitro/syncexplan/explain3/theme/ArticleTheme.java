package com.belvitro.syncexplan.explain3.theme;

/**
 * The long-text module of a lesson (getAmodule): content is HTML that the screens wrap in their
 * own page.
 */
public class ArticleTheme {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
