/*
 * Screen that estimates the electrical and thermal figures of a wound heating coil. Its inputs are
 * wire material, gauge, strand count, coil count, mandrel size, leg length, turns, turn spacing,
 * two switches and a supply voltage. onCreate seeds the input fields from default indices into the
 * lookup arrays and runs calc once. It then attaches a listener to every input, and each listener
 * updates its field and calls calc again. calc writes length, width, resistance, current, power,
 * an estimated temperature and a surface power density into shared fields and hands them to print,
 * which shows them and colours the temperature by the power density.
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

public class MicroActivity extends AppCompatActivity {
    private static final String YANDEX_MOBILE_ADS_TAG = "YandexMobileAds";
    //ввод
    //тип провода, сопротивление (ом*мм)
    float ro;
    /**
     * Resistivity per material, indexed directly by the material spinner's position, so entries
     * must follow that spinner's item order and be at least as many as its items, or
     * onItemSelected throws ArrayIndexOutOfBoundsException.
     */
    float[] roMaterial = new float[]{1.45f, 1.35f, 1.39f, 1.08f, 1.11f, 0.8f, 0.74f, 0.42f, 0.36f, 0.24f, 0.28f, 0.09f};
    //диаметр провода (мм)
    float dWire;
    /**
     * Wire diameters in mm, indexed by the wire spinner's position the same way; the default index
     * 16 is 0.4 mm.
     */
    float[] wireD = new float[]{0.1f, 0.11f, 0.12f, 0.14f, 0.15f, 0.16f, 0.18f, 0.2f, 0.22f, 0.25f, 0.28f, 0.3f, 0.32f, 0.35f, 0.36f, 0.38f, 0.4f, 0.45f, 0.5f, 0.51f, 0.57f, 0.6f, 0.63f, 0.64f, 0.7f, 0.71f, 0.8f, 0.81f, 0.9f, 1f, 1.02f};
    //число проводов скручено (шт)
    float nWires;
    /**
     * Shared by the strand-count and coil-count spinners, so both map positions 0–5 to the values
     * 1–6.
     */
    float[] numbers = new float[]{1, 2, 3, 4, 5, 6};
    //число катушек
    float nCoils;
    //диаметр мандрела (мм)
    float dMandrel;
    /**
     * Mandrel diameters in mm by spinner position; the default index 11 is 3 mm.
     */
    float[] diameter = {0.7f, 0.8f, 0.9f, 1f, 1.25f, 1.5f, 1.75f, 2f, 2.25f, 2.5f, 2.75f, 3f, 3.25f, 3.5f, 3.75f, 4f, 4.25f, 4.5f, 4.75f, 5f, 5.25f, 5.5f, 5.75f, 6f};
    //длина ножек (мм)
    float lLegs;
    float[] legsL = new float[]{2f, 3f, 4f, 5f, 6f, 7f, 8f, 10f, 12f};
    //количество витков, шт
    float nTurns;
    /**
     * Turn counts by spinner position, including half turns; the default index 6 is 5.5.
     */
    float[] turns = new float[]{2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 5.5f, 6f, 6.5f, 7f, 7.5f, 8f, 8.5f, 9f, 9.5f, 10f, 10.5f};
    //бигудинное расстояние между витками в миллиметрах
    float btTurns;
    /**
     * Gap between turns in mm; zero means close-wound, so each turn's pitch in calc is then just
     * the wire diameter.
     */
    float[] betwinTurns = new float[]{0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f};
    //есть ли хвостик
    boolean pigtail;
    //коррекция на сопротивление 1.1
    boolean correction;
    //источник напряжения
    float voltage;
    //расчеты
    float cold = 0.2f;
    /**
     * Surface-power thresholds in W/mm², read only by print to colour the temperature: below cold
     * blue, above heat yellow, above overheat red, otherwise green.
     */
    float heat = 0.4f;
    float overheat = 0.45f;
    /**
     * Results are overwritten on every calc and passed to print as arguments.
     */
    float sWire;
    float turnLength;
    float lWire;
    float coilWidth;
    float coilResistance;
    float current;
    float power;
    float surfacePower;
    float dryTemp;
    float pi = (float) Math.PI;
    /**
     * Default spinner positions in the order material, wire, strands, coils, mandrel, legs, turns,
     * and index 8 for turn spacing. onCreate uses each one both for setSelection and to index the
     * matching array, so the fields agree with what the spinners show before any listener exists.
     */
    int[] firstSelect = {0,16,0,1,11,2,6,0,0};//исходный выбор в спиннерах


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locks the activity to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro);

        // The completion callback is empty, and loadAd below is called without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adViewMicro);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //входные данные спиннеры
        final Spinner materialSpinner = findViewById(R.id.materialSpinner);
        final Spinner wireSpinner = findViewById(R.id.wireSpinner);
        final Spinner nOfWiresSpinner = findViewById(R.id.nOfWiresSpinner);
        final Spinner coilsSpinner = findViewById(R.id.coilsSpinner);
        final Spinner diametrSpinner = findViewById(R.id.diametrSpinner);
        final Spinner legsSpinner = findViewById(R.id.legsSpinner);
        final Spinner turnsSpinner = findViewById(R.id.turnsSpinner);
        final Spinner betweenTurnsSpinner = findViewById(R.id.betweenTurnsSpinner);
        //остальной ввод
        final EditText volt = findViewById(R.id.editTextNumberDecimal);
        final Switch pig = findViewById(R.id.switchPigtail);
        final Switch cor = findViewById(R.id.switchCorr);
        // The pigtail switch starts unclickable because the default strand count is one; the
        // strand spinner's listener enables it once more than one strand is chosen.
        pig.setClickable(false);


        materialSpinner.setSelection(firstSelect[0]);
        wireSpinner.setSelection(firstSelect[1]);
        nOfWiresSpinner.setSelection(firstSelect[2]);
        coilsSpinner.setSelection(firstSelect[3]);
        diametrSpinner.setSelection(firstSelect[4]);
        legsSpinner.setSelection(firstSelect[5]);
        turnsSpinner.setSelection(firstSelect[6]);
        betweenTurnsSpinner.setSelection(firstSelect[8]);

        // Fields are filled from the same indices given to setSelection, so calc can run before
        // any listener is attached and the first output matches the defaults.
        ro = roMaterial[firstSelect[0]];
        dWire = wireD[firstSelect[1]];
        dMandrel = diameter[firstSelect[4]];
        lLegs = legsL[firstSelect[5]];
        nTurns = turns[firstSelect[6]];
        btTurns = betwinTurns[firstSelect[8]];
        nCoils = numbers[firstSelect[3]];
        pigtail = false;
        correction = true;
        nWires = numbers[firstSelect[2]];
        // Default supply voltage, kept until the user enters another value and presses Enter.
        voltage = 4.2f;

        calc();


        materialSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes roMaterial directly; every spinner listener below follows the
                // same pattern of one field update followed by a full recalculation.
                ro = roMaterial[position];
                calc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        wireSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dWire = wireD[position];
                calc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        nOfWiresSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                nWires = numbers[position];
                // More than one strand enables the pigtail option, and dropping back to one clears
                // it. setChecked(false) fires the switch listener only when the state actually
                // changes, and that listener also recalculates.
                if (nWires > 1) pig.setClickable(true);
                else {
                    pig.setChecked(false);
                    pig.setClickable(false);
                    pigtail = false;
                }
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
                dMandrel = diameter[position];
                calc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        legsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lLegs = legsL[position];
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
        // Reachable only while more than one strand is selected, since the switch is unclickable
        // otherwise; pigtail lengthens the wire and changes the width formula in calc.
        pig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                pigtail = isChecked;
                calc();
            }
        });
        // Toggles the ×1.1 factor that calc applies to both the coil resistance and the
        // single-coil resistance used for temperature.
        cor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                correction = isChecked;
                calc();
            }
        });
        betweenTurnsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                btTurns = betwinTurns[position];
                calc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        volt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Voltage is read only on Enter key-down, so typed digits have no effect until
                // Enter is pressed.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String s = volt.getText().toString();
                        try {
                            // An empty or malformed entry, including a comma decimal separator,
                            // throws and leaves voltage at its last value. Zero gives zero
                            // current, power, temperature and surface power, so the reading turns
                            // blue.
                            voltage = Float.parseFloat(s);
                        } catch (NumberFormatException e) {
                            //некорректный ввод напряжения - пропускаем
                            return false;
                        }
                        calc();
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // key itself.
                return false;
            }
        });

    }

    /**
     * Recomputes every output from the current fields and shows it; all lengths are in mm. With
     * the defaults: sWire = π·0.2² ≈ 0.1257 mm², turnLength = √((3.4π)² + 0.4²) ≈ 10.69 mm,
     * lWire = 10.69·5.5 + 4 ≈ 62.8 mm, resistance = 1.45·(62.8 + 2)/0.1257/1000/2 ≈ 0.374 Ω, then
     * ×1.1 ≈ 0.41 Ω, giving about 10.2 A and 42.9 W at 4.2 V.
     */
    public void calc() {
        //сечение провода
        sWire = (float) (pi * Math.pow(dWire / 2, 2));
        //длина одного витка
        turnLength = (float) Math.sqrt(Math.pow((dMandrel + dWire) * pi, 2) + Math.pow(btTurns + dWire, 2));
        //длина провода с учетом ножек
        lWire = turnLength * nTurns + lLegs;
        //если хвостик, добавляем 20% к длине провода
        if (pigtail) {
            // With a pigtail the length grows by 20% after the legs are added, e.g. the default
            // 62.8 mm becomes about 75.4 mm.
            lWire = lWire * 1.2f;
            // Pigtail width counts the gap once per turn for the whole twisted bundle, while the
            // other branch counts it once per strand per turn. For 2 strands of 0.4 mm, a 0.2 mm
            // gap and 5.5 turns this gives 5.5 mm versus 6.6 mm.
            coilWidth = nTurns * (dWire * nWires + btTurns);
        } else coilWidth = (dWire + btTurns) * nWires * nTurns;

        //сопротивление провода, разделенное на число проводов*катушек
        coilResistance = (ro * (lWire + (nCoils * nWires)) / (sWire)) / 1000 / (nCoils * nWires);
        //если корректировка включена - домножаем на 1.1
        if (correction) coilResistance = coilResistance * 1.1f;

        //ток по закону ома
        current = voltage / coilResistance;
        //выделяемая мощность
        power = voltage * current;

        //сопротивление пруточка
        float wireResistance = (ro * (lWire + (dWire * nWires)) / (sWire)) / 1000 / (nWires);
        //если корректировка - домножаем на 1.1
        if (correction) wireResistance = wireResistance * 1.1f;

        //температура по закону Стефана-Больцмана
        dryTemp = (float) Math.pow(voltage * (voltage / wireResistance) / (pi * 0.31f * 5.67f * Math.pow(10, -8) * dWire * Math.pow(10, -3) * lWire * Math.pow(10, -3)), 1f / 4f);
        //W/mm^2
        surfacePower = power / (pi * 2 * (dMandrel / 2 * (dWire * 2 * (nCoils * nWires * 1.8f) * nTurns)));

        // dryTemp uses one coil's resistance, split over nWires but not nCoils, and a cylinder
        // area π·d·L converted to m². With the defaults that is about 0.80 Ω and 22 W, giving
        // roughly 2000 K. surfacePower spreads the total power over
        // 2π·(dMandrel/2)·(2·dWire·1.8·nCoils·nWires·nTurns), about 149 mm² here, so about 0.29
        // W/mm².
        print(coilResistance, lWire, coilWidth, current, power, dryTemp, surfacePower);


    }


    /**
     * Looks up each view on every call and formats with String.format, which uses the default
     * locale, so the decimal separator may be a comma. Temperature is rounded to whole kelvin and
     * other values to two decimals.
     */
    public void print(float CoilResistance, float lWire, float coilWidth, float current, float power, float dryTemp, float surfacePower) {
        //вывод
        TextView res = findViewById(R.id.textView18);
        String resultS = String.format("%.2f", CoilResistance) + " Ω";
        res.setText(resultS);

        TextView wire = findViewById(R.id.textView20);
        String wireS = String.format("%.2f", lWire) + " mm";
        wire.setText(wireS);

        TextView width = findViewById(R.id.textView24);
        String widthS = String.format("%.2f", coilWidth) + " mm";
        width.setText(widthS);

        TextView textPower = findViewById(R.id.textPower);
        String powerS = String.format("%.2f", power) + " W";
        textPower.setText(powerS);

        TextView textCurrent = findViewById(R.id.textCurrent);
        String currentS = String.format("%.2f", current) + " A";
        textCurrent.setText(currentS);

        TextView dryT = findViewById(R.id.textDryTemp);
        String dryTS = String.format("%.0f", dryTemp) + " K";
        dryT.setText(dryTS);

        TextView surfaceTemp = findViewById(R.id.textSurfacePower);
        String surfaceTS = String.format("%.2f", surfacePower) + " W/mm²";
        surfaceTemp.setText(surfaceTS);

        // The colour follows surfacePower rather than dryTemp; green is the starting colour, and
        // the checks below may overwrite it.
        dryT.setTextColor(Color.rgb(0, 200, 0));


        // Above heat turns yellow. The next check can overwrite that with red above overheat, and
        // its else branch makes values below cold blue, so 0.4–0.45 stays yellow. The default 0.29
        // W/mm² stays green. Float.compare ranks NaN above every number, so NaN shows red.
        if (Float.compare(surfacePower, heat) > 0) dryT.setTextColor(Color.rgb(200, 180, 0));
        if (Float.compare(surfacePower, overheat) > 0) dryT.setTextColor(Color.rgb(200, 0, 70));
        else if (Float.compare(surfacePower, cold) < 0)
            dryT.setTextColor(Color.rgb(0, 93, 224));
    }
}
