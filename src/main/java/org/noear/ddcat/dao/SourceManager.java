/*
 * Keeps the loaded sites as Book objects in one static list, created on first use and filled from
 * the definitions in AddinStore. findSource looks a key up among the loaded sites and, on a miss,
 * loads it from the store through addSource. addSource parses a definition and replaces any loaded
 * site with the same url. searchSources fans a query out over the enabled sites and counts the
 * remote searches it starts in a shared EventData.
 */
package org.noear.ddcat.dao;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.base.callback.EventData;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.App;
import org.noear.ddcat.bookload.BookListBase;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.model.SearchItem;

public final class SourceManager {
    /**
     * Null until ensureSources runs; addSource uses it without that check, so ensureSources must
     * have run first (findSource and loadAll both call it).
     */
    public static List<Book> sources;

    public static Book findSource(String sourceKey) {
        ensureSources();

        for (Book source : sources) {
            if (source.matches(sourceKey)) {
                return source;
            }
        }

        Addin addin = AddinStore.get(sourceKey);
        // Falls back to the store only when the key matches no loaded site; an entry with an empty
        // url yields null, as does a definition that fails to parse.
        return addin != null && !TextUtils.isEmpty(addin.url) ? addSource(addin.url, addin.name) : null;
    }

    public static Book addSource(String url, String nameOverride) {
        Book card = createSource(url);
        if (card != null) {
            if (nameOverride != null) {
                card.setName(nameOverride);
            }

            int sourceCount = sources.size();
            for (int i = 0; i < sourceCount; i++) {
                Book stored = sources.get(i);
                if (stored.matches(card.url)) {
                    // Without an override the new Book takes the replaced entry's name; with one,
                    // the override wins. The replacement is appended at the end, not put back at
                    // index i.
                    if (nameOverride == null) {
                        card.setName(stored.getName());
                    }
                    sources.remove(i);
                    break;
                }
            }
            sources.add(card);
        }

        return card;
    }

    public static void ensureSources() {
        if (sources == null) {
            sources = new ArrayList<>();
        }
    }

    /** Loads every installed site that is not loaded yet. */
    public static void loadAll() {
        ensureSources();

        for (Addin addin : AddinStore.loadAll(true)) {
            // Sites whose key already matches a loaded Book are skipped, so a repeated loadAll
            // does not parse them again.
            if (sources.stream().noneMatch(source -> source.matches(addin.key))) {
                addSource(addin.source, null);
            }
        }
    }

    public static Book find(String url) {
        return findSource(url);
    }

    /**
     * Builds a site from its definition without adding it to the loaded ones; null when the
     * definition does not parse. origin tells where the definition came from.
     */
    public static Book parse(String source, String origin) {
        Book book = createSource(source);
        if (book != null) {
            book.origin = origin;
        }
        return book;
    }

    public static void fillMenu(List<AddinEvent> menuItems) {
        ensureSources();

        for (Addin addin : AddinStore.getAll()) {
            if (addin.type == 99) {
                // Type 99 entries are inserted at index 0, so several of them end up in reverse
                // store order (A then B become B, A at the front); the "+" entry always comes
                // last.
                menuItems.add(0, new AddinEvent(addin));
            } else {
                menuItems.add(new AddinEvent(addin));
            }
        }
        menuItems.add(new AddinEvent("+", ""));
    }

    public static void searchSources(BookListBase list, String query, int page, Book book, int excludeStatus, OnItemClickListener<Integer, EventData> listener) {
        List<Addin> addins = AddinStore.getList(!ThemeManager.isShowAll());
        List<Book> books = new ArrayList<>();
        EventData data = new EventData();

        // The keyword is stored lowercased, while the cache match below uses query as given, with
        // a case-sensitive indexOf.
        list.keyword = query.toLowerCase();

        BookDao.searchLikes(list, query);

        // With favorites enabled no site is searched: only the searchLikes results above apply,
        // and the listener gets 1 at once.
        if (!list.favoritesEnabled) {
            // 优先加载插件本地缓存
            for (Addin addin : addins) {
                Book card = findSource(addin.key);
                if (card != null && card.getSource(addin.key).getType() != excludeStatus) {
                    books.add(card);

                    // The site whose id equals book's id is still kept in books but is never
                    // searched, here or in the remote loop.
                    if (book != null && book.id.equals(card.id)) {
                        continue;
                    }

                    // Local-search sites with a loaded cache count as both started and done at
                    // once; local-search sites without one are neither searched nor counted.
                    if (card.searchConfig.localSearch && card.searchCache.isLoaded()) {
                        data.total++;
                        data.done++;
                        for (SearchItem item : card.searchCache.items) {
                            if (item.name.indexOf(query) >= 0) {
                                list.onBook(item);
                            }
                        }
                    }
                }
            }

            for (Book card : books) {
                if (book != null && book.id.equals(card.id)) {
                    continue;
                }

                if (!card.searchConfig.localSearch) {
                    data.total++;
                    card.search(list, query, page, card.searchConfig, new CountingCallback(data, listener));
                }
            }

            // The listener always gets one immediate report, -10 when no site was counted and 1
            // otherwise, plus whatever each remote search's CountingCallback sends.
            if (data.total == 0) {
                listener.onItemClick(-10, data);
                return;
            }
            if (data.total > 0 && data.done == data.total) {
                listener.onItemClick(1, data);
                return;
            }
        }

        listener.onItemClick(1, data);
    }

    public static boolean matchesFilter(String title) {
        return UserSession.vipLevel > 0 || title.startsWith("@")
                ? false
                : ThemeManager.getFilterPattern().matcher(title).find();
    }

    /**
     * Any exception from the Book constructor becomes null, so callers treat null as a definition
     * that did not parse; the toast appears only in debug mode.
     */
    private static Book createSource(String url) {
        try {
            return new Book(App.getContext(), url);
        } catch (Exception cause) {
            cause.printStackTrace();
            if (ThemeManager.isDebug()) {
                Toast.makeText(App.getContext(), "SourceApi.error::" + cause.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return null;
        }
    }
}
