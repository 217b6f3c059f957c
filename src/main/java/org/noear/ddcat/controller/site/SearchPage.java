/*
 * Search screen over sources. On every start, onStart themes the input and sizes the grid. On the
 * first start only, it also creates the result model, attaches the listeners, copies keyword into
 * the input and runs a search. search shows results already in the model, or else queries through
 * SourceManager or searchEngine; the callbacks refresh the grid and handle empty results.
 * resetSearch clears the model first, which is what makes search query again.
 */
package org.noear.ddcat.controller.site;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import org.noear.ddcat.App;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.model.SearchItem;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.bookload.PlainBookList;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.theme.ThemeUtil;
import org.noear.ddcat.widget.item.SearchResultAdapter;

public class SearchPage extends BaseFragment {

    /**
     * Items come from searchModel.books; the holder factory reads host each time it builds a
     * holder.
     */
    GenericListAdapter<SearchItem> resultAdapter = new GenericListAdapter<>(() -> new SearchResultAdapter(host));

    /**
     * Optional text placed into the input on the first start, before the initial search.
     */
    public String keyword;
    /**
     * Book that runs the query while favoritesOnly is off; its options are passed along with the
     * keyword.
     */
    public Book searchEngine;

    GridView gridView;

    Button searchButton;
    Button cancelButton;
    Button actionButton;

    EditText searchInput;

    /**
     * Null until the first onStart, which also uses it as the flag for one-time setup.
     */
    PlainBookList searchModel;
    View statusBarView;

    /**
     * Books already in the model are shown again without a query; otherwise the input text is
     * searched. clearFocus true leaves the keyboard alone, false hides it.
     */
    final void search(boolean clearFocus) {

        if (searchModel.books.size() > 0) {
            resultAdapter.items = searchModel.books;
            gridView.setAdapter(resultAdapter);
        } else {
            if (!clearFocus) {
                ((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }

            String kw = searchInput.getText().toString();
            if (!TextUtils.isEmpty(kw)) {
                // A keyword that matches the source filter stops here with a toast and runs no
                // search.
                if (SourceManager.matchesFilter(kw)) {
                    DialogUtils.showToast(R.string.search_not_enalbed);
                    return;
                }
                // A leading @ turns searchEnabled off, and every @ is stripped: "@cats" searches
                // "cats" with searchEnabled false, while "a@b" searches "ab" with it on.
                searchModel.searchEnabled = !kw.startsWith("@");
                kw = kw.replace("@", "");

                // The grid is bound to the model's list before the query, so the callbacks only
                // need notifyDataSetChanged.
                resultAdapter.items = searchModel.books;
                gridView.setAdapter(resultAdapter);

                // The progress shown here is hidden in each callback.
                DialogUtils.showProgress(host);

                // This branch goes through SourceManager.searchSources; the other calls
                // searchEngine.search directly.
                if (searchModel.favoritesOnly) {
                    //放弃搜索缓存，每次都是新的
                    searchModel.clear();

                    // State 1 refreshes the grid on any call, but the empty-result check waits
                    // until data.done equals data.total.
                    SourceManager.searchSources(searchModel, kw,searchModel.mode, searchEngine,0, (state, data) -> {
                        if(state==1) {
                            resultAdapter.items = searchModel.books;
                            resultAdapter.notifyDataSetChanged();
                        }

                        DialogUtils.hideProgress(host);

                        if (data.done == data.total) {
                            if (searchModel.books.size() == 0) {
                                // A negative state reports failure; otherwise the toast is
                                // followed by a dialog whose confirm opens favorites.
                                if (state < 0) {
                                    DialogUtils.showToast(R.string.search_failed);
                                } else {
                                    //搜索匹配失败
                                    DialogUtils.showToast(R.string.search_nomatch);
                                    DialogUtils.showConfirm(host, R.string.search_noresult, R.string.search_nomatch_detail,
                                            R.string.button_ok,
                                            (bol) -> {
                                                if (bol) {
                                                    Navigator.openFavorites(host);
                                                }
                                            });
                                }
                            }
                        }
                    });

                } else {
                    //放弃搜索缓存，每次都是新的
                    searchModel.clear();
                    searchEngine.search(searchModel, kw, searchModel.mode, searchEngine.options, (state) -> {
                       if(state==1) {
                           resultAdapter.items = searchModel.books;
                           resultAdapter.notifyDataSetChanged();
                       }

                        DialogUtils.hideProgress(host);

                        // Still no books: a negative state reports failure, otherwise a dialog
                        // offers a retry with favoritesOnly on.
                        if (searchModel.books.size() == 0) {

                            if(state<0){
                                DialogUtils.showToast(R.string.search_failed);
                            }else {
                                DialogUtils.showToast(R.string.search_nomatch);
                                DialogUtils.showConfirm(host, R.string.catalog_nomatch, R.string.catalog_nomatch_detail,
                                        R.string.button_ok,
                                        (bol) -> {
                                            if (bol) {
                                                // With favoritesOnly set and the model still empty,
                                                // search(false) queries again, this time down the
                                                // SourceManager branch.
                                                searchModel.favoritesOnly = true;
                                                search(false);
                                            }
                                        });
                            }
                        }
                    });
                }

            }
        }
    }

    @Override
    public final void loadData() {
        // Only fits the grid under the status bar; the search itself starts from onStart.
        ViewUtils.fitStatusBar(gridView, true, ThemeManager.isTranslucentNav());
    }

    /**
     * Passes true, so the keyboard is left as it is, unlike resetSearch.
     */
    void searchFromInput() {
        search(true);
    }

    /**
     * The search button: a fresh search of the typed keyword in this site.
     */
    void onActionClick() {
        resetSearch();
    }

    /**
     * Turning favoritesOnly off and emptying the model makes search run a new searchEngine query
     * instead of reshowing the old books.
     */
    final void resetSearch() {
        searchModel.favoritesOnly = false;
        searchModel.clear();
        // The grid shows the cleared list (an empty keyword then leaves it empty).
        resultAdapter.notifyDataSetChanged();
        search(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Columns follow the display width, one per 320 dp and at least one, the same rule onStart
        // applies.
        int numCols = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320.0F);
        if (numCols <= 0) {
            numCols = 1;
        }
        gridView.setNumColumns(numCols);
    }

    @Override
    public void onStart() {
        super.onStart();

        searchInput.setTextColor(ThemeManager.colorScheme().textColor);
        searchInput.setBackgroundColor(ThemeManager.current().bgColor);

        // Only in night mode does the status bar view take the theme background.
        if (ThemeManager.isNightMode()) {
            statusBarView.setBackgroundColor(ThemeManager.current().bgColor);
        }

        int numCols = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320.0F);
        if (numCols <= 0) {
            numCols = 1;
        }
        gridView.setNumColumns(numCols);

        // Runs once per page instance; later starts only reapply the theme and the column count.
        if (searchModel == null) {
            searchModel = new PlainBookList();

            gridView.setOnItemClickListener(SearchResultClickListener.create(this));
            searchInput.setOnEditorActionListener(SearchActionListener.create(this));

            ThemeUtil.applyCardStyle(searchInput);

            if (keyword != null) {
                searchInput.setText(keyword);
            }

            // With an empty input, search stops early, so the grid stays unbound until a keyword
            // is entered.
            searchFromInput();
        }
    }
}
