/*
 * Client calls to the add-in server, plus the local merging of server add-in lists. Each request
 * sends the user id, VIP level, level, app id and app version as form fields, and hands the
 * response to a callback object such as CommandLoadCallback or DefaultListCallback. parseAddinList
 * deletes add-ins the server flags as removed, then passes the rest to mergeAddinList.
 * mergeAddinList matches each add-in against the installed set and sorts it into SectionBuckets.
 * The controller helpers start a check or a full load with fresh state.
 */
package org.noear.ddcat.dao;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.JsonNode;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import me.base.http.HttpClient;
import me.base.http.HttpResponseHandler;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.sectionbucket.SectionBuckets;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ResUtils;

public final class AddinClientApi {

    public static void checkUpdate(String url, String path, Callback<Addin> callback) {
        // An empty url, or one that contains ".appvendor.example" after its first character, is
        // replaced by the default check endpoint; e.g. url null and path "a.json" give baseUrl +
        // "chk/a.json".
        if (TextUtils.isEmpty(url) || url.indexOf(".appvendor.example") > 0) {
            url = AppConfig.baseUrl + "chk/";
        }

        url = url + path;
        Log.v("AddinClientApi.chk", url);
        Map map = new HashMap<>();
        map.put("u_id", UserSession.userId + "");
        map.put("u_vip", UserSession.vipLevel + "");
        map.put("u_level", UserSession.level + "");
        map.put("appid", "13");
        map.put("appver", AppConfig.versionCode() + "");

        HttpClient.request(url, map, new CommandLoadCallback(path, callback));
    }

