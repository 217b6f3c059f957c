package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.util.callback.Callback;
import org.noear.ddcat.R;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.model.Chapter;

/**
 * Row of a book's chapter list (layout cell_section): the chapter title, its download state and a
 * download button. The owner sets onOpen, onDownload and onDelete, which get the row's chapter.
 */
public final class ChapterMenu extends BaseViewHolder<Chapter> {
    public Callback<Chapter> onOpen;
    public Callback<Chapter> onDownload;
    public Callback<Chapter> onDelete;

    final ChapterList chapters;

    TextView titleView;
    TextView stateView;
    View downloadButton;

    public ChapterMenu(Context context, ChapterList chapters) {
        super(context, R.layout.cell_section);
        this.chapters = chapters;

        titleView = findView(R.id.title);
        stateView = findView(R.id.state);
        downloadButton = findView(R.id.downBtn);
    }

    @Override
    public void bind(Chapter item, int pos) {
        titleView.setText(item.name);

        // The chapter last read is marked in the accent colour.
        if (chapters.currentTitle != null && item.titleHash() == chapters.currentHash) {
            titleView.setTextColor(ThemeManager.colorScheme().accentColor);
        } else {
            titleView.setTextColor(ThemeManager.colorScheme().textColor);
        }

        // A running download shows its step count, a finished one the downloaded label.
        if (item.progressMax > 0) {
            stateView.setText(item.progress + "/" + item.progressMax);
        } else if (isDownloaded(item)) {
            stateView.setText(R.string.m_title_downloaded);
        } else {
            stateView.setText("");
        }
        stateView.setTextColor(ThemeManager.colorScheme().subTextColor);

        // Listeners are set again on every bind so they carry this row's chapter after recycling.
        itemView.setOnClickListener(SectionClickListener.create(this, item));
        downloadButton.setOnClickListener(SectionRefreshListener.create(this, item));
    }

    /** A chapter counts as downloaded once its id is in the list's pageOrder. */
    private boolean isDownloaded(Chapter item) {
        // A null pageOrder counts as nothing downloaded. The id is boxed so it is looked up as a
        // value.
        return chapters.pageOrder != null && chapters.pageOrder.contains(Integer.valueOf(item.getId()));
    }

    static void open(ChapterMenu menu, Chapter item) {
        // The owner must have set onOpen before a row can be clicked.
        menu.onOpen.onResult(item);
    }

    /**
     * The download button fetches a chapter that is not stored yet, and deletes the stored copy of
     * one that is.
     */
    static void download(ChapterMenu menu, Chapter item) {
        // The state is read at click time, so a download finished since the bind leads to a
        // delete.
        if (menu.isDownloaded(item)) {
            menu.onDelete.onResult(item);
        } else {
            menu.onDownload.onResult(item);
        }
    }
}
