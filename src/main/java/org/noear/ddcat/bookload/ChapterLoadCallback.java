/*
 * Wraps a chapter-load listener. When a load succeeds (result 1), it records the chapter as not
 * yet downloaded and tells the screen whether the chapter has pages, only audio, or nothing. It
 * also starts the page's background audio when there is some. The wrapped listener is then called
 * with the same result, whatever that result was.
 */
package org.noear.ddcat.bookload;

import android.text.TextUtils;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.site.Section1NavigationActivity;
import org.noear.ddcat.dao.AudioServiceHelper;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.database.DownloadDao;

final class ChapterLoadCallback implements org.noear.common.IntCallback {
    private final ReaderPager pager;
    private final me.util.callback.Callback listener;

    ChapterLoadCallback(ReaderPager pager, me.util.callback.Callback listener) {
        this.pager = pager;
        this.listener = listener;
    }

    @Override
    public final void onResult(Integer result) {
        ReaderPager pager = this.pager;
        me.util.callback.Callback listener = this.listener;
        if (result == 1) {
            DownloadDao.addUndowned(pager.chapters.dataSource.getId(), pager.currentNode.url);

            // If there are no pages, a background link means the chapter is audio only, so the
            // info stays visible; otherwise the user is told there is no content.
            if (pager.pageList.getItemCount() == 0) {
                if (TextUtils.isEmpty(pager.pageList.background)) {
                    pager.activity.showInfo(false);
                    DialogUtils.showToast(R.string.hint_content_no);
                } else {
                    pager.activity.showInfo(true);
                    DialogUtils.showToast(R.string.hint_content_only_audio);
                }
            } else {
                pager.activity.showInfo(false);
            }

            Section1NavigationActivity act = pager.activity;
            String backgroundMusic = pager.pageList.background;

            if (!TextUtils.isEmpty(backgroundMusic)) {
                try {
                    java.util.Map<String, String> index = Section1NavigationActivity.navState.currentLoader().getPlayExtras(Section1NavigationActivity.navState.currentNode.url);
                    AudioServiceHelper.play(act, backgroundMusic, index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        listener.onResult(result);
    }
}
