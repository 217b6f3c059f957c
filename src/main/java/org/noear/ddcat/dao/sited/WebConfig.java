/*
 * Configuration node whose onLoad reads web page settings from the source into public fields.
 */
package org.noear.ddcat.dao.sited;

import android.text.TextUtils;

import org.noear.sited.ConfigNode;
import org.noear.sited.Source;

public final class WebConfig extends ConfigNode {
    public boolean showWeb;

    public String webUrl;
    public String tag;
    public boolean hideButton;
    public String buttonText;

    public WebConfig(Source config) {
        super(config);
    }

    @Override
    public final void onLoad() {
        // Integer flags count as true when positive: showWeb defaults to 1 (on) and hideButton to
        // 0 (off).
        showWeb = settings.getInt("showWeb", 1) > 0;
        webUrl = settings.getString("durl", WebConfig.defaultUrl);
        tag = settings.getString("btag", null);

        // btag wins, and dtag is read only when btag is missing or empty, so tag can still end up
        // null.
        if (TextUtils.isEmpty(tag)) {
            tag = settings.getString("dtag", null);
        }

        hideButton = settings.getInt("hideButton", 0) > 0;
        buttonText = settings.getString("buttonText", null);
    }
}
