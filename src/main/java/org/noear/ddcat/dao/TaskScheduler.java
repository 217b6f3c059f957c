/*
 * Works through the download queue one item at a time. processNext starts a chain only when idle.
 * A task kept in an EventData fetches the next queued item, finds its site and downloads it as a
 * page list, a chapter list or a single chapter. Each path's progress callback runs that same task
 * again to move on. The static idle, currentId and stopAll fields are shared with
 * CurrentTaskFilter, which every download receives as its filter; markRunning, cancel and
 * cancelAll change them from outside.
 */
package org.noear.ddcat.dao;

import me.base.callback.EventData;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.bookload.PageList;
import org.noear.ddcat.bookload.SiteSectionsLoader;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;

public final class TaskScheduler {
    /**
     * Optional; notifyListener skips reports while it is null.
     */
    public static TaskStepListener listener;

    /**
     * False while a chain runs; it is set back to true when the queue is empty, when a download
     * reports 11, or by reset.
     */
    static boolean idle;
    static int currentId;
    static ConditionCheck filter;
    static boolean stopAll;

    static {
        idle = true;
        currentId = 0;
        filter = CurrentTaskFilter.getInstance();
    }

    /**
     * A call while a chain is running returns at once, so it does not start a second chain (reset
     * aside).
     */
    public static void processNext() {
        if (!idle) {
            return;
        }

        idle = false;
        // Each new chain clears a previous cancelAll, so the filter goes back to matching
        // currentId only.
        stopAll = false;

        EventData tracker = new EventData();
        (tracker.task = () -> {
            ContextInfo queued = DownloadDao.getNextQueued();

            if (queued == null) {
                idle = true;
                return;
            }

            Book card = SourceManager.findSource(queued.url);
            if (card == null) {
                // Every failure path marks the item with state 1 before moving on, both here and
                // after each failed load below.
                DownloadDao.updateQueueState(queued.id, 1);
                tracker.task.run();
                return;
            }

            if (queued.isBook) {
                BookSource source = card.getSource(queued.url);
                // Type 4 sources load a page list. Types up to 2 load chapters in the block below.
                // Any other type gets status 1 and is skipped.
                if (source.getType() == 4) {
                    SiteSectionsLoader linksLoader = new SiteSectionsLoader(queued.getBook());
                    // On load result 1 the loader's name and items are copied into a PageList
                    // starting at index 0; any other result marks the item 1 and moves on.
                    card.load(linksLoader,  false, queued.url, source,(st) -> {
                        if (st == 1) {
                            PageList plist = new PageList();
                            plist.currentIndex = 0;
                            plist.name = linksLoader.name;
                            plist.items.addAll(linksLoader.items);

                            // Progress is saved on every report. Code 12 moves on, 13 marks the
                            // item 1 and moves on, and all other codes reach the listener; 11 also
                            // sets idle without moving on, and 2 saves progress again and moves
                            // on.
                            ReportSink callback = (loader,  progress, state, total) -> {
                                DownloadDao.updateQueueProgress(queued.id, state,  total);
                                if (progress == 11) {
                                    idle = true;
                                }

                                if (progress == 12) {
                                    tracker.task.run();
                                } else if (progress == 13) {
                                    DownloadDao.updateQueueState(queued.id, 1);
                                    tracker.task.run();
                                } else {
                                    notifyListener(null, queued,  loader,  progress,  state,  total);
                                    if (progress == 2) {
                                        DownloadDao.updateQueueProgress(queued.id, state,  total);
                                        tracker.task.run();
                                    }
                                }
                            };

                            // The filter is read once, when this download starts.
                            ConditionCheck taskFilter = filter;
                            EventData downldTracker = new EventData();
                            downldTracker.total = plist.getItemCount();
                            downldTracker.done = 0;

                            // ThemeManager.useFallbackDownload picks which Dispatcher builder
                            // makes the page task; both builders get the same arguments.
                            if (ThemeManager.useFallbackDownload()) {
                                downldTracker.task = Dispatcher.createFallbackTask(downldTracker, queued, card, plist, plist.name, callback, taskFilter);
                            } else {
                                downldTracker.task = Dispatcher.createTask(downldTracker, queued, card,  plist,  plist.name,  callback, taskFilter);
                            }

                            downldTracker.task.run();
                        } else {
                            DownloadDao.updateQueueState(queued.id, 1);
                            tracker.task.run();
                        }
                    });
                } else if (source.getType() <= 2) {
                    ChapterList chapters = new ChapterList(card, queued.getBook());
                    card.load(chapters, false, queued.url, source, integer -> {
                        if (integer == 1) {
                            // Codes 12, 13 and 11 act as in the page path. A 2 report saves the
                            // tracker's counts and moves on only once done equals total; for
                            // example, with total 5 only the report with done 5 continues.
                            SectionCallback callback = (taskAction, group,  progress, state, total) -> {
                                if (progress == 12) {
                                    tracker.task.run();
                                } else if (progress == 13) {
                                    DownloadDao.updateQueueState(queued.id, 1);
                                    tracker.task.run();
                                } else if (progress == 11) {
                                    idle = true;
                                    notifyListener(taskAction,queued,  group,  progress,  state,  total);
                                } else {
                                    if (progress == 2) {
                                        // Stored as total then done, the order updateQueueProgress
                                        // takes (the page branch's state and total are the same two).
                                        DownloadDao.updateQueueProgress(queued.id, taskAction.total, taskAction.done);
                                    }

                                    notifyListener(taskAction,queued,  group,  progress,  state,  total);
                                    if (progress == 2 && taskAction.total == taskAction.done) {
                                        tracker.task.run();
                                    }
                                }

                            };

                            ConditionCheck taskFilter = filter;
                            EventData chTracker = new EventData();
                            chTracker.done = 0;
                            chTracker.total = chapters.activeSize();
                            chTracker.task = new ChapterStepTask(chTracker,  chapters,taskFilter,queued,  callback, card);

                            chTracker.task.run();
                        } else {
                            DownloadDao.updateQueueState(queued.id, 1);
                            tracker.task.run();
                        }
                    });
                } else {
                    DownloadDao.updateQueueState(queued.id, 1);
                    tracker.task.run();
                }
            } else {
                // Items that are not books are downloaded as one Chapter built from the item url,
                // with the filter read at this call.
                Chapter chapter = new Chapter();
                chapter.url = queued.url;
                // Progress is saved first on every report, then the codes act as in the page path.
                Dispatcher.startLoad(card, queued, chapter, (item, state, done, total) -> {
                    DownloadDao.updateQueueProgress(queued.id, done, total);
                    if (state == 11) {
                        idle = true;
                    }

                    if (state == 12) {
                        tracker.task.run();
                    } else if (state == 13) {
                        DownloadDao.updateQueueState(queued.id, 1);
                        tracker.task.run();
                    } else {
                        notifyListener(null, queued,  item,  state,  done, total);
                        if (state == 2) {
                            tracker.task.run();
                        }
                    }

                },filter);
            }

        }).run();
    }

