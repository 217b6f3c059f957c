/*
 * Builds and shows an information dialog for a book's source, and routes taps on links inside it.
 * showInfo skips hidden sources, logs the view, opens the source URL directly when the source is
 * link-only, and otherwise fills a vertical panel with rows for each item node and shows it in an
 * alert dialog. The dialog is kept in dialogRef so that handleLink, called from the item and image
 * click listeners, can cancel it before routing an in-app link.
 */
package org.noear.ddcat.dao.sited;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.noear.sited.Node;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.collection.UrlRouter;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;

public final class DialogHelper {
    /**
     * Weak so this static field does not keep a closed dialog strongly reachable; it is replaced
     * on each full showInfo call and may be null or cleared when read.
     */
    static WeakReference<AlertDialog> dialogRef = null;

    private static TextView createTextView(BaseActivity activity) {
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    public static void showInfo(BaseFragment fragment, Book bookSource) {
        if (bookSource == null || bookSource.source.hidden) {
            return;
        }

        BaseActivity activity = fragment.host;

        // Logged with code 4 before the link-only check, so both paths are reported.
        AddinClientApi.reportLog(bookSource, 4);

        if (bookSource.source.isLinkOnly()) {
            Navigator.openUrl(activity, bookSource.source.getUrl());
            return;
        }

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);

        for (Node item : bookSource.source.items) {
            // An item with no attributes becomes an empty text view, giving a blank row in the
            // panel.
            if (item.attrs.values.size() == 0) {
                panel.addView(createTextView(activity));
                continue;
            }

            if (!TextUtils.isEmpty(item.title)) {
                TextView tv_name = createTextView(activity);
                tv_name.getPaint().setFakeBoldText(true);
                tv_name.setText(item.title);
                panel.addView(tv_name);
            }

            // Main text is underlined and clickable: a tap follows item.url if there is one and
            // otherwise copies the text, while a long press always copies it.
            if (!TextUtils.isEmpty(item.text)) {
                TextView tv_main = createTextView(activity);
                tv_main.setText(item.text);
                tv_main.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_main.setOnClickListener(ItemClickListener.create(fragment, item));
                tv_main.setOnLongClickListener(ItemLongClickListener.create(item));
                panel.addView(tv_main);
            }

            if (!TextUtils.isEmpty(item.note)) {
                TextView tv_home = createTextView(activity);
                tv_home.setText(item.note);
                panel.addView(tv_home);
            }

            // Images show as a 100dp white square, converted to pixels, and a tap only follows
            // item.url, with no copy fallback.
            if (!TextUtils.isEmpty(item.image)) {
                int photoSize = ViewUtils.dp2px(100.0F);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(photoSize, photoSize);
                ImageView photoView = new ImageView(activity);
                photoView.setBackgroundColor(Color.WHITE);

                panel.addView(photoView, lp);

                CoverLoader.load(photoView, item.image, null);

                photoView.setOnClickListener(LinkClickListener.create(fragment, item));
            }
        }


        AlertDialog alertDialog = null;

        // Without a contact email, 0 is passed in place of the report button label and the confirm
        // callback does nothing; with an email, the extra button offers an error report by mail.
        if (TextUtils.isEmpty(bookSource.source.email)) {
            alertDialog = DialogUtils.showDialog(activity, bookSource.source.title, panel, 0, R.string.confirm, EmptyConsumer.getInstance());
        } else {
            alertDialog = DialogUtils.showDialog(activity, bookSource.source.title, panel, R.string.error_submit, R.string.confirm, positive -> {
                if (positive) {
                    // For example, book name Foo at version 2 gives "Foo.v2", appended to the
                    // error subject text.
                    String bookName = bookSource.bookName + ".v" + bookSource.version;
                    String email = bookSource.source.email;
                    String subject = ResUtils.getString(R.string.ddbook_source_error) + bookName;

                    // When no app can handle the mailto intent, startActivity throws and the catch
                    // shows a toast instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:" + email));
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        intent.putExtra(Intent.EXTRA_TEXT, "");

                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogUtils.toast(R.string.error_no_email);
                    }
                }
            });
        }

        // The hidden and link-only paths return before this line, so they leave the earlier
        // reference in place.
        dialogRef = new WeakReference<>(alertDialog);
    }


    /**
     * 处理链接点击
     */
    static boolean handleLink(BaseFragment fragment, String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        if (link.startsWith("sited://")) {
            if (dialogRef != null && dialogRef.get() != null) {
                dialogRef.get().cancel();
            }

            UrlRouter.open(fragment, link);
        } else {
            Navigator.openUrl(fragment.host, link);
        }
        return true;
    }
}
