/*
 * Reports the pager to accessibility services as a ViewPager and maps the platform scroll-forward
 * and scroll-backward actions to moving one page. Scrollability comes from the adapter having more
 * than one page. Both the advertising and the handling of each action depend on pager.canScroll,
 * so an action is offered and performed only when that check passes.
 */
package app.pager;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final PagerWidget pager;

    PagerAccessibilityDelegate(PagerWidget pager0) {
        super();
        pager = pager0;
    }

    private boolean hasMultiplePages() {
        // A null adapter, or an adapter whose getCount() is 1, makes the pager non-scrollable.
        return pager.adapter != null && pager.adapter.getCount() > 1;
    }

    @Override // android.support.v4.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(hasMultiplePages());
        if (pager.canScroll(1)) {
            // 4096 and 8192 are the platform's scroll-forward and scroll-backward action ids.
            info.addAction(4096);
        }
        if (pager.canScroll(-1)) {
            info.addAction(8192);
        }
    }

    @Override // android.support.v4.view.AccessibilityDelegateCompat
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // An action that the base delegate handles takes precedence and is reported as handled.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        switch (i) {
            case 4096:
                if (!pager.canScroll(1)) {
                    return false;
                }
                pager.setCurrentItem(pager.currentItem + 1);
                return true;
            case 8192:
                if (!pager.canScroll(-1)) {
                    return false;
                }
                pager.setCurrentItem(pager.currentItem - 1);
                return true;
            default:
                return false;
        }
    }

    @Override // android.support.v4.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName(ViewPager.class.getName());
        AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(accessibilityEvent);
        record.setScrollable(hasMultiplePages());
        // For a scrolled event (type 4096), the record gets the page count, and the current item
        // becomes both the from index and the to index.
        if (accessibilityEvent.getEventType() == 4096 && pager.adapter != null) {
            record.setItemCount(pager.adapter.getCount());
            record.setFromIndex(pager.currentItem);
            record.setToIndex(pager.currentItem);
        }
    }
}