    /**
     * taskAction is null for page and single-chapter reports; only the chapter path passes its
     * tracker.
     */
    private static void notifyListener(EventData taskAction, ContextInfo queued, Chapter group, int progress, int state, int total) {
        if (listener != null) {
            listener.onStep(taskAction, queued, group, progress, state, total);
        }
    }

    /**
     * Only the item matching currentId is accepted by CurrentTaskFilter, and a download whose
     * checker accepts its item stops (status 12): this pauses the item (state 2).
     */
    public static void markRunning(ContextInfo queued) {
        // The store and the passed object both get state 2 before currentId moves to this item.
        DownloadDao.updateQueueState(queued.id, 2);
        queued.status = 2;
        currentId = queued.id;
    }

    /**
     * Only clears the guard and stops nothing, so the next processNext can start a chain while an
     * earlier one still reports.
     */
    public static void reset() {
        idle = true;
    }

    /**
     * Clearing currentId makes the filter reject the item, so its download may run again. It is
     * reset to status 0 and the scheduler moves on.
     */
    public static void cancel(ContextInfo queued) {
        currentId = 0;
        queued.status = 0;
        DownloadDao.updateQueueState(queued.id, 0);
        // processNext does nothing here if a chain is still running.
        processNext();
    }

    /**
     * Makes the filter accept every item, so the running download stops (status 12); the next
     * processNext run clears this again.
     */
    public static void cancelAll() {
        stopAll = true;
    }

    /**
     * Same as cancelAll: only stopAll is set, and the queue store is not changed.
     */
    public static void clearTasks() {
        cancelAll();
    }
}
