/*
 * Footer bar that holds buttons keyed by caller ids in itemViews and lays them out either in a
 * toolbar with left, centre and right containers or, in compact mode, in a panel that the more
 * button shows and hides. The bar stays hidden until the first item is added. The getOrCreate
 * methods return the view already stored for an id, or inflate one and hand it to addItem: image
 * buttons go right, blocks go to the centre with the wider width, and text buttons go to the slot
 * named by bgId. enableCompactMode has to run before items are added, because addItem picks the
 * container at the moment of adding.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.utils.ViewUtils;

public class UCFooterBar extends LinearLayout {
    public LayoutInflater inflater;

    //添加的控件
    public Map<Integer, View> itemViews = new HashMap<Integer, View>();

    View topView;
    LinearLayout compactContainer;

    View moreButton;
    View toolbarView;

    LinearLayout leftContainer;
    LinearLayout centerContainer;
    LinearLayout rightContainer;

    boolean compactMode = false;

    public UCFooterBar(Context context) {
        super(context);
        init(context);
    }

    public UCFooterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UCFooterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    static void toggleCompactContainer(UCFooterBar bar) {
        // Any visibility other than VISIBLE, INVISIBLE included, turns into VISIBLE.
        if (bar.compactContainer.getVisibility() == View.VISIBLE) {
            bar.compactContainer.setVisibility(View.GONE);
        } else {
            bar.compactContainer.setVisibility(View.VISIBLE);
        }
    }

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.uc_footer_bar, this);

        topView = this.findViewById(R.id.panel_wide);
        compactContainer = (LinearLayout) this.findViewById(R.id.uc_fb_compact_container);
        moreButton = this.findViewById(R.id.uc_fb_compact_more);

        toolbarView = this.findViewById(R.id.panel_narrow);

        leftContainer = (LinearLayout) this.findViewById(R.id.uc_fb_container_left);
        centerContainer = (LinearLayout) this.findViewById(R.id.uc_fb_container_center);
        rightContainer = (LinearLayout) this.findViewById(R.id.uc_fb_container_right);

        // Stays hidden until addItem puts something in it.
        this.setVisibility(GONE);

        //事件传递
        moreButton.setOnClickListener(FooterBarClick.create(this));
    }

    /**
     * imageResId is applied only when the id is new; a later call with another image returns the
     * existing button unchanged, and inflating without a root leaves the layout params to addItem.
     */
    public final View getOrCreateButton(int forId, int imageResId) {
        View tmp;

        if (itemViews.containsKey(forId)) {
            tmp = itemViews.get(forId);
        } else {
            tmp = inflater.inflate(R.layout.style_footer_imgbtn, null);
            ((UCButton) tmp).setBackgroundResource(imageResId);
            this.addItem(3, forId, tmp, false);
        }

        return tmp;
    }

    public final View getOrCreateTextButton(int bgId, int forId, String text) {
        View tmp;

        if (itemViews.containsKey(forId)) {
            tmp = itemViews.get(forId);
        } else {
            tmp = inflater.inflate(R.layout.style_footer_txtbtn, null);
            ((UCBlockButton) tmp).setText(text);
            this.addItem(bgId, forId, tmp, false);
        }
        return tmp;
    }

    public final void enableCompactMode() {
        // Has no effect outside the modern style, so addItem then keeps using the toolbar.
        if (ThemeManager.isModernStyle()) {
            compactMode = true;
            topView.setVisibility(VISIBLE);
            toolbarView.setVisibility(GONE);
        }
    }

    public final void addItem(int bgId, int forId, View view, boolean autoWidth) {
        this.setVisibility(VISIBLE);

        // A repeated id replaces the map entry, but the earlier view stays in its container.
        itemViews.put(forId, view);
        // The item goes by its id in the view tree too.
        view.setId(forId);

        if (compactMode) {
            //紧凑模式：添加到紧凑容器中
            int paddingSize = (int) ((ViewUtils.dp2px(50) - ResUtils.getDimension(R.dimen.btn_height)) / 2.0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) ResUtils.getDimension(R.dimen.btn_height), (int) ResUtils.getDimension(R.dimen.btn_height));
            lp.setMargins(paddingSize, paddingSize, paddingSize, paddingSize);
            compactContainer.addView(view, lp);
        } else {
            int buttonPadding = ViewUtils.dp2px(5);
            int categoryPadding = ViewUtils.dp2px(10);

            // autoWidth selects the wider btn2_width_plus dimension; the height is always
            // btn_height.
            int w = autoWidth ? (int) ResUtils.getDimension(R.dimen.btn2_width_plus) : (int) ResUtils.getDimension(R.dimen.btn_height);
            int h = (int) ResUtils.getDimension(R.dimen.btn_height);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);

            if (bgId == 2) {
                lp.setMargins(categoryPadding, 0, categoryPadding, 0);
            } else {
                lp.setMargins(buttonPadding, 0, buttonPadding, 0);
            }

            // bgId 1 goes left and 3 right; 2 and any other value go to the centre, with 2 also
            // getting the wider 10 dp margins.
            switch (bgId) {
                case 1:
                    leftContainer.addView(view, lp);
                    break;
                case 3:
                    rightContainer.addView(view, lp);
                    break;
                default:
                    centerContainer.addView(view, lp);
                    break;
            }
        }
    }

    public final void setItemsVisibility(int visibility, int... keys) {
        for (int key : keys) {
            // Ids never added are skipped.
            if (itemViews.containsKey(key)) {
                itemViews.get(key).setVisibility(visibility);
            }
        }
    }

    public final void adjustTopMargin(Context context) {
        if (AppConfig.isTablet()) {
            if (ThemeManager.isModernStyle()) {

                int offset = ViewUtils.dp2px(20);

                // Only tablets in the modern style are adjusted, and the cast needs topView's
                // parent to be a RelativeLayout.
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) topView.getLayoutParams();

                boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                boolean hasSoftKeys = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                // A navigation bar is assumed when there is no permanent menu key and the key map
                // reports no back key; the bottom margin then also clears the navigation bar
                // height.
                boolean hasNavBar = !hasMenuKey && !hasSoftKeys;

                if (hasNavBar) {
                    rlp.setMargins(offset, offset, offset, ViewUtils.getNavigationBarHeight() + offset);
                } else {
                    rlp.setMargins(offset, offset, offset, offset);
                }

                topView.setLayoutParams(rlp);
            }
        }
    }

    public final View getOrCreateBlock(int forId, int imageResId) {
        View tmp;

        if (itemViews.containsKey(forId)) {
            tmp = itemViews.get(forId);
        } else {
            // The block layout's root must be a UCBlock; its image is set after adding, through
            // the child with id uc_fb_block_image.
            tmp = (UCBlock) inflater.inflate(R.layout.style_footer_imgbtn2, null);
            this.addItem(2, forId, tmp, true);
            ImageView imageView = (ImageView) tmp.findViewById(R.id.uc_fb_block_image);
            imageView.setImageResource(imageResId);
        }

        return tmp;
    }

    public void setOnMoreLongClickListener(OnLongClickListener eventListener) {
        // Only the long press of the more button is exposed here; its click listener is set in
        // init.
        moreButton.setOnLongClickListener(eventListener);
    }
}
