/*
 * One row of the download list. bind shows the name, size, info and author. It then uses the
 * download state to choose a status text or progress bar, the action button image and visibility,
 * and the text colors. Row click, row long press and button click each go to the shared callback
 * with a distinct code (1, 2, and 3 or 4). All three read the ContextInfo from the view tags set
 * at the end of bind.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.util.callback.OnItemClickListener;
import org.noear.ddcat.R;
import org.noear.ddcat.model.ContextInfo;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.widget.skin.UCProgressBar;

public final class DownloadHolder extends BaseViewHolder {
    /**
     * Field initializers run after the super constructor returns, so findView already sees the
     * layout passed to it.
     */
    LinearLayout root = findView(R.id.root);

    Button actionButton = findView(R.id.action_button);
    TextView titleView = findView(R.id.title);
    TextView sizeView = findView(R.id.sub_text);
    TextView statusView = findView(R.id.status);
    TextView infoView = findView(R.id.info);
    UCProgressBar progressBar = findView(R.id.progress_bar);

    /**
     * Receives every user action from the three listener classes, which reach it through this
     * field.
     */
    OnItemClickListener<ContextInfo, Integer> callback;

    public DownloadHolder(Context context, OnItemClickListener<ContextInfo, Integer> callback) {
        super(context, R.layout.item_download);

        progressBar.setBackgroundColor(ThemeManager.current().bgAltColor);
        this.callback = callback;
    }

    @Override
    public void bind(Object data, int position) {
        ContextInfo bean = (ContextInfo) data;

        titleView.setText(bean.name);
        sizeView.setText(bean.size);
        infoView.setText(bean.info);
        String authorT = "  [by " + bean.author + "]";

        // States other than 0, 1, 2 and 9 change neither the status text nor any visibility.
        switch (bean.state) {
            case 0: {
                // State 0 with no progress and no sections yet shows a queued label instead of the
                // bar.
                if (bean.progress <= 0 && bean.sections == null) {
                    statusView.setText("排队中"+authorT);
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    if (bean.sectioned && bean.sections != null) {
                        progressBar.setMax(bean.sections.total);
                        progressBar.setProgress(bean.sections.done);
                        // Sectioned downloads measure progress in sections, and the current
                        // section's fraction is spread over the remaining ones for the secondary
                        // bar. For example, 4 of 10 sections done and progress 50 of total 200
                        // gives 50/200*6 = 1.5, so the secondary bar is at 5.
                        double incrementSum = bean.progress * 1d / bean.total * (bean.sections.total - bean.sections.done);
                        progressBar.setSecondaryProgress((int) (bean.sections.done + incrementSum));
                        statusView.setText(bean.sections.done + "/" + bean.sections.total + " | " + bean.progress + authorT);
                    } else {
                        // Unsectioned downloads show raw progress against total, with no secondary
                        // bar.
                        progressBar.setMax(bean.total);
                        progressBar.setProgress(bean.progress);
                        progressBar.setSecondaryProgress(0);
                        statusView.setText(bean.progress + "/" + bean.total + authorT);
                    }

                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                statusView.setText("下载出错"+authorT);
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                statusView.setText("已暂停"+authorT);
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            }
            case 9: {
                statusView.setText("已完成"+authorT);
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            }
        }

        // The pause image shows while the download runs (state 0), and the download image shows on
        // error or pause (states 1 and 2).
        if (bean.state == 0) {
            actionButton.setBackgroundResource(R.drawable.dl_btn_pause);

            if(bean.progress > 0) {
                statusView.setTextColor(ThemeManager.colorScheme().textColor);
            }else{
                statusView.setTextColor(ThemeManager.colorScheme().subTextColor);
            }
        } else if (bean.state == 1 || bean.state == 2) {
            actionButton.setBackgroundResource(R.drawable.dl_btn_download);

            statusView.setTextColor(ThemeManager.colorScheme().subTextColor);
        } else {
            statusView.setTextColor(ThemeManager.colorScheme().subTextColor);
        }

        if (bean.state == 9) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }

        // This runs last, so the final status color is textColor only for state 1 and subTextColor
        // for every other state.
        if (bean.state == 1) {
            statusView.setTextColor(ThemeManager.colorScheme().textColor);
        } else {
            statusView.setTextColor(ThemeManager.colorScheme().subTextColor);
        }

        sizeView.setTextColor(ThemeManager.colorScheme().subTextColor);
        infoView.setTextColor(ThemeManager.colorScheme().subTextColor);

        // A new listener of each kind is created on every bind, and each one reads the bean from
        // the clicked view's tag.
        root.setTag(bean);
        root.setOnClickListener(DownloadItemClickListener.create(this));
        root.setOnLongClickListener(DownloadItemLongClickListener.create(this));

        actionButton.setTag(bean);
        actionButton.setOnClickListener(DownloadButtonClickListener.create(this));
    }


}
