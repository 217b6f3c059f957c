/*
 * Pages a reader section by taps. A tap in the left or right fifth of the screen moves
 * section.pageList.currentIndex by one page. Stepping past either end asks section.moveNext for
 * the neighbouring chapter and reloads through loadPage(true). onStart sets the tap zones and
 * subscribes to "section1_click_gesture", and onDestroy removes that subscription. loadPage waits
 * 300 ms, loads the chapter under a loading dialog, nudges the index and refreshes
 * loaderController before onPageChanged.
 */
package org.noear.ddcat.controller.site;

import me.base.callback.Action;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.adapter.SlidePagerAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;

/**
 * 包含分页逻辑和基本的手势(左右点击翻页)
 *
 * */
public abstract class PagedSectionFragment extends SectionFragment {

    @Override
    public final boolean isGestureEnabled() {
        return false;
    }

    SlidePagerAdapter loaderController;
    int leftThreshold = 0;
    int rightThreshold = 0;

    protected final void loadPage(boolean scrollTop) {
        DelayedExecutor.schedule(300, new Action() {
            @Override
            public void run() {
                // A chapter is loaded only when scrollTop is set or the page list is empty;
                // otherwise the current page is just redisplayed.
                if (scrollTop || section.pageList.size() == 0) {
                    DialogUtils.showLoading(host);

                    section.loadChapter(false, code -> {
                        DialogUtils.hideLoading(host);

                        if (code == 1) {
                            // Example: previous.index 5, current.index 4, not reversed, gives true
                            // and currentIndex rises by one; with no previous chapter it is false
                            // and the index drops by one, but only if hasMore() holds.
                            boolean scrollDir = section.pageList.previous != null && section.pageList.previous.index > section.pageList.current.index;
                            if (section.pageList.reversed) { // 若pageList 反转，则反转上面的判断
                                scrollDir = !scrollDir;
                            }
                            if (scrollDir) {
                                section.pageList.currentIndex++;
                            } else {
                                if (section.pageList.hasMore()) {
                                    section.pageList.currentIndex--;
                                }
                            }

                            loaderController.refresh();
                            onPageChanged();

                        } else {
                            DialogUtils.showToast(R.string.dialog_reload_chapter_fail);
                        }
                    });
                } else {
                    onPageChanged();
                }
            }
        });
    }


    /**
     * Example: size 10, currentIndex 9 becomes 10 and is clamped back to 9; moveNext(-1) then
     * decides whether the next chapter loads or a no-more toast shows.
     */
    private void nextChapter(){
        if (section.pageList.size() == 0) {
            return;
        }

        section.pageList.currentIndex++;
        if (section.pageList.currentIndex >= section.pageList.size()) {
            section.pageList.currentIndex = section.pageList.size() - 1;

            if (section.moveNext(-1)) {
                loadPage(true);
            } else {
                DialogUtils.showToast(R.string.dialog_nomore_chapter);
            }
        } else {
            onPageChanged();
            section.activity.hideControls();
        }
    }

    private void previousChapter(){
        if (section.pageList.size() == 0) {
            return;
        }

        section.pageList.currentIndex--;
        // Mirrors nextChapter, with the index clamped at 0 and moveNext called with 1 instead of
        // -1.
        if (section.pageList.currentIndex < 0) {
            section.pageList.currentIndex = 0;

            //说明到头到尾了
            if (section.moveNext(1)) {
                loadPage(true);
            } else {
                DialogUtils.showToast(R.string.dialog_nomore_chapter);
            }
        } else {
            onPageChanged();
            section.activity.hideControls();
        }
    }


    @Override
    public void onDestroy() {
        EventBus.unsubscribe("section1_click_gesture", this);

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        //设置翻页敏感距离
        if (leftThreshold == 0) {
            leftThreshold = (int) (screenWidth / 5.0);
            rightThreshold = (int) (screenWidth / 5.0D * 4.0D);
        }

        EventBus.subscribe("section1_click_gesture", this, (args) -> {
            float x = (float) args[1];
            float y = (float) args[2];

            int x2 = (int) x;
            int y2 = (int) y;

            if (x2 < leftThreshold) { // 左侧区域
                // Direction 2 swaps the sides, so the left zone pages forward and the right zone
                // back.
                if (section.viewSettings.direction == 2) {
                    nextChapter();
                } else {
                    previousChapter();
                }
            }

            // Every tap, whether it turned a page or not, then goes to toggleControls with its
            // coordinates.
            if (x2 > rightThreshold) { // 右侧区域
                if (section.viewSettings.direction == 2) {
                    previousChapter();
                } else {
                    nextChapter();
                }
            }

            //show panel
            section.activity.toggleControls(x2, y2);
        });
    }
}
