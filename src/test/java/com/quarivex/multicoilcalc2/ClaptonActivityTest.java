/*
 * Robolectric test of the two-wire calculator screen: each test starts from a freshly set-up
 * activity, drives its voltage field, switches and spinners through MicroActivityTest's shared
 * helpers, and reads the formatted results back from the screen. The first test checks the
 * start-up results, that each spinner lists exactly its backing table, and how later inputs change
 * the results and the per-wire fields; the second checks that an empty voltage is ignored.
 */
package com.quarivex.multicoilcalc2;

import static com.quarivex.multicoilcalc2.MicroActivityTest.assertEntries;
import static com.quarivex.multicoilcalc2.MicroActivityTest.assertResults;
import static com.quarivex.multicoilcalc2.MicroActivityTest.enterVoltage;
import static com.quarivex.multicoilcalc2.MicroActivityTest.select;
import static com.quarivex.multicoilcalc2.MicroActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClaptonActivityTest {

    private ClaptonActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ClaptonActivity.class).setup().get();
        // Idling the main looper runs work queued during setup, such as spinner selection
        // callbacks, so the start-up results are on screen before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void computesFromTheScreen() {
        assertResults(activity, "0.43 Ω", "66.24 mm", "6.60 mm", "40.90 W", "9.74 A", "1943 K", "0.27 W/mm²");

        assertEntries(activity, R.id.materialSpinner, activity.roMaterial);
        assertEntries(activity, R.id.materialSpinner2, activity.roMaterial);
        assertEntries(activity, R.id.wireSpinner, activity.wireD);
        assertEntries(activity, R.id.wireSpinner2, activity.wireD);
        assertEntries(activity, R.id.nOfWiresSpinner, activity.numbers);
        assertEntries(activity, R.id.coilsSpinner, activity.numbers);
        assertEntries(activity, R.id.diametrSpinner, activity.diameter);
        assertEntries(activity, R.id.legsSpinner, activity.legsL);
        assertEntries(activity, R.id.turnsSpinner, activity.turns);

        enterVoltage(activity, "3.7");
        // 3.7 V times 8.58 A gives the 31.74 W; each null skips a result this check leaves alone.
        assertResults(activity, null, null, null, "31.74 W", "8.58 A", null, null);
        enterVoltage(activity, "4.2");
        ((Switch) activity.findViewById(R.id.switchSpring)).performClick();
        // At start-up 40.90 W over 9.74 A is 4.2 V, the voltage entered here, so the move to 41.06
        // W comes from the spring switch.
        assertResults(activity, null, null, null, "41.06 W", "9.78 A", null, null);

        select(activity, R.id.materialSpinner2, 11);
        select(activity, R.id.wireSpinner2, 3);
        // Only the second material and wire spinners moved, so the first wire's fields must still
        // hold their start-up values.
        assertEquals(1.45f, activity.roWire1, 0);
        assertEquals(0.09f, activity.roWire2, 0);
        assertEquals(0.4f, activity.dWire1, 0);
        assertEquals(0.14f, activity.dWire2, 0);

        select(activity, R.id.diametrSpinner, 10);
        assertEquals(2.75f, activity.dMandrel, 0);
    }

    @Test
    public void emptyVoltageKeepsThePreviousOne() {
        enterVoltage(activity, "");
        assertEquals("40.90 W", text(activity, R.id.textPower).getText().toString());
    }
}
