/*
 * Calculates resistance, wire length, width, current, power, an estimated core-wire temperature
 * and surface power for a coil whose core strands are wrapped by a second wire, and shows them on
 * one portrait screen with a banner ad. onCreate seeds the input fields from fixed lookup arrays
 * using the firstSelect indices, runs calc() once, then attaches a listener to every spinner, both
 * switches and the voltage field. Each listener updates its one input field and calls calc(),
 * which recomputes all derived fields from the shared instance state and hands the results to
 * print(). Because all state lives in fields, every input must be set before the first calc()
 * runs.
 */
package com.quarivex.multicoilcalc2;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ClaptonActivity extends AppCompatActivity {
    /**
     * Input values set by onCreate and the listeners; lengths and diameters are in millimetres,
     * matching the mm units print() shows and the 10^-3 conversion in calc().
     */
    float nTurns;
    float dMandrel;
    float lLegs;
    float nCoils;
    float coilWidth;
    float lWire1;
    float lWire2;
    float dWire1;
    float dWire2;
    float nWires1;
    float roWire1;
    float roWire2;
    float sWire1;
    float sWire2;
    /**
     * Derived values, all overwritten by each calc() call.
     */
    float wire1resistance;
    float turnLength1;
    float turnLength2;
    float coilArea;
    float coilResistance;
    float windingResistance;
    float voltage;
    float current;
    float power;
    float dryTemp;
    float surfacePower;

    /**
     * Axial advance of the outer wire per wrap along the core: one outer-wire diameter when wound
     * tight, two when spring is on.
     */
    float pitch2;

    boolean spring;
    boolean correction;

    /**
     * Lookup tables indexed directly by spinner position, so each spinner must offer exactly as
     * many items as its array, in the same order; roMaterial serves both material spinners and
     * numbers serves both the strand and coil count spinners.
     */
    float []  roMaterial = {1.45f, 1.35f, 1.39f,1.08f, 1.11f, 0.8f, 0.74f, 0.42f, 0.36f, 0.24f, 0.28f, 0.09f};
    float [] wireD = {0.1f, 0.11f, 0.12f, 0.14f, 0.15f, 0.16f, 0.18f, 0.2f, 0.22f, 0.25f, 0.28f, 0.3f, 0.32f, 0.35f, 0.36f, 0.38f, 0.4f, 0.45f, 0.5f, 0.51f, 0.57f, 0.6f, 0.63f, 0.64f, 0.7f, 0.71f, 0.8f, 0.81f, 0.9f, 1.0f, 1.02f};
    float [] numbers = {1.0f, 2.0f, 3.0f, 4.0f, 5.0f, 6.0f};
    float [] diameter = {0.7f, 0.8f, 0.9f, 1.0f, 1.25f,1.5f,1.75f,2.0f,2.25f,2.5f, 2.75f,3.0f,3.25f,3.5f,3.75f,4.0f,4.25f,4.5f,4.75f,5.0f,5.25f,5.5f,5.75f,6.0f};
    float [] legsL = {2.0f, 3.0f, 4.0f, 5.0f, 6.0f, 7.0f, 8.0f, 10.0f, 12.0f};
    float [] turns = {2.5f, 3.0f, 3.5f, 4.0f, 4.5f, 5.0f, 5.5f, 6.0f, 6.5f, 7.0f, 7.5f, 8.0f, 8.5f, 9.0f, 9.5f, 10.0f, 10.5f};

    /**
     * Starting spinner positions by index: 0 material 1, 1 wire 1, 2 strand count, 3 coil count, 4
     * mandrel, 5 legs, 6 turns, 7 material 2, 8 wire 2; e.g. firstSelect[4] = 11 selects
     * diameter[11] = 3.0 mm.
     */
    int [] firstSelect = {0, 16, 0, 1, 11, 2, 6, 0, 0, 3, 7};

    float pi = (float) Math.PI;

    /**
     * Surface-power thresholds in W/mm² that print() uses to colour the temperature text.
     */
    float heat = 0.4f;
    float overheat = 0.45f;
    float cold = 0.2f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is fixed before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clapton);
        // The callback is empty, so the ad request below does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adViewClapton);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Spinner materialSpinner = findViewById(R.id.materialSpinner);
        Spinner materialSpinner2 = findViewById(R.id.materialSpinner2);
        Spinner wireSpinner = findViewById(R.id.wireSpinner);
        Spinner wireSpinner2 = findViewById(R.id.wireSpinner2);
        Spinner nOfWiresSpinner = findViewById(R.id.nOfWiresSpinner);
        Spinner coilsSpinner = findViewById(R.id.coilsSpinner);
        Spinner diametrSpinner = findViewById(R.id.diametrSpinner);
        Spinner legsSpinner = findViewById(R.id.legsSpinner);
        Spinner turnsSpinner = findViewById(R.id.turnsSpinner);

        Switch switchSpring = findViewById(R.id.switchSpring);
        Switch switchCorr = findViewById(R.id.switchCorr);

        EditText editTextVoltage = findViewById(R.id.editTextNumberDecimal);

        materialSpinner.setSelection(firstSelect[0]);
        wireSpinner.setSelection(firstSelect[1]);
        materialSpinner2.setSelection(firstSelect[7]);
        wireSpinner2.setSelection(firstSelect[8]);
        nOfWiresSpinner.setSelection(firstSelect[2]);
        coilsSpinner.setSelection(firstSelect[3]);
        diametrSpinner.setSelection(firstSelect[4]);
        legsSpinner.setSelection(firstSelect[5]);
        turnsSpinner.setSelection(firstSelect[6]);

        // Fields are seeded from the same indices the spinners were set to, so the first calc()
        // matches what the spinners show before any listener fires.
        roWire1 = roMaterial[firstSelect[0]];
        dWire1 = wireD[firstSelect[1]];
        roWire2 = roMaterial[firstSelect[7]];
        dWire2 = wireD[firstSelect[8]];
        dMandrel = diameter[firstSelect[4]];
        lLegs = legsL[firstSelect[5]];
        nTurns = turns[firstSelect[6]];
        nCoils = numbers[firstSelect[3]];
        // Spring starts off and the +10% correction on.
        spring = false;
        correction = true;
        nWires1 = numbers[firstSelect[2]];

        // Default voltage until the user enters one in the voltage field.
        voltage = 4.2f;
        calc();



        // Each spinner listener copies the chosen table entry into its field and recalculates
        // everything; position indexes the table directly.
        materialSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                roWire1 = roMaterial[position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        materialSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                roWire2 = roMaterial[position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        wireSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                dWire1 = wireD [position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        wireSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                dWire2 = wireD [position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        nOfWiresSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                nWires1 = numbers[position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        coilsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                nCoils = numbers[position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        diametrSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                dMandrel = diameter [position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        legsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                lLegs = legsL [position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        turnsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                nTurns = turns[position];
                calc();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each switch only changes its flag and recalculates.
        switchSpring.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                spring= isChecked;
                calc();
            }
        });

        switchCorr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                correction= isChecked;
                calc();
            }
        });

        // Enter
        editTextVoltage.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter on key-down recalculates, so one key press gives one calc().
                // Empty or non-numeric text keeps the previous voltage. Returning false leaves the
                // key to the default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    String stringVoltage = editTextVoltage.getText().toString();
                    try {
                        voltage = Float.parseFloat(stringVoltage);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    calc();
                }
                return false;
            }
        });
    }

    /**
     * Recomputes every output in dependency order: wire areas, turn lengths, wire lengths,
     * resistances, width, current and power, core temperature, surface power, then print(); each
     * step reads fields set by the earlier ones, so reordering would use stale values.
     */
    public void calc(){
        // Cross-section areas π(d/2)²; e.g. a 0.4 mm wire gives π·0.04 ≈ 0.1257 mm².
        sWire1 = (float) (pi * Math.pow(dWire1 / 2, 2));
        sWire2 = (float) (pi * Math.pow(dWire2 / 2, 2));
        // One core turn is a helix whose circumference is taken at mandrel diameter plus the core
        // wire plus the outer wire on both sides, rising one core diameter per turn; defaults 3.0,
        // 0.4 and 0.1 mm give sqrt((3.6π)² + 0.4²) ≈ 11.32 mm.
        turnLength1 = (float) Math.sqrt(Math.pow((dMandrel+dWire1+dWire2*2.0f)*(pi),2)+Math.pow(dWire1,2));

        if (spring) {
            // One outer wrap goes around the core bundle, whose width grows by one core diameter
            // per extra strand; spring mode doubles the rise so consecutive wraps leave one
            // outer-wire diameter between them.
            turnLength2 = (float) Math.sqrt(Math.pow((dWire2+dWire1)*(pi)+(dWire1*(nWires1-1)),2)+Math.pow(dWire2*2.0f,2));
            pitch2 = dWire2 * 2.0f;
        }else{
            turnLength2 = (float) Math.sqrt(Math.pow((dWire2+dWire1)*(pi)+(dWire1*(nWires1-1)),2)+Math.pow(dWire2,2));
            pitch2 = dWire2;
        }

        // Core length is turns times turn length plus the legs; defaults give 5.5 · 11.32 + 4 ≈
        // 66.2 mm.
        lWire1 = turnLength1*nTurns+lLegs;
        // lWire1/pitch2 is the number of outer wraps along the core, e.g. 66.2 / 0.1 ≈ 662 wraps
        // by default.
        lWire2 = turnLength2*(lWire1/pitch2)+lLegs;

        // Core resistance treats all nCoils·nWires1 strands as parallel: table value times length
        // over area, scaled by 1/1000, divided by the strand count, with nCoils·nWires1 also added
        // to the length.
        wire1resistance = roWire1*(lWire1+nCoils*nWires1)/sWire1/1000/(nCoils*nWires1);
        // Outer-wire resistance is built the same way, with one outer wire per coil so the divisor
        // is nCoils.
        windingResistance = (roWire2*(lWire2+nCoils)/sWire2)/1000/nCoils;

        // Core and outer wire are combined as parallel resistances, R1·R2/(R1+R2); e.g. 0.2 Ω and
        // 0.6 Ω give 0.15 Ω.
        coilResistance = wire1resistance*windingResistance/(wire1resistance+windingResistance);
        if (correction) coilResistance = coilResistance * 1.1f;//+10%

        // Width counts three core diameters per strand per turn; defaults give 3 · 0.4 · 1 · 5.5 =
        // 6.6 mm.
        coilWidth = 3.0f*dWire1*nWires1*nTurns;

        // Current and power follow Ohm's law from the entered voltage, so a voltage of 0 gives 0 A
        // and 0 W.
        current = voltage / coilResistance;
        power = voltage * current;

        float stefanBoltzmann = 5.67f;// Постоянная Стефана — Больцмана, x10^-8
        float emissivity = 0.31f;
        // Resistance of the core strands of one coil alone, used only for the temperature
        // estimate, with dWire1·nWires1 added to the length.
        float wireResistance = roWire1*(lWire1+dWire1*nWires1)/sWire1/1000/nWires1;
        // Power the full voltage would drive through that core-only resistance, with the same
        // optional +10%; the next statement solves P = εσ·πdL·T⁴ for T, the radiative balance of
        // the core wire's side surface, giving Kelvin.
        float corePower = voltage * (voltage / (correction ? wireResistance * 1.1f : wireResistance));//Мощность
        // диаметр и длина проволоки переводятся в м.
        dryTemp = (float) Math.pow(corePower / (pi * emissivity * stefanBoltzmann * Math.pow(10, -8) * dWire1 * Math.pow(10, -3) * lWire1 * Math.pow(10, -3)), 0.25);

        // Power divided by a cylinder side area 2πr·L, with r the mandrel radius and L =
        // dWire1·2·nCoils·nWires1·1.8·nTurns, giving W/mm².
        surfacePower = power/(  2.0f*pi*(  (dMandrel/2.0f)*(dWire1*2.0f*(nCoils*nWires1*1.8f)*nTurns)  ));


        // Only these seven values reach the screen; the other derived fields stay internal.
        print(coilResistance, coilWidth, lWire1, current, power, dryTemp, surfacePower);

    }

    /**
     * Writes each value into its TextView with two decimals, temperature with none, using the
     * default locale, so the decimal separator may be a comma; the views are looked up again on
     * every call.
     */
    public void print(float Rcoil, float width, float lWire1, float current, float power, float tempK, float surfacePower){

        TextView textCoilResistance = findViewById(R.id.textView18);
        textCoilResistance.setText(String.format("%.2f",Rcoil) + " Ω");

        TextView textLenthWire = findViewById(R.id.textView20);
        textLenthWire.setText(String.format("%.2f",lWire1) + " mm");

        TextView textCoilWidth = findViewById(R.id.textView24);
        textCoilWidth.setText(String.format("%.2f",width) + " mm");

        TextView textPower = findViewById(R.id.textPower);
        textPower.setText(String.format("%.2f",power) + " W");

        TextView textCurrent = findViewById(R.id.textCurrent);
        textCurrent.setText(String.format("%.2f",current) + " A");

        TextView textTemp = findViewById(R.id.textDryTemp);
        textTemp.setText(String.format("%.0f",tempK) + " K");

        TextView textSurfacePower = findViewById(R.id.textSurfacePower);
        textSurfacePower.setText(String.format("%.2f",surfacePower) + " W/mm²");

        // Temperature colour follows surface power: green by default, yellow above heat, red above
        // overheat, blue below cold; red is checked after yellow so it overrides it, e.g. 0.42
        // stays yellow, 0.5 turns red, 0.1 turns blue.
        textTemp.setTextColor(Color.rgb(0, 200, 0));
        if (Float.compare(surfacePower,heat)>0) textTemp.setTextColor(Color.rgb(200, 180, 0));
        if (Float.compare(surfacePower,overheat)>0) textTemp.setTextColor(Color.rgb(200, 0, 70));
        else if (Float.compare(surfacePower,cold)<0) textTemp.setTextColor(Color.rgb(0, 93, 224));
    }
}
