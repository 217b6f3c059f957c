package org.noear.ddcat.model;

/**
 * A named section link of a site page.
 */
public class Section {
    public String name;
    public String title;
    public String url;
    public int type;

    public Section() {
    }

    /** The name is also the title a section's page shows. */
    public Section(String name, String url) {
        this.name = name;
        this.title = name;
        this.url = url;
    }

    public Section(String name, String url, int type) {
        this.name = name;
        this.title = name;
        this.url = url;
        this.type = type;
    }
}
