/*
 * Runs a keyword search across book sources and shows the results in four ResultGridView pages of
 * a ViewPager, one per group list of a SortedBookList, enlarging the selected page's tab label.
 * onStart builds the pager, grids and listeners once and may start a search for a preset keyword.
 * performSearch checks the input, add-ins and filter, sets the state's flags, binds the grids to
 * the group lists and calls search. search fills those lists through SourceManager.searchSources
 * and rebinds the grids on each successful callback. Views and searchState must exist before
 * performSearch runs.
 */
package org.noear.ddcat.controller.site;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.WidgetPagerAdapter;
import org.noear.ddcat.bookload.SortedBookList;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.theme.ThemeUtil;
import org.noear.ddcat.widget.BaseScreen;

public class SearchFragment extends BaseFragment {

    View statusBarView;

    EditText searchInput;
    Button searchButton;


    ViewPager pager;

    TextView tabAll;
    TextView tabHot;
    TextView tabNew;
    TextView tabFollow;

    ResultGridView firstGrid;
    ResultGridView secondGrid;
    ResultGridView thirdGrid;
    ResultGridView fourthGrid;

    WidgetPagerAdapter gridPager;
    /**
     * Null until the first onStart creates it; its group lists are what the four grids display.
     */
    SortedBookList searchState;

    /**
     * When set before onStart, it is put into the input and searched at once.
     */
    public String keyword;

    /**
     * All four tabs are reset to subTextColor at 20 dip before the selected one gets textColor at
     * 36 dip, so only one tab stands out.
     */
    private void styleTabs(TextView selected) {
        ThemeManager.current();
        tabAll.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        ThemeManager.current();
        tabHot.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabHot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        ThemeManager.current();
        tabNew.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        ThemeManager.current();
        tabFollow.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        ThemeManager.current();
        selected.setTextColor(ThemeManager.colorScheme().textColor);
        selected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
    }


