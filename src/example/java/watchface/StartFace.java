/*
 * Starts the watch face the way a host would: it builds the service and its engine, sizes and
 * shows the surface, and optionally sets options on the real settings screen. It then sends phone
 * status and weather and draws one interactive and one ambient frame into PNG files. Every input
 * comes from a -D system property with a default. The face reads battery, options and phone data
 * from shared state, so all of them must be in place before each frame is saved.
 */
package watchface;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import java.io.File;
import java.io.FileOutputStream;

import net.talvezo.aw.watchface.face01.BaseWatchFace;
import net.talvezo.aw.watchface.face01.OptionsActivity;
import net.talvezo.core.state.WatchState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import phone.PairedPhone;

/**
 * Starts the face as the host would, with the values given as -D properties, and draws one
 * interactive and one ambient frame into target/. Options given as -Doption.NAME=VALUE are
 * chosen on the face's settings screen first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFace {

    /**
     * Each reading falls back to its default when the property is absent; a value that doesn't
     * parse throws here, before anything is started.
     */
    @Test
    public void start() throws Exception {
        int watchBattery = Integer.parseInt(System.getProperty("watch.battery", "80"));
        int phoneBattery = Integer.parseInt(System.getProperty("phone.battery", "45"));
        int phoneSignal = Integer.parseInt(System.getProperty("phone.signal", "3"));
        float temperature = Float.parseFloat(System.getProperty("weather.temperature", "21.5"));
        // The name must match a constant exactly, for example -Dweather.condition=RAIN.
        WatchState.Condition condition = WatchState.Condition.valueOf(System.getProperty("weather.condition", "CLOUDY"));
        float windSpeed = Float.parseFloat(System.getProperty("weather.wind.speed", "4.2"));
        float windDirection = Float.parseFloat(System.getProperty("weather.wind.direction", "225"));

        Context context = RuntimeEnvironment.getApplication();
        // The sticky broadcast is sent before the engine exists. The engine's onCreate gets it
        // back from registerReceiver and reads the level at once: 80 of scale 100 gives 80.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, watchBattery)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));

        Ma06WatchFace face = Robolectric.setupService(Ma06WatchFace.class);
        BaseWatchFace.FaceEngine engine = (BaseWatchFace.FaceEngine) face.onCreateEngine();
        // Called in the host's order. onCreate registers the listeners, onSurfaceChanged builds
        // the layers at 320 x 320 and draws, and onVisibilityChanged schedules the tick, which
        // needs isVisible to be true.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 320);
        engine.onVisibilityChanged(true);
        // Runs the work already queued on the main looper, so nothing started by the calls above
        // is left pending.
        ShadowLooper.idleMainLooper();

        // Started with the face's component in the same extra the host uses; the activity builds
        // its options from a fresh instance of that class.
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class,
                new Intent(context, OptionsActivity.class).putExtra(OptionsActivity.EXTRA_WATCH_FACE_COMPONENT,
                        new ComponentName(context, Ma06WatchFace.class))).setup().get();
        PreferenceScreen screen = options.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            // The cast holds because OptionsActivity adds only ListPreference or
            // EditTextPreference items.
            DialogPreference option = (DialogPreference) screen.getPreference(i);
            // The title is the option's name, so -Doption.time_format=24H picks 24H for the
            // time_format option.
            String choice = System.getProperty("option." + option.getTitle());
            // As the option's dialog does when the user picks a value.
            if (choice != null && option.getOnPreferenceChangeListener().onPreferenceChange(option, choice)) {
                // Saving the value writes the shared preference, which makes the engine rebuild
                // the face before the frames below are drawn.
                if (option instanceof ListPreference) {
                    ((ListPreference) option).setValue(choice);
                } else {
                    ((EditTextPreference) option).setText(choice);
                }
            }
            // The summary is the value the listener set, or the stored value or default when no
            // property was given.
            System.out.println("option " + option.getTitle() + " = " + option.getSummary());
        }

        PairedPhone.sendStatus(phoneBattery, phoneSignal);
        PairedPhone.sendWeather(temperature, condition, windSpeed, windDirection);

        System.out.println("watch battery " + watchBattery + ", phone battery " + phoneBattery
                + ", phone signal " + phoneSignal + ", weather " + temperature + " C " + condition
                + ", wind " + windSpeed + " m/s from " + windDirection + " degrees");
        // The interactive frame is drawn first. onAmbientModeChanged then switches the layers to
        // gray scale, but only when the face supports ambient mode.
        System.out.println(save(engine, "target/face-interactive.png"));
        engine.onAmbientModeChanged(true, 0);
        System.out.println(save(engine, "target/face-ambient.png"));
    }

    private static String save(BaseWatchFace.FaceEngine engine, String path) throws Exception {
        // Matches the surface size given to onSurfaceChanged, so the layers laid out for 320 x 320
        // fit the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        // Draws straight into the bitmap, not through the surface holder.
        engine.draw(new Canvas(bitmap));
        // The target directory must already exist; otherwise FileOutputStream throws.
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
