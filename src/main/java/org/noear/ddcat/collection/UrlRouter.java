package org.noear.ddcat.collection;

import android.net.Uri;
import android.text.TextUtils;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.utils.UrlEncoder;

public final class UrlRouter extends PagedList<AddinEvent> {
    public static void open(BaseFragment controller, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The data form is unwrapped first, so its decoded query can itself be a key or at form
        // and still be caught by the checks that follow.
        if (url.startsWith("sited://data?")) {
            url = Uri.parse(url).getQuery();
            url = UrlEncoder.decode(url);
        }


        if (url.startsWith("sited://key?")) {
            url = Uri.parse(url).getQuery();
        }

        // The query must parse as a whole long; if it doesn't, a toast shows and nothing else
        // runs.
        if (url.startsWith("sited://at?")) {
            long user_id;
            try {
                user_id = Long.parseLong(Uri.parse(url).getQuery());
            } catch (NumberFormatException e) {
                DialogUtils.showToast(R.string.tip_url_err);
                return;
            }
            SocialApi.setFollow(user_id, false, null);

            //1.准备输入界面
            DialogUtils.showInputDialog(controller.host, true, new SendMessageCallback(user_id));
            return;
        }

        url = url.trim().replace("sited://", "http://");

        if (url.startsWith("@") && url.length() == 1) {
            DialogUtils.showToast(R.string.tip_url_err);
            return;
        } else if (url.startsWith("$") && url.length() == 1) {
            DialogUtils.showToast(R.string.tip_url_err);
            return;
        }

        // Anything with a dot after its first character counts as an address, so "a.b" goes to the
        // web path; "$" and "@" text goes to its own lookup below.
        if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0 || url.indexOf(".") > 0 && "$@".indexOf(url.charAt(0)) < 0) {
            if (url.indexOf(".sited") > 0) {
                AddinClientApi.downloadSource(url, true, new TabRefreshCallback(controller));
            } else {
                Navigator.openUrl(controller, url);
            }
        } else {
            if (Navigator.isNumeric(url)) {
                int book_id;
                try {
                    // Text that passes isNumeric but does not fit an int throws here and shows the
                    // error toast.
                    book_id = Integer.parseInt(url);
                } catch (NumberFormatException e) {
                    DialogUtils.showToast(R.string.tip_url_err);
                    return;
                }

                // Zero or negative ids, such as "0", go to search instead of opening a book.
                if (book_id > 0) {
                    Navigator.openBookById(controller, book_id);
                } else {
                    Navigator.search(controller, url);
                }
            } else {
                if (url.startsWith("@")) {
                    String tmp = url.substring(1);
                    if (Navigator.isNumeric(tmp)) {
                        long user_id;
                        try {
                            user_id = Long.parseLong(tmp);
                        } catch (NumberFormatException e) {
                            DialogUtils.showToast(R.string.tip_url_err);
                            return;
                        }

                        // A non-numeric or non-positive id after @ is not rejected; the whole
                        // text, @ included, goes on to the $ check and then to search.
                        if (user_id > 0) {
                            Navigator.openUser(controller, user_id);
                            return;
                        }
                    }
                }

                if (url.startsWith("$")) {
                    String key = url.substring(1);

                    Addin addin = AddinStore.findAddin(key);
                    // An unknown key, or one whose add-in has no url, also falls through to
                    // search.
                    if (addin != null && !TextUtils.isEmpty(addin.url)) {
                        Navigator.openAddin(controller, addin.url, addin.type);
                        return;
                    }
                }

                //如果不是纯数字
                if (ThemeManager.useBingSearch()) {
                    Navigator.openUrl(controller, "http://m.bing.com/search?q=" + url);
                } else {
                    Navigator.search(controller, url);
                }
            }
        }
    }

}
