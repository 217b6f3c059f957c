/*
 * Runs the page reader for one book. It owns the PageList being shown, the current chapter and the
 * view settings; it loads a chapter's pages through the site source and sizes each image view. As
 * pages come into view it updates the title, seek bar and saved progress. ImageSizeCallback and
 * ChapterLoadCallback call back into it, and the fragment set by showFragment supplies the screen
 * size and modes. Chapter moves record the old chapter on the PageList, so the next load can tell
 * which way the reader moved.
 */
package org.noear.ddcat.bookload;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import me.utils.prefs.PrefStore;
import me.util.callback.Callback;
import me.util.func.Listener3;

import org.noear.ddcat.R;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.controller.site.Section1NavigationActivity;
import org.noear.ddcat.controller.site.SectionFragment;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.PageItem;
import org.noear.ddcat.model.ViewConfig;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.TimeUtils;
import org.noear.ddcat.widget.skin.UCSection1Bar;

public final class ReaderPager extends BaseListPage {
    /**
     * These are the book's saved settings; the constructor fills them from preferences when none
     * were saved.
     */
    public final ViewConfig viewSettings;

    public Chapter currentNode;
    public PageList pageList;

    public final Book navigator;

    public final org.noear.ddcat.dao.sited.Book dataSource;
    public final ChapterList chapters;

    public Listener3<View, Bitmap, PageItem> imageLoadedListener;

    public SectionFragment sectionsView;
    public Section1NavigationActivity activity;

    public boolean loading;

    public ReaderPager(org.noear.ddcat.dao.sited.Book dataSource, ChapterList chapters, Chapter currentNode) {
        this.imageLoadedListener = new ImageSizeCallback(this);

        this.dataSource = dataSource;
        this.chapters = chapters;

        this.navigator = chapters.dataSource;
        this.currentNode = currentNode;

        this.pageList = new PageList();
        // pages, data and pageList all point at one object; assigning pageList later would not
        // change the other two.
        pages = data = pageList;

        viewSettings = BookDao.loadViewSettings(navigator);

        // The page list's reversed flag follows the chapter order, and this flag also flips
        // PageList.hasMore.
        pageList.reversed = chapters.sectionsAsc;

        // A negative orientation means no settings were saved for this book. All four view
        // fields then take their preference defaults.
        if (viewSettings.orientation < 0) {
            //如果没获取，确保下默认值
            viewSettings.model = PrefStore.getInt("view_model", 0);
            viewSettings.direction = PrefStore.getInt("view_direction", 0);
            viewSettings.scale = PrefStore.getInt("view_scale", 0);
            viewSettings.orientation = PrefStore.getInt("view_orientation", 1);
        }

        // Setting every pageCount to 0 makes PageList.loadByJson parse each chapter again on its
        // first load in this pager.
        for (Chapter section : chapters.items()) {
            section.pageCount = 0;
        }

        // Starts at the page index last saved for the opening chapter.
        pageList.currentIndex = BookDao.getLastPageIndex(navigator, currentNode.url);
    }

    public final BookSource currentLoader() {
        return currentNode.getSource(dataSource);
    }

    /**
     * The index of the last page shown; -1 means none, so the first showPage call always runs.
     */
    int lastPosition = -1;

