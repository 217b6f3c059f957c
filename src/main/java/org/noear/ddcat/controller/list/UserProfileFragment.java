/*
 * Shows one user's profile with a grid of their books and polls for messages tied to that user.
 * onStart sets up the views, creates a Ticker whose task posts an M.0.3 request, and calls
 * refresh, which loads userInfo once and then starts polling through scheduleAutoRefresh. A
 * non-empty message goes to parseMessage, which stops polling, posts an M.0.2 request and shows a
 * dialog; each way of closing that dialog restarts polling. The autoRefreshTimer field is shared
 * by these paths and by the lifecycle methods, which stop it when hidden or destroyed.
 */
package org.noear.ddcat.controller.list;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableGridView;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.VipTitles;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.ApiRequests;
import org.noear.ddcat.dao.api.MessageTextCallback;
import org.noear.ddcat.dao.api.NoOpCallback;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.model.Book;
import org.noear.ddcat.model.site.SiteEntry;
import org.noear.ddcat.utils.Ticker;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.BookHolder;
import org.noear.ddcat.widget.skin.SkinItemView;

import app.json.JsonNode;
import me.util.callback.Callback;

public class UserProfileFragment extends BaseFragment {

    /**
     * ID of the profile user; sent as userID in the message requests and used as the target of
     * follow, PK and send calls.
     */
    public long userId;
    /**
     * Null until the first refresh, which assigns it before its request; the adapter, the follow
     * button and the PK handler read its fields.
     */
    SiteEntry userInfo;
    /**
     * Created in onStart and set to null in onDestroy; while it is null, parseMessage,
     * scheduleAutoRefresh and onHiddenChanged do nothing.
     */
    Ticker autoRefreshTimer;
    GenericListAdapter<Book> contentAdapter = new GenericListAdapter<>(() -> new BookHolder(host));

    TextView nameView;
    PullableGridView gridView;
    TextView idView;
    Button actionButton;
    VerticalPullToRefreshLayout refreshLayout;
    ImageView avatarView;

    private void sendMessage(String text) {
        // The send result is discarded by the shared IntegerIgnoreConsumer.
        SocialApi.sendMessage(userId, text, IntegerIgnoreConsumer.getInstance());
    }

    // Result of the message input dialog: sends the text if confirmed, then resumes polling
    static void onInputDone(UserProfileFragment fragment, Boolean isOk, String text) {
        if (isOk) {
            fragment.sendMessage(text);
        }

        fragment.scheduleAutoRefresh();
    }

