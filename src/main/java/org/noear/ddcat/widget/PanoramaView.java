/*
 * A horizontal pager: addPage appends views to the first child LinearLayout, each sized as a
 * fraction of the screen width. On finger lift, onTouchEvent compares the scroll offset from
 * basePosition with swipeThreshold and either snaps back or moves one pageWidth to the left or
 * right. basePosition holds the scroll X of the current page and shifts by pageWidth on each page
 * change, and the optional listener gets the resulting index. addPage needs the layout to already
 * hold a LinearLayout as its first child.
 */
package org.noear.ddcat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class PanoramaView extends HorizontalScrollView {
    /**
     * Scroll X of the current page's left edge; every snap target and drag offset is measured from
     * it.
     */
    private int basePosition;
    public me.ui.listener.PanoramaPageListener listener;

    private int itemCount;
    private int currentIndex;
    /**
     * Taken from the first page added only, so every page step uses that width even if later pages
     * got other fractions.
     */
    private int pageWidth;

    private int swipeThreshold=100;
    /**
     * Read once from the application context's display metrics, so pages are sized from the screen
     * width, not from this view's own width.
     */
    private int screenWidth;
    private int screenHeight;

    private boolean contentInitialized;
    private LinearLayout contentLayout;


    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Context app_context=context.getApplicationContext();
        DisplayMetrics dm = app_context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 滚动到指定的页面
     * @param dX  偏移量
     */
    private void scrollToPage(int dX){
        // The target is absolute: with basePosition 864 and dX 864 the view glides to 1728.
        smoothScrollTo(basePosition+dX, 0); //调用系统的弹性滑动API
    }

    /**
     * 相对基准点的滚动距离 X
     */
    private int getBaseScrollX(){
        // Example: basePosition 864 and scrollX 990 give 126, which is past the 100-pixel
        // threshold, so the lift moves forward a page.
        return this.getScrollX() - basePosition;
    }

    public final void clear()
    {
        // The guard matters because contentLayout is only assigned by the first addPage; with no
        // pages nothing is reset.
        if (this.itemCount > 0) {
            this.contentLayout.removeAllViews();
            this.itemCount = 0;
            this.currentIndex = 0;
            this.basePosition = 0;
            scrollTo(0, 0);
        }
    }

    public final void addPage(View screen, float sizePercent)
    {
        if (!contentInitialized) {
            // Looked up lazily because the inflated child is not attached yet while the
            // constructor runs.
            contentLayout = (LinearLayout) PanoramaView.this.getChildAt(0);
            contentInitialized = true;
        }
        int width = (int) (screenWidth * sizePercent);
        // -1 is MATCH_PARENT, so each page fills the scroll view's height.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(width, -1);
        contentLayout.addView(screen, childParams);
        this.itemCount++;
        // Example: screenWidth 1080 and sizePercent 0.8 give 864.
        if(this.pageWidth==0){
            this.pageWidth = (int) (screenWidth * sizePercent);
        }
    }

    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            // Only the lift is handled here; moves fall through to the scroll view so the content
            // follows the finger.
            case MotionEvent.ACTION_UP: {
                int xBase = getBaseScrollX();
                //往左滑动了（需要显示右边）
                if (xBase > swipeThreshold) {
                    //如果将要显示的区域大于溢出边界，回弹页面
                    if(currentIndex == this.itemCount-1){
                        scrollToPage(0);

                        if(listener!=null){
                            listener.onPageChanged(currentIndex);
                        }
                    }else {
                        currentIndex++;
                        //索引值最大到 itemCount - 1
                        if (currentIndex >= this.itemCount ) {
                            currentIndex = this.itemCount - 1;
                        }
                        // The scroll must start before basePosition moves, since scrollToPage adds
                        // dX to the old base.
                        scrollToPage(pageWidth);
                        basePosition+=pageWidth;

                        if (listener != null) {
                            listener.onPageChanged(currentIndex);
                        }
                    }
                    //回弹到当前页面
                } else if (xBase > 0) {
                    this.scrollToPage(0);
                    //回弹到当前页面
                } else if (xBase > -swipeThreshold) {
                    this.scrollToPage(0);
                } else {
                    // The index stops at 0, but basePosition is still reduced by pageWidth.
                    currentIndex--;
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    }
                    scrollToPage(-pageWidth);
                    basePosition-=pageWidth;

                    if (this.listener != null) {
                        listener.onPageChanged(currentIndex);
                    }
                }
                // Consuming the lift keeps the superclass from running its own fling on top of the
                // snap.
                return true;
            }

        }

        return super.onTouchEvent(ev);
    }
}