    // 按图片尺寸与缩放设置计算页面大小
    public final void layoutPage(View view, PageItem item) {
        // Rules are checked in order. An image with no size fills the screen. Gesture mode fits
        // the width, or the height when refresh is enabled. Scale 1 fits one side but keeps the
        // other side at least screen size. Scale 2 sets a screen minimum on one side. Otherwise,
        // images wider than the screen ratio fit the width and the rest fit the height.
        int viewWidth = item.imageWidth;
        int viewHeight = item.imageHeight;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (viewWidth == 0) {
            layoutParams.width = sectionsView.screenWidth;
            layoutParams.height = sectionsView.screenHeight;
        } else if (sectionsView.isGestureEnabled()) {
            if (!sectionsView.isRefreshEnabled()) {
                layoutParams.width = sectionsView.screenWidth;
                // For example, an 800x1200 image on a 1080-wide screen gets a height of 1200 / 800
                // * 1080 = 1620.
                layoutParams.height = (int) (viewHeight * 1.0 / viewWidth * sectionsView.screenWidth);
            } else {
                layoutParams.height = sectionsView.screenHeight;
                layoutParams.width = (int) (viewWidth * 1.0 / viewHeight * sectionsView.screenHeight);
            }
        } else if (viewSettings.scale == 1) {
            if (sectionsView.isRefreshEnabled()) {
                layoutParams.height = sectionsView.screenHeight;
                layoutParams.width = (int) (viewWidth * 1.0 / viewHeight * sectionsView.screenHeight);
                if (layoutParams.width < sectionsView.screenWidth) {
                    layoutParams.width = sectionsView.screenWidth;
                }
            } else {
                layoutParams.width = sectionsView.screenWidth;
                layoutParams.height = (int) (viewHeight * 1.0 / viewWidth * sectionsView.screenWidth);
                if (layoutParams.height < sectionsView.screenHeight) {
                    layoutParams.height = sectionsView.screenHeight;
                }
            }
        } else if (viewSettings.scale == 2) {
            // Height is taken from the image width and width from the image height; only the side
            // that matters for the refresh mode is raised to the screen size.
            layoutParams.height = item.imageWidth;
            layoutParams.width = item.imageHeight;
            if (sectionsView.isRefreshEnabled()) {
                if (layoutParams.width < sectionsView.screenWidth) {
                    layoutParams.width = sectionsView.screenWidth;
                }
            } else {
                if (layoutParams.height < sectionsView.screenHeight) {
                    layoutParams.height = sectionsView.screenHeight;
                }
            }
        } else if (viewWidth * 1f / viewHeight > sectionsView.aspectRatio) {
            layoutParams.width = sectionsView.screenWidth;
            layoutParams.height = (int) (viewHeight * 1.0 / viewWidth * sectionsView.screenWidth);

            if (layoutParams.height < sectionsView.screenHeight) {
                layoutParams.height = sectionsView.screenHeight;
            }
        } else {
            layoutParams.height = sectionsView.screenHeight;
            layoutParams.width = (int) (viewWidth * 1.0 / viewHeight * sectionsView.screenHeight);

            if (layoutParams.width < sectionsView.screenWidth) {
                layoutParams.width = sectionsView.screenWidth;
            }
        }

        item.width = layoutParams.width;
        item.height = layoutParams.height;

        view.setLayoutParams(layoutParams);
    }

    /**
     * Progress is saved as the page's chapter url plus its index within that chapter.
     */
    public final void saveProgress(PageItem item) {
        BookDao.saveCollectTask(chapters, item.chapter.url, item.count);
    }

    public final void showFragment(SectionFragment fragment) {
        // sectionsView must be set before anything else, because layoutPage and ImageSizeCallback
        // read the screen size from it and reset through it.
        sectionsView = fragment;
        this.fragment = fragment;
        sectionsView.onPullStart();

        FragmentManager fragmentManage = activity.getFragmentManager();
        FragmentTransaction transaction = fragmentManage.beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }

    public final void showPage(int index) {
        // Calls are ignored on an empty list or when the index is the same one shown last.
        if (pageList.getItemCount() == 0 || lastPosition == index) {
            return;
        }

        lastPosition = index;
        final PageItem pi = pageList.getItem(index);


        updateTitle(pi);

        // During a load only the title changes; currentIndex and the saved progress are left
        // alone, and saving waits 100 ms on the executor.
        if (!loading) {
            pageList.currentIndex = index;
            DelayedExecutor.schedule(100, () -> saveProgress(pi));
        }
    }

    public final void loadChapter(boolean isBackground, Callback<Integer> callback) {
        // current must be set before loading, because PageList.createItem and loadByJson read it.
        pageList.current = currentNode;
        dataSource.loadSection(pageList, isBackground, currentNode.url,
                dataSource.getSectionConfig(currentNode.url),
                new ChapterLoadCallback(this, callback));
    }

