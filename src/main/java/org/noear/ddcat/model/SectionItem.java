package org.noear.ddcat.model;

/**
 * One piece of section content. Kinds 9 and 10 are pictures whose url is the text; other kinds
 * are text, 2 being a subtitle.
 */
public class SectionItem {
    public String coverUrl;
    public String text;
    public int kind;
    public String textColor;

    public SectionItem(String coverUrl, String text, int kind, String textColor) {
        this.coverUrl = coverUrl;
        this.text = text;
        this.kind = kind;
        this.textColor = textColor;
    }
}
