/*
 * A ListView whose rows can be dragged left to uncover a right-hand area rightViewWidth wide.
 * onInterceptTouchEvent records the touch-down point and which row it hit, keeping the previous
 * row as well. On lift it closes an open row unless the finger is inside that row's menu, and it
 * claims diagonal moves. onTouchEvent fixes the drag direction once per gesture, scrolls the row
 * during a horizontal drag, and on lift opens or closes it. It then cancels the ListView's own
 * gesture. Row movement goes through SwipeHandler messages carrying the row, its current scroll
 * offset and a target offset.
 */
package org.noear.ddcat.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.noear.ddcat.utils.ViewUtils;

public class SwipeListView extends ListView {
    // 右侧菜单宽度
    private int rightViewWidth = 200;

    // 滑动速度
    private final int swipeSpeed = 100;

    // 判定为滑动的最小距离，小于该值被认为是单击事件
    private final int minSwipeDistance = 10;

    /**
     * Set to true when a lift opens a row and cleared by closeItem.
     */
    private boolean rightViewShown;

    // 按下的点的坐标
    private float downX;
    private float downY;

    /**
     * The row under the latest ACTION_DOWN; the previous one is the row hit by the down before it,
     * and comparing the two tells whether the gesture is on the row that is open.
     */
    private View currentItemView;
    private View previousItemView;

    /**
     * Tri-state: null until a move is decisive, and reset to null on every ACTION_DOWN.
     */
    private Boolean swipeHorizontal;

    // 头布局和脚布局是否允许滑动
    private boolean headerViewCanSwipe = false;
    /**
     * Both are false by default, so header and footer rows scroll with the list instead of
     * swiping.
     */
    private boolean footerViewCanSwipe = false;

    /**
     * SwipeListView 构造方法
     */
    public SwipeListView(Context context) {
        super(context);
        // Every constructor replaces the field default of 200 with the value from
        // ViewUtils.dp2px(100.0F).
        initRightViewWidth();
    }

