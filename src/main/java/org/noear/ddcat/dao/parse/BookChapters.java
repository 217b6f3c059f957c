/*
 * Builds a book's chapter list, plus its header info, from JSON responses. Every response's
 * "sections" array is appended to chapters. The header fields are read only for a book-info node,
 * and only while bookName is still empty, so the first response that supplies a name wins.
 * onChapter is called after each chapter is stored, which lets subclasses follow chapters in
 * arrival order.
 */
package org.noear.ddcat.dao.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonNode;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.Chapter;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;

public class BookChapters extends BaseListPage implements NodeDataHandler {
    public String bookName;
    public String author;
    public String intro;
    public String logo;
    public String updateTime;
    public boolean sectionsAsc;
    public final List<Chapter> chapters = new ArrayList<>();

    public final int getChapterCount() {
        return chapters.size();
    }

    public final Chapter getChapter(int index) {
        // An index below 0 or at or past the size returns null instead of throwing.
        if (chapters == null || index >= chapters.size() || index < 0) {
            return null;
        }

        return chapters.get(index);
    }

    public void clearChapters() {
        chapters.clear();
    }

    public BookChapters(String bookUrl){
        // The url is only stored here. Parsing never reads it.
        this.bookUrl = bookUrl;
    }

    public String bookUrl;
    /**
     * This is a no-op hook for subclasses. When it runs, the chapter is already in chapters and
     * counted by getChapterCount.
     */
    public void onChapter(Chapter item){

    }

    @Override
    public void loadByJson(Node node, String... strings) {
        if (strings == null || strings.length == 0) {
            return;
        }

        for (String res : strings) {
            JsonNode json = JsonNode.parse(res);
            if (Book.isBookInfo(node)) {
                if (TextUtils.isEmpty(bookName)) {
                    bookName = json.get("name").asString();
                    author = json.get("author").asString();
                    intro = json.get("intro").asString();
                    logo = json.get("logo").asString();
                    updateTime = json.get("updateTime").asString();
                    // Any positive value marks ascending order; 0 or a negative value does not.
                    sectionsAsc = json.get("isSectionsAsc").asInt() > 0;
                }
            }

            JsonNode sections = json.get("sections");

            for (JsonNode sectionS :sections.asArray()) {
                Chapter item = new Chapter();
                item.name = sectionS.get("name").asString();
                item.url = sectionS.get("url").asString();
                // Indexes run from 0 across all responses: if the first response gives 10
                // sections, the next response starts at index 10.
                item.index = this.getChapterCount();

                this.chapters.add(item);
                this.onChapter(item);
            }
        }
    }

    @Override
    public final void loadByConfig(Node node) {

    }
}
