package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's base layout, written from its callers in this app.
 * Its first child is the content. A drag that goes on past the content's start edge (top or left)
 * and is released past a threshold asks the listener to refresh ({@link j#a}); past its end edge
 * (bottom or right), to load more ({@link j#b}). The content stays moved until {@link #a(int)} or
 * {@link #b(int)} reports the end (0 = done, 1 = failed) and puts it back.
 */
public abstract class f extends FrameLayout {
    static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3;

    final boolean vertical;
    final float threshold;
    final int touchSlop;
    final TextView startLabel;
    final TextView endLabel;
    String[] strings = a_2.a;
    j listener;
    int state = IDLE;
    /** +1 for a pull at the start edge, -1 at the end edge. */
    int pullDirection;
    float offset;
    float downPos;
    float lastPos;

    f(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        this.vertical = vertical;
        float density = getResources().getDisplayMetrics().density;
        threshold = 60 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int padding = (int) (12 * density);
        startLabel = label(vertical ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.LEFT | Gravity.CENTER_VERTICAL, padding);
        endLabel = label(vertical ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL, padding);
    }

    TextView label(int gravity, int padding) {
        TextView label = new TextView(getContext());
        label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        label.setPadding(padding, padding, padding, padding);
        label.setVisibility(GONE);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After the content, so the labels draw in the gap the moved content leaves.
        addView(startLabel);
        addView(endLabel);
    }

    public void setOnRefreshListener(j listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        startLabel.setTextColor(color);
        endLabel.setTextColor(color);
    }

    /** The ten labels, ordered as in {@link a_2#a}. */
    public void setStrings(String[] strings) {
        this.strings = strings;
    }

    /** Refresh finished: 0 = done, 1 = failed. */
    public void a(int result) {
        finish(startLabel, strings[result == 0 ? 3 : 4]);
    }

    /** Load more finished: 0 = done, 1 = failed. */
    public void b(int result) {
        finish(endLabel, strings[result == 0 ? 8 : 9]);
    }

    void finish(TextView label, String text) {
        label.setText(text);
        // The result stays readable for a moment before the content goes back.
        postDelayed(() -> {
            state = IDLE;
            move(0);
        }, 500);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPos = lastPos = position(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startPull(position(ev));
        }
        return state == PULLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pos = position(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = lastPos = pos;
                break;
            case MotionEvent.ACTION_MOVE:
                startPull(pos);
                if (state == PULLING) {
                    // Half the finger's way, and never past the edge the pull started at.
                    float next = offset + (pos - lastPos) / 2;
                    move(pullDirection > 0 ? Math.max(0, next) : Math.min(0, next));
                    lastPos = pos;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULLING) {
                    release();
                }
                break;
        }
        return true;
    }

    float position(MotionEvent ev) {
        return vertical ? ev.getY() : ev.getX();
    }

    /** A drag beyond the touch slop starts a pull when the content can't scroll that way. */
    void startPull(float pos) {
        float distance = pos - downPos;
        if (state != IDLE || Math.abs(distance) <= touchSlop) {
            return;
        }
        int direction = distance > 0 ? 1 : -1;
        View content = getChildAt(0);
        boolean scrolls = vertical ? content.canScrollVertically(-direction) : content.canScrollHorizontally(-direction);
        if (!scrolls) {
            state = PULLING;
            pullDirection = direction;
            lastPos = pos;
        }
    }

    void release() {
        if (Math.abs(offset) < threshold) {
            state = IDLE;
            move(0);
            return;
        }
        boolean refresh = offset > 0;
        state = refresh ? REFRESHING : LOADING;
        move(refresh ? threshold : -threshold);
        if (listener != null) {
            if (refresh) {
                listener.a(this);
            } else {
                listener.b(this);
            }
        }
    }

    void move(float offset) {
        this.offset = offset;
        View content = getChildAt(0);
        if (vertical) {
            content.setTranslationY(offset);
        } else {
            content.setTranslationX(offset);
        }
        startLabel.setVisibility(offset > 0 ? VISIBLE : GONE);
        endLabel.setVisibility(offset < 0 ? VISIBLE : GONE);
        boolean past = Math.abs(offset) >= threshold;
        if (state == PULLING) {
            startLabel.setText(strings[past ? 1 : 0]);
            endLabel.setText(strings[past ? 6 : 5]);
        } else if (state == REFRESHING) {
            startLabel.setText(strings[2]);
        } else if (state == LOADING) {
            endLabel.setText(strings[7]);
        }
    }
}
