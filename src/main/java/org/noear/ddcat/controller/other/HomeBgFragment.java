/*
 * Lets the user pick a home background image, adjust its alpha and turn it on or off. A picked
 * image arrives in onActivityResult as pickedUri and stays only in memory until save decodes it
 * and stores it through CoverLoader under HOME_BG; clearBackground stores null instead. Alpha and
 * the switch are written to ThemeManager at once, and changes that should reach the home screen
 * post On_HomeBg_Change. The binder subclass sets the view fields before onStart runs.
 */
package org.noear.ddcat.controller.other;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.skin.UCSwitch;

public class HomeBgFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    View previewView;

    ImageView backgroundView;

    UCSwitch switchView;

    SeekBar alphaSeekBar;

    View rootView;

    /**
     * Null means no new image was picked in this visit; it decides whether save decodes anything
     * and whether onStart reloads the stored cover.
     */
    Uri pickedUri = null;

    public final String bgKey = "HOME_BG";

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(rootView, false, ThemeManager.isTranslucentNav());
    }

    void save() {
        // Alpha is stored first, so it is kept even if decoding the new image fails below.
        ThemeManager.setHomeBgAlpha(alphaSeekBar.getProgress());
        if (pickedUri == null) {
            EventBus.post("On_HomeBg_Change");
            host.onBackPressed();
            return;
        }

        DialogUtils.showToast(host, R.string.do_with_loading);
        // Decoding and saving run after 100 ms on DelayedExecutor. Any exception, including a
        // stream that cannot be opened, hides the loader, shows a failure toast and keeps the user
        // on this screen.
        DelayedExecutor.schedule(100, ()->{
            ContentResolver contentResolver = host.getContentResolver();
            try {
                CoverLoader.save(bgKey, BitmapFactory.decodeStream(contentResolver.openInputStream(pickedUri)));

                // pickedUri is still set here, so applyBackground takes the text colour branch.
                applyBackground();

                EventBus.post("On_HomeBg_Change");
                DialogUtils.hideLoading(host);
                host.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.hideLoading(host);
                DialogUtils.showToast(R.string.do_with_failure);
            }
        });
    }

    void clearBackground() {
        // Neither alpha nor pickedUri is touched, so the preview recolours only if no image is
        // picked and CoverLoader no longer reports one.
        CoverLoader.save(bgKey,null);
        applyBackground();

        EventBus.post("On_HomeBg_Change");
        host.onBackPressed();
    }

    final void applyBackground() {
        // The preview uses the theme's text colour when an image is picked or stored, and the
        // plain background colour otherwise.
        if(pickedUri != null || CoverLoader.exists(bgKey)) {
            previewView.setBackgroundColor(ThemeManager.current().textColor(ThemeManager.mode()));
        }else {
            previewView.setBackgroundColor(ThemeManager.current().bgColor);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK replaces the choice; a cancelled picker keeps any earlier pickedUri.
            pickedUri = data.getData();
            backgroundView.setImageURI(pickedUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skipped after a pick, so returning from the picker does not overwrite the new preview
        // with the stored cover.
        if(pickedUri == null) {
            Bitmap pickedCover = CoverLoader.load(bgKey);
            if (pickedCover != null) {
                backgroundView.setImageBitmap(pickedCover);
            }
        }
        applyBackground();

        // Progress is restored before the listener is attached, and onProgressChanged also ignores
        // changes not made by the user, so restoring does not write alpha back.
        alphaSeekBar.setProgress(ThemeManager.getHomeBgAlpha());
        alphaSeekBar.setOnSeekBarChangeListener(this);

        switchView.setOnCheckedChangeListener(checked -> {
            ThemeManager.setHomeBgEnabled(checked);
            EventBus.post("On_HomeBg_Change");
        });

        switchView.setIsChecked(ThemeManager.isHomeBgEnabled());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags save alpha immediately; save stores the final value again.
        if(fromUser){
            ThemeManager.setHomeBgAlpha(progress);
            applyBackground();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