    /**
     * SwipeListView 构造方法
     *
     * @param context 上下文对象
     * @param attrs   属性集
     */
    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRightViewWidth();
    }

    /**
     * SwipeListView 构造方法
     *
     * @param context  上下文对象
     * @param attrs    属性集
     * @param defStyle 样式
     */
    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRightViewWidth();
    }

    /**
     * 初始化右侧按钮宽度
     */
    private void initRightViewWidth() {
        rightViewWidth = ViewUtils.dp2px(100.0F);
    }


    /**
     * 关闭当前打开的隐藏菜单
     */
    public final void closePreviousItem(){
        // Targets previousItemView, the row hit by the down before the latest one.
        closeItem(previousItemView);
    }

    /**
     * 关闭指定View的的隐藏菜单
     *
     * @param itemView
     */
    private void closeItem(View itemView) {
        // Nothing is sent until some ACTION_DOWN has landed on a row.
        if (currentItemView != null) {
            Message msg = new SwipeHandler(this).obtainMessage();

            msg.obj = itemView;
            // arg1 is the start offset and arg2 the end offset; 0 means fully closed.
            msg.arg1 = itemView.getScrollX();
            msg.arg2 = 0;
            msg.sendToTarget();

            // The flag clears at once, before the row has finished moving.
            rightViewShown = false;
        }
    }

    /**
     * @return the rightViewWidth
     */
    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /**
     * @param rightViewWidth the rightViewWidth to set
     */
    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }


    /**
     *
     * 重写事件拦截
     *
     * 点击listview的item时，如果有菜单展开，先关闭菜单
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // 当触屏的xy坐标
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                swipeHorizontal = null;

                downX = x;
                downY = y;

                int pointPosition = pointToPosition((int)downX, (int)downY);
                // pointToPosition returns -1 off any row, and then both stored rows stay
                // unchanged; getChildAt needs the index relative to the first visible row, because
                // only visible rows are children.
                if(pointPosition >= 0){
                    View item = getChildAt(pointPosition - getFirstVisiblePosition());

                    previousItemView = currentItemView;

                    currentItemView = item;
                }

                break;
            }
            //### 相当于 onTouchEvent case code A
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rightViewShown) {
                    // 点在当前展开项的右侧菜单内时不关闭菜单
                    boolean b = previousItemView == currentItemView && !(x < this.getWidth() - rightViewWidth);
                    if (!b) {
                        System.out.println("1---> hiddenRight");
                        closeItem(previousItemView);
                    }
                }

                break;
            //### 相当于 onTouchEvent case code B
            case MotionEvent.ACTION_MOVE:
                // 两个方向都移动了一定距离时拦截事件
                float dx = x - downX;
                float dy = y - downY;

                // Moves of 5 pixels or more on both axes are taken from the child rows so
                // onTouchEvent can decide the direction.
                if (Math.abs(dx) >= 5.0f && Math.abs(dy) >= 5.0f) {
                    return true;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 当触屏的xy坐标
        float x = ev.getX();
        float y = ev.getY();

        // 判断当前触屏区域的点位置，用于对比，如果是脚布局或者头布局，跟随父控件移动而移动
        boolean footerViewIsLast = (this.pointToPosition((int) this.downX, (int) this.downY) >= getCount() - this.getFooterViewsCount());

        if (!footerViewCanSwipe && footerViewIsLast == true) {
            //footerViewIsLast == true 是在footer布局内，不进行下面拖动响应效果
            return super.onTouchEvent(ev);
        }

        //位置
        int position = this.pointToPosition((int) this.downX, (int) this.downY);

        // Header rows are positions 0 up to getHeaderViewsCount() minus 1.
        boolean headerViewIsFirst = ((position >= 0) && (position < this.getHeaderViewsCount()));

        if (!headerViewCanSwipe && headerViewIsFirst == true) {
            return super.onTouchEvent(ev);
        }

        //### 相当于 onInterceptTouchEvent 进行判断
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float dx = x - downX;
                float dy = y - downY;

                // 初始化 默认是 null 的 滑动方向
                if (swipeHorizontal == null) {
                    // One axis must pass 30 pixels and more than double the other: dx 40 with dy
                    // 15 is horizontal, while dx 40 with dy 25 waits for more movement.
                    if (Math.abs(dx) > 30 && Math.abs(dx) > 2 * Math.abs(dy)) {

                        swipeHorizontal = true;
                        //进行了滑动

                    } else if (Math.abs(dy) > 30 && Math.abs(dy) > 2 * Math.abs(dx)) {

                        swipeHorizontal = false;
                        //进行了滑动

                    } else {
                        //移动轨迹没有产生任何效果
                        break;
                    }
                }


                if (swipeHorizontal) {
                    //非上一个视图，关闭上一个视图
                    if (rightViewShown && previousItemView != currentItemView) {
                        closeItem(previousItemView);
                    }

                    //如果是在当前显示情况，进行最大距离修正，使起始点为 rightViewWidth
                    if (rightViewShown && previousItemView == currentItemView) {
                        // On the open row the drag starts from the open position: with width 300,
                        // dragging right by 100 gives dx -200 and scroll 200.
                        dx -= rightViewWidth;
                    }

                    //往左进行拖动
                    if (dx < 0 && dx > -rightViewWidth) {
                        currentItemView.scrollTo((int) -dx, 0);
                    }

                    // Consuming horizontal moves stops the list from scrolling vertically.
                    return true;
                } else {
                    //非滑动
                    if (rightViewShown) {
                        //因为已经有其他部分展开，关闭它
                        closeItem(previousItemView);
                    }
                }


                break;
            }

            //### 相当于 onInterceptTouchEvent case code A
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                // Skipped until a row has been hit by some ACTION_DOWN.
                if (currentItemView != null) {
                    // Clears the pressed highlight so a swiped row does not stay highlighted.
                    currentItemView.setPressed(false);
                }
                setPressed(false);
                refreshDrawableState();

                // Any open row is closed first, and the current row may then be reopened below.
                if (rightViewShown) {
                    closeItem(previousItemView);
                }

                if (swipeHorizontal == null || swipeHorizontal == false) {
                    //未产生滑动

                } else {

                    float dx2 = downX - x;

                    boolean jump = false;

                    // With rightViewWidth 300, a left drag of more than 150 pixels opens the row.
                    if (dx2 > rightViewWidth / 2) {
                        // 达到呼出右侧菜单项的条件
                        jump = true;
                    }

                    if (jump) {
                        //显示右边

                        final View itemView = currentItemView;

                        Message msg = new SwipeHandler(SwipeListView.this).obtainMessage();

                        msg.obj = itemView;
                        msg.arg1 = itemView.getScrollX();
                        // The target equals rightViewWidth, meaning fully open.
                        msg.arg2 = rightViewWidth;
                        msg.sendToTarget();

                        rightViewShown = true;
                    } else {

                        closeItem(currentItemView);
                    }

                    // 将中断 Touch 事件传递给 listview
                    MotionEvent ev2 = MotionEvent.obtain(ev);
                    // A copy of the event with ACTION_CANCEL ends the ListView's gesture so the
                    // swipe does not fire an item click.
                    ev2.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev2);

                    return true;
                }

                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setFooterViewCanSwipe(boolean footerViewCanSwipe) {
        this.footerViewCanSwipe = footerViewCanSwipe;
    }

    public void setHeaderViewCanSwipe(boolean headerViewCanSwipe) {
        this.headerViewCanSwipe = headerViewCanSwipe;
    }
}
