/*
 * Fills a SectionBuckets view with add-in entries after a list request returns. With no source
 * name it first merges a fixed set of built-in command entries. It then parses the response items
 * on status 1, or passes null otherwise, for that source. Finally it reports the status to next,
 * which is reached on every call whatever the status.
 */
package org.noear.ddcat.dao;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.R;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.sectionbucket.SectionBuckets;
import org.noear.ddcat.utils.ResUtils;

final class DefaultListCallback implements OnItemClickListener {
    private final String sourceName;
    private final SectionBuckets view;
    private final Callback next;

    DefaultListCallback(String sourceName, SectionBuckets view, Callback next) {
        this.sourceName = sourceName;
        this.view = view;
        this.next = next;
    }

    @Override
    public final void onItemClick(Object statusObj, Object bodyObj) {
        String sourceName = this.sourceName;
        SectionBuckets view = this.view;
        Callback next = this.next;
        int status = (((Integer) statusObj).intValue());
        String body = ((String) bodyObj);

        // TextUtils.isEmpty is true for null as well as for an empty string, so both cases get the
        // built-in entries.
        if (TextUtils.isEmpty(sourceName)) {
            String group = ResUtils.getString(R.string.source_default);

            List<Addin> list = new ArrayList<>();
            list.add(new Addin("101", "cmd://101", ResUtils.getCommandTitle(101), group, "jdoe"));
            list.add(new Addin("102", "cmd://102", ResUtils.getCommandTitle(102), group, "jdoe"));
            list.add(new Addin("105", "cmd://105", ResUtils.getCommandTitle(105), group, "jdoe"));
            list.add(new Addin("996", "cmd://996", ResUtils.getCommandTitle(996), group, "jdoe"));
            list.add(new Addin("303", "cmd://303", ResUtils.getCommandTitle(303), group, "jdoe"));
            list.add(new Addin("104", "cmd://104", ResUtils.getCommandTitle(104), group, "jdoe"));
            list.add(new Addin("107", "cmd://107", ResUtils.getCommandTitle(107), group, "jdoe"));
            list.add(new Addin("304", "cmd://304", "PK", group, "jdoe"));

            // Two more entries are added only for users with any VIP level or a level above 10; a
            // level of exactly 10 does not qualify.
            if (UserSession.vipLevel > 0 || UserSession.level > 10) {
                list.add(new Addin("201", "cmd://201", ResUtils.getCommandTitle(201), group, "jdoe"));
                list.add(new Addin("202", "cmd://202", ResUtils.getCommandTitle(202), group, "jdoe"));
            }

            AddinClientApi.mergeAddinList(view, list, Boolean.valueOf(false));
        }

        if (status == 1) {
            JsonNode chart = JsonNode.parse(body);
            AddinClientApi.parseAddinList(view, chart.getItems(), sourceName);
        } else {
            // A failed request still goes through parseAddinList, with null items, before next is
            // told the status.
            AddinClientApi.parseAddinList(view, null, sourceName);
        }

        next.onResult(Integer.valueOf(status));
    }
}
