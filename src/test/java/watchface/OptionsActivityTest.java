/*
 * Opens the options activity for this face and checks that it lists the six options with their
 * default values, in a fixed order. It then picks 24H the way the option's dialog would and checks
 * that the summary and the stored preference both update.
 */
package watchface;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import net.talvezo.aw.watchface.face01.OptionsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    @Test
    public void listsTheFaceOptionsAndSavesAChoice() {
        Context context = RuntimeEnvironment.getApplication();
        // The extra names the face's component, so the activity lists that face's options.
        Intent intent = new Intent(context, OptionsActivity.class).putExtra(
                OptionsActivity.EXTRA_WATCH_FACE_COMPONENT, new ComponentName(context, Ma06WatchFace.class));
        PreferenceScreen screen = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get()
                .getPreferenceScreen();

        String[] names = {"time_format", "weather_temperature_unit", "weather_pressure_unit",
                "weather_wind_speed_unit", "always_draw_specific_mode", "weather_location"};
        // The location default is an empty summary; the other defaults are option values.
        String[] defaults = {"12H_NO_ZERO_FRONT", "FAHRENHEIT", "INCH_HG", "MPH", "DEFAULT", ""};
        assertEquals(6, screen.getPreferenceCount());
        for (int i = 0; i < names.length; i++) {
            // Titles are the raw option names, and summaries show the current value.
            assertEquals(names[i], screen.getPreference(i).getTitle());
            assertEquals(defaults[i], screen.getPreference(i).getSummary().toString());
        }

        // As the option's dialog does when the user picks 24H.
        ListPreference timeFormat = (ListPreference) screen.getPreference(0);
        // The value is stored only if the change listener accepts it, matching the dialog's
        // behavior.
        if (timeFormat.getOnPreferenceChangeListener().onPreferenceChange(timeFormat, "24H")) {
            timeFormat.setValue("24H");
        }
        assertEquals("24H", timeFormat.getSummary().toString());
        // Uses the same android_wear_wface_extra_prop_<name>_value key that FaceDrawing.build
        // writes, which ties the activity to what the face reads.
        assertEquals("24H", PreferenceManager.getDefaultSharedPreferences(context)
                .getString("android_wear_wface_extra_prop_time_format_value", null));
    }
}