    /**
     * Results arrive through the callback, possibly more than once; the empty-result messages show
     * only when done equals total.
     */
    private void search(String keyword) {
        searchState.clear();

        SourceManager.searchSources(searchState, keyword, searchState.mode, null, sortMode, (code, skiped) -> {
            // Only code 1 rebinds the grids, each time to the state's current group lists.
            if (code == 1) {
                firstGrid.setItems(searchState.firstGroup);
                secondGrid.setItems(searchState.secondGroup);
                thirdGrid.setItems(searchState.thirdGroup);
                fourthGrid.setItems(searchState.otherGroup);
            }

            // The searching dialog is hidden on every callback, not only the last one.
            DialogUtils.hideSearching(host);

            if(skiped.done == skiped.total) {
                if(searchState.firstGroup.size() + searchState.secondGroup.size() + searchState.thirdGroup.size()
                        + searchState.otherGroup.size() == 0){
                    // With no results in any group, a negative code gives a network-failure toast;
                    // any other code gives a no-results toast and an offer to open the source
                    // manager.
                    if(code < 0){
                        DialogUtils.showToast(R.string.search_network_fail);
                    }else{
                        DialogUtils.showToast(R.string.search_none);
                        DialogUtils.showConfirm(host, R.string.wrench, R.string.to_all, R.string.for_goto, yes -> {
                            if (yes) {
                                Navigator.openSourceManager(host);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 手动搜索
     */
    final void performSearch() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        // searchState is cleared and the grids are told to redraw before any check below, so this
        // happens even when no search follows.
        searchState.clear();
        firstGrid.adapter.notifyDataSetChanged();
        secondGrid.adapter.notifyDataSetChanged();
        thirdGrid.adapter.notifyDataSetChanged();
        fourthGrid.adapter.notifyDataSetChanged();

        // No search runs when AddinStore has no books for the current night-mode setting; the user
        // is offered the source manager instead.
        if (AddinStore.queryBooks(ThemeManager.isNightMode()).size() == 0) {
            DialogUtils.showConfirm(host, R.string.needplugs, R.string.to_all, R.string.for_goto, yes -> {
                if (yes) {
                    Navigator.openSourceManager(host);
                }
            });
        } else {
            final String txt = searchInput.getText().toString();
            if (TextUtils.isEmpty(txt)) {
                return;
            }

            // Input matching SourceManager.matchesFilter is refused with a toast.
            if (SourceManager.matchesFilter(txt)) {
                DialogUtils.showToast(R.string.ddcat8);
                return;
            }

            // A leading "@" turns off the name filter and a leading "#" searches only the favorites. Every
            // "@" and "#" is then stripped, so "#abc@" searches "abc".
            searchState.searchEnabled = !txt.startsWith("@");
            searchState.favoritesEnabled = txt.startsWith("#");

            final String keywrod2 = txt.replace("@", "").replace("#", "");

            // Cleared again after the flags are set, then the grids are rebound to the state's
            // group lists, which search's callbacks fill.
            searchState.clear();

            //绑定 works 列表
            firstGrid.setItems(searchState.firstGroup);
            secondGrid.setItems(searchState.secondGroup);
            thirdGrid.setItems(searchState.thirdGroup);
            fourthGrid.setItems(searchState.otherGroup);
            DialogUtils.showSearching(host);

            SourceManager.ensureSources();

            // If ensureSources leaves SourceManager.sources empty, search runs after 100 ms
            // instead of at once.
            if (SourceManager.sources.size() == 0) {
                DelayedExecutor.schedule(100, () -> {
                    search(keywrod2);
                });
            } else {
                search(keywrod2);
            }
        }
    }

    /**
     * Passed unchanged to searchSources; 0 unless changed from outside.
     */
    public int sortMode = 0;

    /**
     * Here it just calls performSearch; SearchResultFragment overrides it to wait 300 ms.
     */
    void searchAgain() {
        performSearch();
    }


    @Override
    public void onStart() {
        super.onStart();

        searchInput.setTextColor(ThemeManager.colorScheme().textColor);

        // The status bar takes the theme background only outside night mode.
        if (!ThemeManager.isNightMode()) {
            statusBarView.setBackgroundColor(ThemeManager.current().bgColor);
        }

        // searchState doubles as a first-start flag, so grids, pager and listeners are built once
        // per instance while the colours above are reapplied on every start.
        if (searchState == null) {
            searchState = new SortedBookList();
            gridPager = new WidgetPagerAdapter();

            firstGrid = new ResultGridView(this, 1, tabAll);
            secondGrid = new ResultGridView(this, 2, tabHot);
            thirdGrid = new ResultGridView(this, 3, tabNew);
            fourthGrid = new ResultGridView(this, 4, tabFollow);

            styleTabs(tabAll);

            gridPager.setItemsVarargs(pager,
                    firstGrid,
                    secondGrid,
                    thirdGrid,
                    fourthGrid
            );

            gridPager.pageListener = (scope, widget) -> {
                // widget.tabView must be a TextView, as the tabs handed to the grids are.
                styleTabs((TextView) widget.tabView);
            };


            searchInput.setOnEditorActionListener((v, id, key) -> {
                // Done, Next and Go actions and an Enter key-down all search and consume the
                // event; other actions return false so default handling runs.
                if (id == EditorInfo.IME_ACTION_DONE
                        || id == EditorInfo.IME_ACTION_NEXT
                        || id == EditorInfo.IME_ACTION_GO
                        || (key!=null && key.getAction() == KeyEvent.ACTION_DOWN && key.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    performSearch();
                    searchInput.clearFocus();
                    return true;
                }

                return false;
            });

            ThemeUtil.applyCardStyle(searchInput);

            searchButton.setOnClickListener((v) -> {
                performSearch();
            });

            if (keyword != null) {
                searchInput.setText(keyword);
                searchAgain();
            }
        }
    }
}
