/*
 * Shows the books of one section in a pull-to-refresh grid. onStart does the setup only when
 * section is set: it sizes the columns to the screen, picks an item holder from the source's
 * style, wires the click and refresh listeners and calls loadBooks. loadBooks shows books already
 * held in the LevelState, or fetches page 1 through book.load behind a progress dialog. The public
 * book field must be set before onStart, and onConfigurationChanged recomputes the column count
 * when the configuration changes.
 */
package org.noear.ddcat.controller.site;

import android.content.res.Configuration;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.a_2;
import com.jingchen.pulltorefresh.pullableview.PullableGridView;

import org.noear.ddcat.App;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.bookload.LevelState;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.model.Section;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.CoverItemHolder;
import org.noear.ddcat.widget.item.TextItemHolder;
import org.noear.ddcat.widget.item.CoverWideHolder;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

public class BookGridFragment
        extends
        BaseFragment {
    PullableGridView gridView;
    VerticalPullToRefreshLayout pullLayout;
    UCHeaderTitle titleView;

    LevelState bookSource;
    GenericListAdapter<Book2> gridAdapter;

    public Section section;
    public BookSource source;

    public Book book;

    /**
     * Maps a grid position to the entry in bookSource.books and opens it, with its url resolved
     * against the book; the position must lie inside that list.
     */
    static void handleItemClick(BookGridFragment fragment, int position) {
        Book2 item = fragment.bookSource.books.get(position);
        Navigator.openItem(fragment, item, fragment.book.resolveUrl(item.url));
    }

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(gridView, true, false);
    }

    void loadBooks() {
        // Books already fetched are shown at once. Otherwise page 1 is loaded and the adapter is
        // attached only when the callback reports 1, while the progress dialog is hidden whatever
        // the result.
        if (bookSource.books.size() > 0) {
            this.gridAdapter.items = this.bookSource.books;
            this.gridView.setAdapter(this.gridAdapter);
        } else {
            DialogUtils.showProgress(this.host);
            this.book.load(this.bookSource, 1, section.url, this.source, i -> {
                if (i == 1) {
                    this.gridAdapter.items = this.bookSource.books;
                    this.gridView.setAdapter(this.gridAdapter);
                }
                DialogUtils.hideProgress(this.host);
            });
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // One column per 320 dp of the fragment's current width, with at least one. For example,
        // if 320 dp is 960 px, a 1080 px wide view gives 1080 / 960 = 1 column and a 2000 px view
        // gives 2.
        int spanCount = getView().getWidth() / ViewUtils.dp2px(320.0f);
        if (spanCount <= 0) spanCount = 1;

        this.gridView.setNumColumns(spanCount);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (this.section == null) {
            return;
        }

        this.gridView.a = false;

        // Same rule as onConfigurationChanged, but based on the display width rather than the
        // fragment view's width.
        int spanCount = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320.0f);
        if (spanCount <= 0) spanCount = 1;
        this.gridView.setNumColumns(spanCount);

        this.pullLayout.setTextColor(ThemeManager.colorScheme().textColor);
        this.pullLayout.setStrings(a_2.a);

        this.pullLayout.setOnRefreshListener(new RefreshListener(this));

        // A non-null bookSource means setup already ran on an earlier start. The source lookup,
        // adapter and load are then skipped, but the listeners and column count above are still
        // reapplied.
        if (this.bookSource == null) {
            this.bookSource = new LevelState();
        } else {
            return;
        }

        this.source = this.book.getSource(section.url);

        this.titleView.setText(this.section.title);

        // CoverWideHolder for style "2", TextItemHolder for "0" and CoverItemHolder otherwise; a
        // null style also falls through to CoverItemHolder, because equals is called on the
        // literal.
        if (this.gridAdapter == null) {
            if("2".equals(this.source.style)){
                this.gridAdapter = new GenericListAdapter<>(() -> new CoverWideHolder(this.host, this.source));
            }else  if ("0".equals(this.source.style)) {
                this.gridAdapter = new GenericListAdapter<>(() -> new TextItemHolder(this.host));
            } else {
                this.gridAdapter = new GenericListAdapter<>(() -> new CoverItemHolder(this.host, this.source));
            }
        }

        this.gridView.setOnItemClickListener(GridItemClickListener3.newItemClickListener(this));

        this.loadBooks();
    }

}