    /**
     * Does not wrap: a source that cannot switch, or a step out of range, leaves currentNode as it
     * is and returns false.
     */
    public final boolean moveNext(int active) {
        if (chapters.sectionsAsc) {
            active = active * -1;//方向反转
        }

        if (currentLoader().canSwitch) {
            int nextIndex = currentNode.index + active;

            if (nextIndex >= 0 && nextIndex < chapters.getChapterCount()) {
                // The chapter being left is recorded first, so PageList.hasMore can tell the
                // direction on the next load.
                pageList.previous = currentNode;

                currentNode = chapters.getChapter(nextIndex);
                return true;
            }
        }
        return false;
    }

    public final boolean movePrevious(int active) {
        if (chapters.sectionsAsc) {
            active = active * -1;//方向反转
        }

        // Unlike moveNext, this wraps: with 8 chapters, index 0 minus 1 becomes 7 and index 7 plus
        // 1 becomes 0.
        if (currentLoader().canSwitch) {
            int nextIndex = currentNode.index + active;

            if (nextIndex < 0) {
                nextIndex = chapters.getChapterCount() - 1;
            }

            if (nextIndex >= chapters.getChapterCount()) {
                nextIndex = 0;
            }

            pageList.previous = currentNode;

            currentNode = chapters.getChapter(nextIndex);
            return true;
        }

        return false;
    }

    public final boolean isVertical() {
        return viewSettings.direction == 2;
    }

    public final void updateTitle(PageItem page) {
        // The title and seek bar values come from the static navState; while navState or its book
        // is null they are left alone, but currentNode still becomes the page's chapter.
        if (dataSource == null || activity == null) {
            return;
        }

        Section1NavigationActivity act = activity;
        if (Section1NavigationActivity.navState != null && Section1NavigationActivity.navState.dataSource != null) {
            // Shows "page/total name [by author]". page.count (the page within its chapter) is 0-based, hence the +1.
            act.titleText.setText(page.count + 1 + "/" + page.chapter.pageCount + " " + page.chapter.name
                    + " [by " + Section1NavigationActivity.navState.dataSource.author + "]");
            act.subtitleText.setText(TimeUtils.now());

            UCSection1Bar sectionBar = act.sectionBar;
            // The seek bar runs from 0 to the item count minus 1, for example 0 to 29 for 30
            // pages.
            int max = Section1NavigationActivity.navState.pageList.getItemCount() - 1;
            int progress = Section1NavigationActivity.navState.pageList.currentIndex;
            sectionBar.seekBar.setMax(max);
            sectionBar.seekBar.setProgress(progress);
        }

        currentNode = page.chapter;
    }

    /** The page list under the names the reader fragments use (the same object as pageList). */
    public PageList pages;
    public PageList data;

    /** The fragment on screen (the same as sectionsView). */
    public SectionFragment fragment;

    /** Set by the list readers while they move to a page themselves. */
    public boolean firstLoad;
    public boolean scrolling;

    public final boolean isReversed() {
        return pageList.reversed;
    }

    public final BookSource getSource() {
        return currentLoader();
    }

    /** Shows the page's title, number and seek bar place. */
    public final void showItem(PageItem item) {
        updateTitle(item);
    }

    /** Saves the page as the reading progress. */
    public final void bindItem(PageItem item) {
        saveProgress(item);
    }

    /**
     * setPosition and updatePosition are both showPage, so they share its rule of skipping an
     * unchanged index.
     */
    public final void setPosition(int index) {
        showPage(index);
    }

    public final void updatePosition(int index) {
        showPage(index);
    }

    public final void load(boolean isBackground, Callback<Integer> callback) {
        loadChapter(isBackground, callback);
    }

    public final void loadData(boolean isBackground, Callback<Integer> callback) {
        loadChapter(isBackground, callback);
    }

    /** Moves to the chapter `active` steps away, wrapping at the ends (movePrevious). */
    public final boolean navigate(int active) {
        return movePrevious(active);
    }
}
