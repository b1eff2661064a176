/*
 * Restores the saved theme and font size into two radio groups, then saves each later choice at
 * once. The listener is attached after the initial check() calls, so restoring the choices does
 * not write them back.
 */
package com.obranix.arabic.tafseer.katheer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** Day or Night and the font size, saved under the prefs that the lists read. */
public class SettingsMenu extends Activity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsmenu);
        RadioGroup themeGroup = (RadioGroup) findViewById(R.id.themeGroup);
        RadioGroup fontGroup = (RadioGroup) findViewById(R.id.fontGroup);
        String shPref = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE)
                .getString("theme", "Day");
        int fontSize = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE)
                .getInt("Font", 30);
        themeGroup.check(shPref.equalsIgnoreCase("Day") ? R.id.day : R.id.night);
        // Each font button carries its size as a string tag, for example "30" for the default 30.
        // If no button has a tag matching the saved size, the group stays unchecked.
        View fontChoice = fontGroup.findViewWithTag(String.valueOf(fontSize));
        if (fontChoice != null) {
            fontGroup.check(fontChoice.getId());
        }
        themeGroup.setOnCheckedChangeListener(this);
        fontGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton choice = (RadioButton) findViewById(checkedId);
        if (group.getId() == R.id.themeGroup) {
            getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE).edit()
                    .putString("theme", choice.getText().toString()).commit();
        } else {
            getSharedPreferences("Setting_Font_pref", MODE_PRIVATE).edit()
                    .putInt("Font", Integer.parseInt((String) choice.getTag())).commit();
        }
    }
}