    private void parseMessage(String txt) {
        // Messages that arrive before onStart or after onDestroy are dropped.
        if (autoRefreshTimer == null) {
            return;
        }
        // Polling stays stopped while a dialog is up; every way out of the dialogs below restarts
        // it through scheduleAutoRefresh.
        autoRefreshTimer.stop();

        JsonNode request = new JsonNode();
        request.put("userID", userId);
        request.put("toUserID", UserSession.userId);
        request.put("t", StatsApi.currentTime());
        // Posts M.0.2 with the profile user as userID and the session user as toUserID, ignoring
        // the reply.
        ApiClient.post("M.0.2", request, NoOpCallback.getInstance());

        // Only text starting with "{" is treated as JSON; anything else, or JSON that fails the
        // check, is shown as-is by showTextDialog. For example, "hi" shows "hi", and a JSON body
        // with code 0 shows its raw JSON text.
        if (txt.startsWith("{")){
            JsonNode msg = JsonNode.parse(txt);
            if (msg.isOk() && msg.getCode() > 0) {
                // The t field picks the dialog: 1 plain text, 2 auto-linked text, 3 image, 11
                // clickable link, 12 item card.
                int type = msg.get("t").asInt();

                switch (type) {
                    case 1:
                        showTextDialog(msg.get("txt").asString());
                        break;
                    case 2: {
                        String imgUrl = msg.get("url").asString();

                        TextView textView = new TextView(host);
                        // Linkify.ALL makes the url, and any other recognised link in the text,
                        // tappable.
                        textView.setAutoLinkMask(Linkify.ALL);
                        textView.setText(imgUrl);
                        textView.setTextColor(Color.BLACK);

                        DialogUtils.showDialog(host,
                                R.string.dialog_title_at,
                                textView,
                                R.string.dlg_ok,
                                R.string.dlg_cancel,
                                (isOk) -> {
                                    if (isOk) {
                                        DialogUtils.showInputDialog(host, true, (isOk1, text) -> {
                                            if (isOk1) {
                                                sendMessage(text);
                                            }

                                            scheduleAutoRefresh();
                                        });
                                    } else {
                                        scheduleAutoRefresh();
                                    }

                                });
                    }
                    break;
                    case 3: {
                        String imgUrl = msg.get("url").asString();
                        ImageView imageView = new ImageView(host);
                        CoverLoader.load(imageView, imgUrl, null);

                        DialogUtils.showDialog(host,
                                R.string.dialog_title_at,
                                imageView,
                                R.string.dlg_ok,
                                R.string.dlg_cancel,
                                (isOk) -> {
                                    if (isOk) {
                                        DialogUtils.showInputDialog(host, true, (isOk1, text) -> {
                                            if (isOk1) {
                                                sendMessage(text);
                                            }

                                            scheduleAutoRefresh();
                                        });
                                    } else {
                                        scheduleAutoRefresh();
                                    }

                                });
                    }
                    break;
                    case 11: {
                        String imgUrl = msg.get("url").asString();

                        TextView textView = new TextView(host);
                        textView.setTextColor(ThemeManager.colorScheme().accentColor);
                        textView.setText(imgUrl);

                        // showDialog returns the dialog so that the text's click listener can
                        // cancel it before opening the url.
                        AlertDialog dialog = DialogUtils.showDialog(host,
                                R.string.dialog_title_at,
                                textView,
                                R.string.dlg_ok,
                                R.string.dlg_cancel,
                                (isOk) -> {
                                    if (isOk) {
                                        DialogUtils.showInputDialog(host, true, (isOk1, text) -> {
                                            if (isOk1) {
                                                sendMessage(text);
                                            }

                                            scheduleAutoRefresh();
                                        });
                                    } else {
                                        scheduleAutoRefresh();
                                    }

                                });


                        // Set after the dialog exists, because the listener needs the dialog in
                        // order to cancel it.
                        textView.setOnClickListener(DialogCancelClickListener.create(this, dialog, imgUrl));
                    }
                    break;
                    case 12: {
                        String name = msg.get("name").asString();
                        String url = msg.get("url").asString();
                        String logo = msg.get("logo").asString();
                        int dtype = msg.get("dtype").asInt();

                        SkinItemView skinItemView = new SkinItemView(host);
                        skinItemView.textView.setText(name);
                        CoverLoader.load(skinItemView.iconView, logo, url);

                        AlertDialog dialog = DialogUtils.showDialog(host,
                                R.string.dialog_title_at,
                                skinItemView,
                                R.string.dlg_ok,
                                R.string.dlg_cancel,
                                (isOk) -> {
                                    if (isOk) {
                                        DialogUtils.showInputDialog(host, true, (isOk1, text) -> {
                                            if (isOk1) {
                                                sendMessage(text);
                                            }

                                            scheduleAutoRefresh();
                                        });
                                    } else {
                                        scheduleAutoRefresh();
                                    }

                                });


                        // Tapping the card cancels the dialog and opens the item with the
                        // message's dtype.
                        skinItemView.setOnClickListener(DialogActionClickListener.create(this, dialog, url, logo, name, dtype));
                    }
                    break;
                }

                // Every JSON message that passes the check returns here, so an unlisted t value
                // shows no dialog and leaves polling stopped.
                return;
            }
        }

        showTextDialog(txt);
    }

    private void showTextDialog(String txt){
        // Confirming opens an input dialog whose confirmed text is sent to this user; cancelling
        // either dialog, like finishing the input, restarts polling.
        DialogUtils.showDialog(host,
                R.string.dialog_title_at,
                txt,
                R.string.dlg_ok,
                R.string.dlg_cancel,
                (isOk) -> {
                    if (isOk) {
                        DialogUtils.showInputDialog(host, true, (isOk1, text) -> {
                            if (isOk1) {
                                sendMessage(text);
                            }

                            scheduleAutoRefresh();
                        });
                    } else {
                        scheduleAutoRefresh();
                    }
                });
    }

    /**
     * Polling runs only for a logged-in session (userId > 0); with no session, or once onDestroy
     * has cleared the timer, it is left stopped.
     */
    final void scheduleAutoRefresh() {
        if (UserSession.userId > 0 && autoRefreshTimer != null) {
            autoRefreshTimer.start(10000);
        }
    }

