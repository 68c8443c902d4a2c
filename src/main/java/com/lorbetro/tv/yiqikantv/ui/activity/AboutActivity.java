/*
 * A settings screen with five rows, each pairing a focusable row layout with a switch that
 * remote-control keys change. onCreate inflates the layout, hides the system bars, looks up the
 * views, then attaches key listeners. Listeners are attached only when AppConstants.enabled is
 * true at that moment, so otherwise the rows get no key handling from this code. Each listener
 * changes only its own switch's checked state, and nothing here reads the switches back or stores
 * them.
 */
package com.lorbetro.tv.yiqikantv.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltetor.tv.television.all.R;

import app.common.AppConstants;

public class AboutActivity extends AppCompatActivity {
    /**
     * The five layout fields and five switch fields form pairs by name: each row layout receives
     * the keys, and the switch with the matching name shows the result.
     */
    private RelativeLayout intelligentDecodingLayout;
    private SwitchCompat intelligentDecodingSwitch;
    private RelativeLayout compatibilityModeLayout;

    private SwitchCompat compatibilitySwitch;
    private RelativeLayout reversalLayout;
    private SwitchCompat reversalSwitch;
    private RelativeLayout powerOnLayout;
    private SwitchCompat powerOnSwitch;
    private RelativeLayout backLayout;
    private SwitchCompat backSwitch;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. The switch
     * ids sw_01 to sw_05 pair with the rows in the order the layouts are listed.
     */
    private void initViews() {
        intelligentDecodingLayout = findViewById(R.id.rl_intelligent_decoding);
        compatibilityModeLayout = findViewById(R.id.rl_compatibility_mode);
        reversalLayout = findViewById(R.id.rl_reversal);
        powerOnLayout = findViewById(R.id.rl_power_on);
        backLayout = findViewById(R.id.rl_back);

        intelligentDecodingSwitch = findViewById(R.id.sw_01);
        compatibilitySwitch = findViewById(R.id.sw_02);
        reversalSwitch = findViewById(R.id.sw_03);
        powerOnSwitch = findViewById(R.id.sw_04);
        backSwitch = findViewById(R.id.sw_05);
    }

    private void initData() {
    }

    /**
     * Reads the fields set by initViews, so it must run after initViews or the setOnKeyListener
     * calls would hit null fields. The flag is checked once, here, so changing it later neither
     * adds nor removes listeners.
     */
    private void setupKeyListeners() {
        if (AppConstants.enabled) {

            intelligentDecodingLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down events act, and key-up passes through, so one press changes
                    // the switch once. For example, pressing centre on a checked switch gives
                    // ACTION_DOWN, which unchecks it, then ACTION_UP, which is ignored.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT: // 左键
                                intelligentDecodingSwitch.setChecked(false);
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT: // 右键
                                intelligentDecodingSwitch.setChecked(true);
                                break;
                            case KeyEvent.KEYCODE_DPAD_CENTER: // 确认键
                                intelligentDecodingSwitch.setChecked(!intelligentDecodingSwitch.isChecked());
                                break;
                        }
                    }
                    // Returning false leaves the event unconsumed, so the framework still applies
                    // its own handling, such as moving focus on left or right, after the switch
                    // changes. Any other key skips the switch statement untouched.
                    return false;
                }
            });

            // Uses the same left-off, right-on, centre-toggle mapping as the row above, applied to
            // the compatibility switch.
            compatibilityModeLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT: // 左键
                                compatibilitySwitch.setChecked(false);
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT: // 右键
                                compatibilitySwitch.setChecked(true);
                                break;
                            case KeyEvent.KEYCODE_DPAD_CENTER: // 确认键
                                compatibilitySwitch.setChecked(!compatibilitySwitch.isChecked());
                                break;
                        }
                    }
                    return false;
                }
            });

            // Uses the same key mapping, applied to the reversal switch.
            reversalLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT: // 左键
                                reversalSwitch.setChecked(false);
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT: // 右键
                                reversalSwitch.setChecked(true);
                                break;
                            case KeyEvent.KEYCODE_DPAD_CENTER: // 确认键
                                reversalSwitch.setChecked(!reversalSwitch.isChecked());
                                break;
                        }
                    }
                    return false;
                }
            });

            // Uses the same key mapping, applied to the power-on switch.
            powerOnLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT: // 左键
                                powerOnSwitch.setChecked(false);
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT: // 右键
                                powerOnSwitch.setChecked(true);
                                break;
                            case KeyEvent.KEYCODE_DPAD_CENTER: // 确认键
                                powerOnSwitch.setChecked(!powerOnSwitch.isChecked());
                                break;
                        }
                    }
                    return false;
                }
            });

            // Uses the same key mapping, applied to the back switch.
            backLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT: // 左键
                                backSwitch.setChecked(false);
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT: // 右键
                                backSwitch.setChecked(true);
                                break;
                            case KeyEvent.KEYCODE_DPAD_CENTER: // 确认键
                                backSwitch.setChecked(!backSwitch.isChecked());
                                break;
                        }
                    }
                    return false;
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // BarHide.FLAG_HIDE_BAR hides both the status bar and the navigation bar for this screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        // Views must be bound before setupKeyListeners runs, because the listeners are attached to
        // those fields and read them.
        initViews();
        initData();
        setupKeyListeners();
    }
}
