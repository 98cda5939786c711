/*
 * Robolectric test of the launcher: it clicks both calculator buttons, checks that each click
 * starts the expected activity, and opens that activity to read its resistance.
 */
package com.quarivex.multicoilcalc2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start job: the launcher screen opens each calculator from its button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenBothCalculators() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The buttons are reached as children 1 and 2 of the banner view's parent, so reordering
        // that layout breaks this test.
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.adViewMain).getParent();

        // 0.41 Ω and 0.43 Ω are the start-up resistances the two calculator tests also expect.
        assertEquals("0.41 Ω", open(main, (Button) screen.getChildAt(1), MicroActivity.class));
        assertEquals("0.43 Ω", open(main, (Button) screen.getChildAt(2), ClaptonActivity.class));
    }

    /** Clicks the button, starts the activity it asked for and returns the resistance it shows. */
    private static String open(MainActivity main, Button button, Class<? extends Activity> expected) {
        button.performClick();
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from that intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity calculator = Robolectric.buildActivity(expected, intent).setup().get();
        return ((TextView) calculator.findViewById(R.id.textView18)).getText().toString();
    }
}
