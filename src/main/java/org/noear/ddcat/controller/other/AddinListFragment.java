/*
 * Shows one page of addins in a ListView and carries out the install, download and remove actions
 * chosen from each row's ActionDialog. initView must run before setAddins, because it creates the
 * adapter and finds the listView that setAddins fills. The addins list, the adapter's items and
 * each Addin object are shared state. Every action changes the Addin in place (installedTime,
 * downloaded, hasUpdate, content), writes to AddinStore, posts On_Addin_Add or On_Addin_Del, and
 * calls notifyDataSetChanged so rows redraw from the changed objects.
 */
package org.noear.ddcat.controller.other;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.util.Date;
import java.util.List;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.BaseScreen;
import org.noear.ddcat.widget.item.ActionDialog;

/**
 * One pager page: the owner passes its host BaseFragment, a 1-based page number and the tab title
 * view that the pager listener restyles when this page is selected.
 */
public final class AddinListFragment extends BaseScreen {
    public final int pageIndex;

    /**
     * After setAddins this is the same list object as adapter.items, so removing an entry here
     * also drops its row on the next notifyDataSetChanged.
     */
    List<Addin> addins;
    GenericListAdapter<Addin> adapter;

    public ListView listView;

    public AddinListFragment(BaseFragment fragment, int pageIndex, View tabView) {
        super(fragment);
        this.pageIndex = pageIndex;
        this.tabView = tabView;
    }

    /**
     * 切换安装
     *
     * @param addin 待切换的Addin
     * @param ignoreStatus 跳过插件数量上限检查
     */
    private void toggleAddin(Addin addin, boolean ignoreStatus) {
        // installedTime doubles as the installed flag. With 0 the call installs and stamps the
        // current epoch milliseconds; a later call sees that stamp above 0, uninstalls and resets
        // it to 0.
        if (addin.installedTime > 0) {
            //卸载
            AddinStore.uninstall(addin.key);
            addin.installedTime = 0;

            DialogUtils.showToast(R.string.tip_addin_unset);
            EventBus.post("On_Addin_Del", new AddinEvent(addin));
        } else {
            //安装前，先查下插件数量

            if (ignoreStatus == false && addin.sourceType != 99) {
                // The limit check is skipped when ignoreStatus is true or sourceType is 99.
                // Example: with a limit of 10 and 10 stored addins, the install is refused with a
                // toast and nothing changes.
                if (AddinStore.count() >= UserSession.getAddinLimit()) {
                    DialogUtils.showToast(R.string.tip_addin_max);
                    return;
                }
            }

            // 安装
            AddinStore.add(addin.key,
                    addin.title,
                    addin.author,
                    addin.logo);

            addin.installedTime = new Date().getTime();

            // From the download callback this is still false, because the callback sets downloaded
            // only after this method returns, so that path shows tip_addin_set_not_offline.
            if (addin.downloaded) {
                DialogUtils.showToast(R.string.tip_addin_set);
            } else {
                DialogUtils.showToast(R.string.tip_addin_set_not_offline);
            }

            EventBus.post("On_Addin_Add", new AddinEvent(addin));
        }

        // The early return on the limit skips both the redraw and the theme flush.
        adapter.notifyDataSetChanged();
        ThemeManager.flush();
    }

    @Override
    public final void initView(Context context) {
        setContentView(R.layout.fragment_addin_list);

        // Each row gets its own ActionDialog from this factory; the callback receives the row's
        // Addin and an action code, and only codes 1 and 3 do anything.
        adapter = new GenericListAdapter<>(() -> new ActionDialog(context, (addin, action) -> {
            // action: 1 安装或下载安装；3 卸载

            if (action == 1) {
                //1.安装
                if (addin.hasUpdate == false && addin.downloaded) {
                    // Already downloaded with no update pending: a plain install toggle with the
                    // limit enforced and no network call.
                    toggleAddin(addin, false);
                } else {
                    // Local addins skip the limit check and the download and bypass toggleAddin,
                    // so ThemeManager.flush is not called on this path.
                    if (addin.sourceType == 99) {
                        //本地插件，直接保存
                        AddinStore.save(addin);

                        addin.installedTime = new Date().getTime();

                        DialogUtils.showToast(R.string.tip_addin_set_not_offline);
                        EventBus.post("On_Addin_Add", new AddinEvent(addin));
                        adapter.notifyDataSetChanged();

                        return;
                    }

                    // A first download counts against the install limit, while fetching an update
                    // needs a logged-in user, which the code reads as userId other than 0.
                    if (addin.hasUpdate == false) {
                        //下载前，先查下插件数量
                        if (AddinStore.count() >= UserSession.getAddinLimit()) {
                            DialogUtils.showToast(R.string.tip_addin_max);
                            return;
                        }
                    } else {
                        if (UserSession.userId == 0L) {
                            DialogUtils.showToast(R.string.tip_warring_login);
                            return;
                        }
                    }

                    // The loader is hidden as the first step of the callback, whatever the result
                    // code.
                    DialogUtils.showLoading(fragment.host);
                    AddinClientApi.downloadSource(addin.sourceUrl, true, (code, data1) -> {
                        DialogUtils.hideLoading(fragment.host);

                        // Code 1 is success; any other code leaves the addin unchanged and only
                        // hides the loader.
                        if (code == 1) {
                            addin.content = data1.content;
                            // Only a first download installs; an update just replaces content.
                            // downloaded and hasUpdate are set after the toggle, which is why
                            // toggleAddin sees downloaded as false.
                            if (addin.downloaded == false) {
                                toggleAddin(addin, true);
                            }

                            addin.downloaded = true;
                            addin.hasUpdate = false;

                            adapter.notifyDataSetChanged();

                            ThemeManager.flush();
                        }
                    });
                }
            }

            if (action == 3) {
                // Remove applies only to downloaded, non-local addins; anything else is ignored
                // without feedback.
                if (addin.downloaded == false || addin.sourceType == 99) {
                    return;
                }

                DialogUtils.showConfirmDialog(fragment.getActivity(), R.string.dlg_msg_addin_remove,
                        R.string.text_ok, R.string.text_cancel,
                        (ok) -> {
                            if (ok) {
                                // Unlike the uninstall in toggleAddin, this calls
                                // AddinStore.remove and clears every flag, returning the addin to
                                // the not-downloaded state.
                                AddinStore.remove(addin.key);
                                addin.installedTime = 0;
                                addin.hasUpdate = false;
                                addin.downloaded = false;

                                // Entries not listed by the source leave the shared list, so their
                                // row disappears; listed ones stay as not installed.
                                if(addin.listed == false){
                                    addins.remove(addin);
                                }

                                DialogUtils.showToast(R.string.tip_addin_unset);
                                EventBus.post("On_Addin_Del", new AddinEvent(addin));
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        }));

        listView = (ListView) findViewById(R.id.listView);
        ViewUtils.fitStatusBar(listView, true, ThemeManager.isTranslucentNav());
    }

    /**
     * Needs initView to have run, otherwise adapter and listView are null. Setting the adapter
     * again makes the list rebuild from the new items.
     */
    public final void setAddins(List<Addin> addins) {
        this.addins = addins;

        adapter.items = addins;
        listView.setAdapter(adapter);
    }
}