    final void updateActionButton() {
        // Version 1 shows act_follow_2 and any other value shows act_follow_1; FollowClickListener
        // calls this after flipping version.
        if (userInfo.version == 1) {
            actionButton.setText(R.string.act_follow_2);
        } else {
            actionButton.setText(R.string.act_follow_1);
        }
    }

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(gridView, true, false);
    }

    public void refresh() {
        // userInfo is assigned before the request, so any later call, including one made while the
        // request is pending or after it failed, only restarts polling.
        if (userInfo == null) {
            userInfo = new SiteEntry();
            DialogUtils.showLoading(host);
            ApiRequests.addFavorite(userId, UserSession.userId, userInfo, (b) -> {
                if (b) {
                    // The follow button is shown only to a logged-in user viewing someone else's
                    // profile.
                    if (UserSession.userId > 0 && userId != UserSession.userId) {
                        actionButton.setVisibility(View.VISIBLE);
                    }

                    idView.setTextColor(ThemeManager.colorScheme().subTextColor);
                    // For example, userId 42 shows "ID 42".
                    idView.setText("ID " + userId);

                    String nameVal = null;
                    // Example: name Cat with order 7 gives "Cat (LV7)" in the text color when
                    // flags is 0, or "Cat (<title> LV7)" in the accent color when flags is
                    // positive, with the title from VipTitles.levelTitle(flags).
                    if (userInfo.flags > 0) {
                        String levelTitle = VipTitles.levelTitle(userInfo.flags);
                        nameVal = userInfo.name + " (" + levelTitle + " LV" + userInfo.order + ")";
                        nameView.setTextColor(ThemeManager.colorScheme().accentColor);
                    } else {
                        nameVal = userInfo.name + " (LV" + userInfo.order + ")";
                        nameView.setTextColor(ThemeManager.colorScheme().textColor);
                    }
                    // trim can only drop leading whitespace from the name, since the text always
                    // ends in ")".
                    nameView.setText(nameVal.trim());

                    updateActionButton();
                    CoverLoader.load(avatarView, userInfo.logo ,null);

                    // A non-empty remark is handled as a pending message, and parseMessage
                    // restarts polling when its dialog closes; otherwise polling starts here.
                    if(!TextUtils.isEmpty(userInfo.remark)){
                        parseMessage(userInfo.remark);
                    }else{
                        scheduleAutoRefresh();
                    }

                    // GridItemClickListener2 relies on the adapter showing exactly userInfo.items.
                    contentAdapter.items = userInfo.items;
                    gridView.setAdapter(contentAdapter);
                }

                // Hidden on success and failure alike.
                DialogUtils.hideLoading(host);
            });
        } else {
            scheduleAutoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the timer also makes later callbacks, such as a dialog closing, skip
        // scheduleAutoRefresh.
        if (autoRefreshTimer != null) {
            autoRefreshTimer.stop();
            autoRefreshTimer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (autoRefreshTimer != null) {
            // Hiding pauses polling; showing the fragment again resumes it, subject to the login
            // check in scheduleAutoRefresh.
            if (hidden) {
                autoRefreshTimer.stop();
            } else {
                scheduleAutoRefresh();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        gridView.a = false;

        // Integer division gives one column per 320 dp of width: 1080 px with dp2px(320) = 960
        // gives 1, and 1920 px with 640 gives 3; a screen narrower than 320 dp gives 0, which is
        // raised to 1.
        int span = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320);
        if (span <= 0) {
            span = 1;
        }

        gridView.setNumColumns(span);

        refreshLayout.setTextColor(ThemeManager.colorScheme().textColor);
        refreshLayout.setStrings(com.jingchen.pulltorefresh.a_2.a);
        refreshLayout.setOnRefreshListener(new PullRefreshListener2(this));
        gridView.setOnItemClickListener(GridItemClickListener2.create(this));

        // Underlined to show that the ID can be tapped to copy it.
        idView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        idView.setOnClickListener(CopyIdClickListener.create(this));

        // onStart can run again after a stop; the old timer is stopped before it is replaced, so
        // two tickers do not both poll.
        if (autoRefreshTimer != null) {
            autoRefreshTimer.stop();
        }
        // The timer is only created here; it starts when refresh calls scheduleAutoRefresh.
        autoRefreshTimer = new Ticker(() -> {
            Callback<String> callback = (txt) -> {
                // Empty replies are ignored; only non-empty text reaches parseMessage.
                if(TextUtils.isEmpty(txt) == false) {
                    parseMessage(txt);
                }
            };

            // Posts M.0.3 with the same userID and toUserID pairing as the M.0.2 request in
            // parseMessage, with the callback wrapped in MessageTextCallback.
            JsonNode request = new JsonNode();
            request.put("userID", userId);
            request.put("toUserID", UserSession.userId);
            request.put("t", StatsApi.currentTime());
            ApiClient.post("M.0.3", request, new MessageTextCallback(callback));
        });

        // On AnnotatedUserProfileFragment, its override defers this call by 300 ms.
        refresh();
    }
}
