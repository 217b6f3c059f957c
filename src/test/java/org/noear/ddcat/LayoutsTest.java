package org.noear.ddcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    @Test
    public void launcherLayoutHoldsTheDrawerAndTheSidePane() {
        Application app = RuntimeEnvironment.getApplication();
        // With no parent, the root's own layout params are ignored; layOut sets its size exactly.
        View root = LayoutInflater.from(app).inflate(R.layout.activity_navigation, null);

        // HomeNavigationActivity looks both up; fragments are shown in them, so they are containers.
        View drawer = root.findViewById(R.id.drawer);
        View side = root.findViewById(R.id.overview_fragment_container);
        assertTrue(drawer instanceof FrameLayout);
        assertTrue(side instanceof FrameLayout);

        // On phones the side pane is hidden and the drawer fills the screen.
        side.setVisibility(View.GONE);
        layOut(root);
        // The root is 1000 wide, so a full-width drawer measures 1000.
        assertEquals(1000, drawer.getWidth());

        // Off phones the drawer is set to a fixed width and the side pane takes the rest.
        side.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = drawer.getLayoutParams();
        params.width = 250;
        drawer.setLayoutParams(params);
        layOut(root);
        assertEquals(250, drawer.getWidth());
        // 1000 less the drawer's 250 leaves 750.
        assertEquals(750, side.getWidth());
    }

    private static void layOut(View root) {
        // EXACTLY forces the root to 1000 by 800 whatever its params say. Widths are only set by
        // layout(), so both calls are needed before getWidth.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 800);
    }
}
