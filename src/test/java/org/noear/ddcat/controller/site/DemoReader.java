package org.noear.ddcat.controller.site;

import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;

/**
 * For the reader tests: one demo site (site/comic.sited.xml, site/novel.sited.xml) installed, and
 * a chapter opened from the home screen as a user would: the site, the book, the chapter.
 */
final class DemoReader {
    private DemoReader() {
    }

    /**
     * Each tap waits for its title first, because the site, the book and the chapter lists load
     * one after another. The driver is returned on the opened chapter.
     */
    static AppDriver open(DemoSite site, String definition, String siteTitle, String book, String chapter) throws Exception {
        site.install(definition);
        AppDriver app = new AppDriver().launch(null);
        app.back(); // the version notice of a first start
        app.tap(siteTitle);
        app.waitFor(book).tap(book);
        return app.waitFor(chapter).tap(chapter);
    }
}
