package org.noear.ddcat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.controller.HomeNavigationActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app under Robolectric as a user would: starts the launcher, follows the activities it
 * starts, taps and types on what the screen shows, and reports the screen as text. Used by the
 * start command ({@link Start}) and by the job tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the manifest's launcher activity with the given intent (null for a plain start). */
    public AppDriver launch(Intent intent) {
        Intent start = intent != null ? intent : new Intent(Intent.ACTION_MAIN);
        start.setClass(RuntimeEnvironment.getApplication(), HomeNavigationActivity.class);
        stack.add(Robolectric.buildActivity(HomeNavigationActivity.class, start).setup());
        return settle();
    }

    public Activity activity() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the app run: main-looper tasks (with the clock moved on for delayed ones), answers
     * from background threads, activities started or finished meanwhile.
     */
    public AppDriver settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            followActivities();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private void followActivities() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // handed to another app: the browser, the share sheet, the picker
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (type == activity().getClass() && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                    stack.get(stack.size() - 1).newIntent(next);
                } else {
                    stack.add(Robolectric.buildActivity(type, next).setup());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while (stack.size() > 1 && activity().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    /** The dialog in front, if one shows. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** Finds a shown view by its text, content description or id name. */
    public View find(String what) {
        View v = find(root(), what);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + what + "\" on\n" + screen());
        }
        return v;
    }

    public boolean shows(String what) {
        return find(root(), what) != null;
    }

    private static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()))
                || what.equals(String.valueOf(v.getContentDescription())) || what.equals(idName(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps what shows the text: the view itself, the nearest clickable parent, or the list row. */
    public AppDriver tap(String what) {
        View v = find(what);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return settle();
            }
            if (c.hasOnClickListeners()) {
                c.performClick();
                return settle();
            }
        }
        throw new AssertionError("\"" + what + "\" takes no tap on\n" + screen());
    }

    /** Long-presses what shows the text, or the list row holding it. */
    public AppDriver longTap(String what) {
        View v = find(what);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
                if (l != null) {
                    int pos = list.getPositionForView(c);
                    l.onItemLongClick(list, c, pos, list.getItemIdAtPosition(pos));
                    return settle();
                }
            }
            if (c.isLongClickable() && c.performLongClick()) {
                return settle();
            }
        }
        throw new AssertionError("\"" + what + "\" takes no long press on\n" + screen());
    }

    /** Types into the field found by id name or hint. */
    public AppDriver type(String field, String text) {
        View v = find(root(), field);
        if (!(v instanceof EditText)) {
            v = findHint(root(), field);
        }
        if (!(v instanceof EditText)) {
            throw new AssertionError("no field \"" + field + "\" on\n" + screen());
        }
        ((EditText) v).setText(text);
        return settle();
    }

    private static View findHint(View v, String hint) {
        if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findHint(((ViewGroup) v).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sends the keyboard's search/go action from the field found by id name or hint. */
    public AppDriver submit(String field) {
        View v = find(root(), field);
        if (!(v instanceof EditText)) {
            v = findHint(root(), field);
        }
        ((EditText) v).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return settle();
    }

    public AppDriver back() {
        Dialog d = dialog();
        if (d != null) {
            d.dismiss();
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    /** The last toast's text, or null. */
    public String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** What the screen shows: the activity, a dialog in front, the last toast, and every shown text. */
    public String screen() {
        StringBuilder sb = new StringBuilder("[" + activity().getClass().getSimpleName() + "]");
        Dialog d = dialog();
        if (d != null) {
            sb.append(" [dialog]");
        }
        if (toast() != null) {
            sb.append(" [toast: ").append(toast()).append("]");
        }
        List<String> texts = new ArrayList<>();
        texts(root(), texts);
        for (String t : texts) {
            sb.append("\n  ").append(t);
        }
        return sb.toString();
    }

    public String tree() {
        StringBuilder sb = new StringBuilder();
        tree(root(), "", sb);
        return sb.toString();
    }

    private static void tree(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getSimpleName()).append(" ").append(idName(v)).append(" vis=").append(v.getVisibility())
                .append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof AdapterView) {
            sb.append(" count=").append(((AdapterView<?>) v).getCount());
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append("\"");
        }
        sb.append("\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tree(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
            }
        }
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString().replace('\n', ' '));
            } else if (v instanceof EditText && hint != null) {
                out.add("<" + hint + ">");
            }
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < ((AdapterView<?>) v).getCount(); i++) {
                items.add(label(((AdapterView<?>) v).getItemAtPosition(i)));
            }
            out.add("list " + items);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A list item's title or name field, else its text. */
    private static String label(Object item) {
        for (String field : new String[] {"title", "name"}) {
            try {
                Object value = item.getClass().getField(field).get(item);
                if (value != null) {
                    return value.toString();
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // no such field: try the next
            }
        }
        return String.valueOf(item);
    }
}
