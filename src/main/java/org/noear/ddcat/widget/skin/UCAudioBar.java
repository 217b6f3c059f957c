/*
 * Audio control bar with play/pause, optional previous and next buttons, a seek bar and position
 * and duration labels, driven by media player callbacks. Building it registers the bar with
 * AudioServiceHelper and starts a ticker that refreshes the position and progress while audio
 * plays. When onPrepared hands over the player, the bar starts playback, sets the duration and
 * seek range, and applies any seek asked for earlier. The play button, seek-bar drags and seekTo
 * then act on that player. Call release to stop the ticker once the bar is no longer shown.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import me.base.callback.Action;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.AudioServiceHelper;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.MediaPlayerListener;
import org.noear.ddcat.utils.Ticker;

public class UCAudioBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener, MediaPlayerListener {

    TextView positionText, durationText;
    UCButton playButton;
    UCButton nextButton;
    UCButton prevButton;
    SeekBar seekBar;
    /**
     * Held weakly so the bar does not keep the player alive; every use goes through isPlayerReady
     * first.
     */
    WeakReference<MediaPlayer> player;
    BaseActivity activity;
    Ticker progressTimer;

    public UCAudioBar(Context context) {
        super(context);

        initView(context);
    }

    public UCAudioBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public UCAudioBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {

        // The context must be a BaseActivity, which the loading dialog is dismissed against; any
        // other context fails this cast.
        activity = (BaseActivity) context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.uc_audio_bar, this);

        positionText = (TextView) findViewById(R.id.position);
        durationText = (TextView) findViewById(R.id.duration);
        playButton = (UCButton) findViewById(R.id.playButton);

        prevButton=(UCButton) findViewById(R.id.prevButton);
        nextButton=(UCButton) findViewById(R.id.nextButton);

        seekBar = (SeekBar) findViewById(R.id.progress);
        seekBar.setOnSeekBarChangeListener(this);

        // Registers this bar to receive the player's prepare, completion and error callbacks.
        AudioServiceHelper.setListener(this);

        // Ticker gets 100 as its period. Example: a position of 125400 ms gives 125 s, shown as
        // "02:05"; the seek bar is set in ms, matching the maximum set from the duration in
        // onPrepared.
        progressTimer = new Ticker(() -> {
            if (isPlayerReady()) {
                MediaPlayer mp = player.get();
                try {
                    if (mp.isPlaying()) {
                        int seconds = mp.getCurrentPosition() / 1000;
                        int minutes = seconds / 60;
                        int second = seconds % 60;
                        positionText.setText(String.format("%02d:%02d", minutes, second));
                        seekBar.setProgress(mp.getCurrentPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start(100);

        //播放与暂停切换
        playButton.setOnClickListener(v -> {
            if (isPlayerReady()) {
                MediaPlayer mp = player.get();
                if (mp.isPlaying()) {
                    mp.pause();
                } else {
                    mp.start();
                }
                // The button image follows the state after the toggle: stop while playing, play
                // while paused.
                updatePlayButton(mp);
            }
        });
    }

    /**
     * True only after onPrepared has captured a player that has not yet been collected.
     */
    final boolean isPlayerReady() {
        return player != null && player.get() != null;
    }

    final void updatePlayButton(MediaPlayer mp) {
        if (mp.isPlaying())
            playButton.setBackgroundResource(R.drawable.ic_toolbtn_stop);
        else
            playButton.setBackgroundResource(R.drawable.ic_toolbtn_play);
    }

    /**
     * 停止进度
     */
    public final void release() {
        if (progressTimer != null) {
            progressTimer.stop();
        }
    }

    /**
     * Seek requested before a player was captured. onPrepared applies it and resets it to 0.
     */
    int pendingSeek = 0;

    /**
     * may call after preparing
     */
    public final void seekTo(int position) {
        // Zero or negative positions are ignored, so they neither seek nor clear a seek that is
        // already pending.
        if (position > 0) {
            if (isPlayerReady() == false) {
                pendingSeek = position;
                return;
            }
            player.get().seekTo(position);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        updatePlayButton(mp);

        if(completionListener != null){
            completionListener.run();
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the player is prepared, before any pending seek is applied.
        mp.start();
        playButton.setBackgroundResource(R.drawable.ic_toolbtn_stop);
        player = new WeakReference<>(mp);

        // Example: a duration of 3725000 ms is 3725 s, shown as "62:05"; minutes are not folded
        // into hours.
        seekBar.setMax(mp.getDuration());

        int seconds = mp.getDuration() / 1000;
        int n = seconds / 60;
        int sec = seconds % 60;
        durationText.setText(String.format("%02d:%02d", n, sec));
        DialogUtils.dismissLoading(activity);

        if (pendingSeek > 0) {
            mp.seekTo(pendingSeek);
            pendingSeek = 0;
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp) {
        DialogUtils.dismissLoading(activity);

        updatePlayButton(mp);

        DialogUtils.showMessage(R.string.msg_playstop);

        return false;
    }

    public int getCurrentPosition() {
        if (isPlayerReady() == false) {
            return 0;
        }

        return player.get().getCurrentPosition();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the ticker's own setProgress calls arrive with fromUser false and
        // so never loop back into a seek. A drag also resumes a paused player.
        if (fromUser && isPlayerReady()) {
            MediaPlayer mp = player.get();
            mp.seekTo(progress);
            if (mp.isPlaying() == false) {
                mp.start();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /////////////////////////////////////////////////////////////
    private Action completionListener;

    public void setOnCompletion(Action fun) {
        completionListener = fun;
    }

    /**
     * The next and previous buttons become visible only once a listener is set for them.
     */
    public void setOnNextClick(OnClickListener lis) {
        nextButton.setOnClickListener(lis);
        nextButton.setVisibility(View.VISIBLE);
    }

    public void setOnPrevClick(OnClickListener lis) {
        prevButton.setOnClickListener(lis);
        prevButton.setVisibility(View.VISIBLE);
    }

    /**
     * Where playback starts, in ms; kept until the player is ready, as seekTo does.
     */
    public final void setStartPosition(int position) {
        seekTo(position);
    }
}