    //返回所有站点列表
    public static void loadAllSources(String url, String filter, SectionBuckets sectionItems, Callback<Integer> callback) {
        // The default list endpoint is used only when no url is given, and then a non-empty filter
        // is appended, so filter "x" requests baseUrl + "all/x". A given url is used as is, but
        // filter still reaches the callback.
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(filter)) {
                url = AppConfig.baseUrl + "all/";
            } else {
                url = AppConfig.baseUrl + "all/" + filter;
            }
        }

        Log.v("AddinClientApi.all", url);
        Map map = new HashMap<>();
        map.put("u_id", UserSession.userId + "");
        map.put("u_vip", UserSession.vipLevel + "");
        map.put("u_level", UserSession.level + "");
        map.put("appid", "13");
        map.put("appver", AppConfig.versionCode() + "");

        HttpClient.request(url, map, new DefaultListCallback(filter, sectionItems, callback));
    }

    public static void downloadSource(String url, boolean install, OnItemClickListener<Integer, Book> callback) {
        Log.v("downSource", url);
        Log.v("AddinClientApi.down", url);
        ChapterLoadHandler handler = new ChapterLoadHandler(install, callback);
        RequestParams params = new RequestParams();
        // A new client is built for each call, with 80 and 443 as the HTTP and HTTPS ports, and
        // the request carries no parameters.
        new AsyncHttpClient(false, 80, 443).get(url, params, new HttpResponseHandler(handler));
    }

    /**
     * Counts the add-ins flagged hasUpdate and, when there is at least one, appends the
     * ds_check_update text with {num} and {type} filled in, followed by CRLF. Two updates under
     * name "N" put 2 and N into the text; zero appends nothing.
     */
    static void appendUpdateCount(List<Addin> addins, StringBuilder tips, String name) {
        int update_count = 0;
        for (Addin a : addins) {
            if (a.hasUpdate) {
                update_count++;
            }
        }

        if (update_count > 0) {
            tips.append(ResUtils.getString(R.string.ds_check_update)
                    .replace("{num}", String.valueOf(update_count))
                    .replace("{type}", name))
                    .append("\r\n");
        }
    }

    /**
     * A null list still reaches the merge with no server items, so local installs can still be
     * shown when the filter is empty.
     */
    static void parseAddinList(SectionBuckets sectionItems, JsonNode list, String filter) {
        List<Addin> addins = new ArrayList<>();

        if (list != null) {
            for (JsonNode n : list) {
                Addin item = new Addin();
                item.fromJson(n);

                // A positive removed flag deletes the add-in from local storage and posts
                // On_Addin_Del, instead of listing it.
                if (item.removed > 0) {
                    AddinStore.delete(item.id);

                    EventBus.post("On_Addin_Del", new AddinEvent(item));
                } else {
                    addins.add(item);
                }
            }
        }

        // Only an unfiltered load counts as a full load, which also adds leftover local installs.
        mergeAddinList(sectionItems, addins, TextUtils.isEmpty(filter));
    }

    /**
     * Each server add-in found among the local installs is removed from the local list. What
     * remains afterwards is the installed add-ins the server did not return, and those are added
     * only on a full load.
     */
    static void mergeAddinList(SectionBuckets sectionItems, List<Addin> addins, Boolean full_load) {
        //从本地装载安人包信息
        List<Addin> _installeds = AddinStore.loadAll(false);

        for (Addin a : addins) {
            if (a.removed > 0) {
                continue;
            }


            //1.标识_installed
            Addin tmp = null;
            String addin_id = a.id;
            for (int i = 0, len = _installeds.size(); i < len; i++) {
                if (_installeds.get(i).id.equals(addin_id)) {
                    tmp = _installeds.get(i);
                    _installeds.remove(i);
                    break;
                }
            }

            if (tmp == null) {
                a.downloaded = false;
            } else {
                // hasUpdate is set when the category is not 99 and the local copy is older or has
                // no local path; e.g. local version 3 against server version 5 in category 2 puts
                // the add-in at the head of secondaryItems.
                a.downloaded = true;
                a.installedTime = tmp.installedTime;
                if (a.category != 99 //有更新的项目
                        && (tmp.version < a.version || TextUtils.isEmpty(tmp.localPath))) {
                    a.hasUpdate = true;
                }
            }

            // Add-ins with an update are inserted at index 0 of a bucket chosen by category,
            // instead of being passed to distribute. Categories 0 and 1, category 2, categories 3
            // and 7, and all others each have their own bucket.
            if (a.hasUpdate) {
                switch (a.category) {
                    case 0:
                    case 1:
                        sectionItems.primaryItems.add(0, a);
                        break;
                    case 2:
                        sectionItems.secondaryItems.add(0, a);
                        break;
                    case 3:
                    case 7:
                        sectionItems.tertiaryItems.add(0, a);
                        break;
                    default:
                        sectionItems.otherItems.add(0, a);
                        //放到置顶位置
                        break;
                }
            } else {
                sectionItems.distribute(a);
            }
        }


        if (full_load) {
            //2.载入本地的扩展
            for (Addin a : _installeds) {
                // Local entries in category 99 are skipped, and the rest are shown as downloaded
                // with no update.
                if (a.category == 99) {
                    continue;
                }

                a.downloaded = true;
                a.hasUpdate = false;

                sectionItems.distribute(a);
            }
        }
    }

    /**
     * Shows the progress dialog before the check starts; AddinCheckCallback hides it when no
     * add-in comes back.
     */
    public static void checkWithController(BaseActivity controller, String filename, Callback<Book> callback) {
        //显示进度框
        DialogUtils.showProgress(controller);

        AddinClientApi.checkUpdate(null, filename, new AddinCheckCallback(controller, callback));
    }

    //从网上拉取所有源
    public static void loadAllWithController(BaseFragment controller) {
        // Each load builds a fresh SectionBuckets and passes the same instance to both the list
        // callback and ShowWarningCallback, so the two share it.
        SectionBuckets sectionItems = new SectionBuckets();

        AddinClientApi.loadAllSources(null, null, sectionItems, new ShowWarningCallback(sectionItems, controller));
    }


    //日志服务
    public static void reportLog(Book book, int log) {
        // Posts the shared user fields, the log code and the book's title, author, version, url
        // and url hash to the log endpoint. The response goes to NoopCallback.
        String url = AppConfig.baseUrl + "log/";

        Map map = new HashMap<>();
        map.put("u_id", UserSession.userId + "");
        map.put("u_vip", UserSession.vipLevel + "");
        map.put("u_level", UserSession.level + "");
        map.put("appid", "13");
        map.put("appver", AppConfig.versionCode() + "");

        map.put("log", log + "");

        //站信息
        map.put("sd_title", book.title);
        map.put("sd_author", book.author);
        map.put("sd_ver", book.version + "");
        map.put("sd_url", book.url);
        map.put("sd_url_md5", book.urlMd5);

        HttpClient.request(url, map, NoopCallback.getInstance());
    }

}
