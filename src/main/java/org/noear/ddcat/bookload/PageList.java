/*
 * Parses a chapter's pages into the list the reader shows. items holds display order and pages
 * holds parse order. When ParseState.useIndex is set, new items are placed at the head of items,
 * ahead of those already there. Parsing only runs while the current chapter's pageCount is 0, so
 * each chapter is parsed once until that count is reset.
 */
package org.noear.ddcat.bookload;

import java.util.ArrayList;
import java.util.List;

import org.noear.sited.Node;
import org.noear.ddcat.dao.parse.AbstractBookListParser;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.PageItem;
import org.noear.ddcat.utils.ParseState;

public final class PageList extends AbstractBookListParser {
    public final List<PageItem> pages;

    public int currentIndex;

    public boolean reversed;
    public Chapter previous;
    public Chapter current;

    public PageList() {
        pages = new ArrayList<>();
    }

    @Override
    public final void clearItems() {
        items.clear();
        pages.clear();
    }

    @Override
    public final void addParsedItem(PageItem item, ParseState state) {
        // When useIndex is set, items go in at state.count, so a previous chapter's pages can be
        // put ahead of the existing ones.
        if (state.useIndex) {
            items.add(state.count, item);
        } else {
            items.add(item);
        }

        pages.add(item);
    }

    @Override
    public final Chapter createItem() {
        return current;
    }

    @Override
    public final void loadByJson(Node state, String... jsonPages) {
        if (jsonPages == null || jsonPages.length == 0) {
            return;
        }

        // hasMore decides head insertion. Afterwards currentIndex takes parseState.count; if
        // twelve pages went in at the head, that is 12, where the former first page now sits.
        if (current.pageCount == 0) { // 未获取时处理
            pages.clear();

            ParseState parseState = new ParseState();
            parseState.useIndex = hasMore();

            for (String json : jsonPages) {
                parseBook(json, parseState);
            }

            current.pageCount = parseState.count;

            if (parseState.useIndex) { // 取头部
                currentIndex = parseState.count;
            }
        }
    }

    /**
     * Counts from the other end: with 10 items, index 0 becomes 9 and 9 becomes 0.
     */
    public final int reverseIndex(int index) {
        return getItemCount() - 1 - index;
    }

    public final PageItem pageAt(int index) {
        return getItem(reverseIndex(index));
    }

    public final boolean hasMore() {
        // True when the previous chapter's index is lower than the current one's, and flipped when
        // reversed; with no previous chapter the result is false, or true if reversed.
        boolean isNext = previous != null && previous.index < current.index;
        return reversed ? !isNext : isNext;
    }

    public final int count() {
        return getItemCount();
    }

    public final int size() {
        return getItemCount();
    }

    public final int getCount() {
        return getItemCount();
    }

    public final PageItem get(int index) {
        return getItem(index);
    }

    public final int mapIndex(int index) {
        return reverseIndex(index);
    }

    public final PageItem getReversedItem(int index) {
        return pageAt(index);
    }
}
