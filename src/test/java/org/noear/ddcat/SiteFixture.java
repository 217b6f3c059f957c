package org.noear.ddcat;

import org.junit.After;
import org.junit.Before;

/**
 * For tests against the demo site alone: {@link DemoSite} runs on 127.0.0.1 for each test and
 * stops after it. The app's server address is left as it is ({@link AppFixture} starts the server
 * stand-in too).
 */
public abstract class SiteFixture {
    protected DemoSite site;

    @Before
    public void startDemoSite() throws Exception {
        // Each test gets a new site, so one test's stopping or changing it never reaches the next.
        site = new DemoSite();
    }

    @After
    public void stopDemoSite() {
        site.stop();
    }
}
