/*
 * Robolectric test of the single-wire calculator screen, plus the static helpers the two-wire test
 * shares. Each test starts from a freshly set-up activity, changes inputs through select() and
 * enterVoltage(), and reads the formatted results back with text() and assertResults(). The tests
 * cover start-up results and spinner tables, the pigtail switch's dependence on the wire count,
 * rejection of a malformed voltage, and the colour of the temperature result.
 */
package com.quarivex.multicoilcalc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MicroActivityTest {

    private MicroActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MicroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void computesFromTheScreen() {
        assertResults(activity, "0.41 Ω", "62.79 mm", "2.20 mm", "42.90 W", "10.21 A", "1996 K", "0.29 W/mm²");
        // The temperature text starts green at the start-up inputs.
        assertEquals(Color.rgb(0, 200, 0), text(activity, R.id.textDryTemp).getCurrentTextColor());

        assertEntries(activity, R.id.materialSpinner, activity.roMaterial);
        assertEntries(activity, R.id.wireSpinner, activity.wireD);
        assertEntries(activity, R.id.nOfWiresSpinner, activity.numbers);
        assertEntries(activity, R.id.coilsSpinner, activity.numbers);
        assertEntries(activity, R.id.diametrSpinner, activity.diameter);
        assertEntries(activity, R.id.legsSpinner, activity.legsL);
        assertEntries(activity, R.id.turnsSpinner, activity.turns);
        assertEntries(activity, R.id.betweenTurnsSpinner, activity.betwinTurns);

        enterVoltage(activity, "3.7");
        // 3.7 V times 9.00 A gives the 33.30 W.
        assertEquals("33.30 W", text(activity, R.id.textPower).getText().toString());
        assertEquals("9.00 A", text(activity, R.id.textCurrent).getText().toString());

        ((Switch) activity.findViewById(R.id.switchCorr)).performClick();
        // switchCorr has just been clicked, which moves the resistance from 0.41 Ω to 0.37 Ω.
        assertEquals("0.37 Ω", text(activity, R.id.textView18).getText().toString());

        select(activity, R.id.diametrSpinner, 10);
        // A different diameter entry changes the length from its start-up 62.79 mm.
        assertEquals("58.47 mm", text(activity, R.id.textView20).getText().toString());
    }

    @Test
    public void pigtailNeedsTwistedWires() {
        Switch pigtail = activity.findViewById(R.id.switchPigtail);
        // With the wire-count spinner at its first entry, the pigtail switch cannot be clicked.
        assertFalse(pigtail.isClickable());

        select(activity, R.id.nOfWiresSpinner, 1);
        assertTrue(pigtail.isClickable());
        pigtail.performClick();
        // Pigtail on changes the first three results; 4.40 mm is twice the start-up 2.20 mm.
        assertResults(activity, "0.25 Ω", "75.35 mm", "4.40 mm", null, null, null, null);

        // Going back to position 0 must also switch the pigtail off and restore the start-up 62.79
        // mm length.
        select(activity, R.id.nOfWiresSpinner, 0);
        assertFalse(pigtail.isChecked());
        assertFalse(pigtail.isClickable());
        assertEquals("62.79 mm", text(activity, R.id.textView20).getText().toString());
    }

    @Test
    public void badVoltageKeepsThePreviousOne() {
        // A comma decimal and a unit suffix are not accepted, so power stays at the start-up 42.90
        // W.
        enterVoltage(activity, "4,2 V");
        assertEquals("42.90 W", text(activity, R.id.textPower).getText().toString());
    }

    @Test
    public void temperatureColourFollowsSurfacePower() {
        // 42.90 W at 10.21 A puts the start-up voltage at 4.2, so 5.1 and 6 go above it and 3
        // below it, and each lands in a colour different from the start-up green.
        enterVoltage(activity, "5.1");
        assertEquals(Color.rgb(200, 180, 0), text(activity, R.id.textDryTemp).getCurrentTextColor());
        enterVoltage(activity, "6");
        assertEquals(Color.rgb(200, 0, 70), text(activity, R.id.textDryTemp).getCurrentTextColor());
        enterVoltage(activity, "3");
        assertEquals(Color.rgb(0, 93, 224), text(activity, R.id.textDryTemp).getCurrentTextColor());
    }

    static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idling runs whatever the selection queued on the main looper, so callers can assert
        // right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void enterVoltage(Activity activity, String voltage) {
        EditText field = activity.findViewById(R.id.editTextNumberDecimal);
        field.setText(voltage);
        // No looper idle follows, so the callers' assertions rely on the Enter key-down updating
        // the results before dispatch returns.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Each entry of the spinner shows its table's value at the same position. */
    static void assertEntries(Activity activity, int spinnerId, float[] table) {
        Spinner spinner = activity.findViewById(spinnerId);
        assertEquals(table.length, spinner.getCount());
        for (int i = 0; i < table.length; i++) {
            String entry = spinner.getItemAtPosition(i).toString();
            // The regex drops leading non-digits and keeps the first run of digits and dots, so an
            // entry such as "0.4 mm" compares as 0.4; the delta of 0 demands an exact float match.
            assertEquals(entry, table[i], Float.parseFloat(entry.replaceAll("^\\D*([\\d.]+).*$", "$1")), 0);
        }
    }

    /** Compares the seven results in print()'s order; a null is not compared. */
    static void assertResults(Activity activity, String... expected) {
        // expected must hold at least seven entries, one per id here, or indexing it throws.
        int[] ids = {R.id.textView18, R.id.textView20, R.id.textView24, R.id.textPower, R.id.textCurrent,
                R.id.textDryTemp, R.id.textSurfacePower};
        for (int i = 0; i < ids.length; i++) {
            if (expected[i] != null) assertEquals(expected[i], text(activity, ids[i]).getText().toString());
        }
    }
}
