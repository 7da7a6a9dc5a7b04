/*
 * Drives the face through the real engine path: start creates the engine from the service and
 * gives it a 320x320 surface, and draw renders one frame onto a recording canvas. The tests check
 * battery bars, phone status, time text and ambient switching, and that an option written to
 * preferences shows on the next frame. setClock moves the default time zone, so restoreZone puts
 * back the zone captured when the test instance was made.
 */
package watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static watchface.FaceDrawing.GREEN;
import static watchface.FaceDrawing.WHITE;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import java.util.TimeZone;

import net.talvezo.aw.watchface.face01.BaseWatchFace;
import net.talvezo.aw.watchface.state.WatchFaceState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceEngineTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static BaseWatchFace.FaceEngine start(Ma06WatchFace face) {
        BaseWatchFace.FaceEngine engine = (BaseWatchFace.FaceEngine) face.onCreateEngine();
        // Follows the service lifecycle: create the engine, then size its surface to 320x320
        // before any draw.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 320);
        return engine;
    }

    private static FaceDrawing draw(BaseWatchFace.FaceEngine engine) {
        FaceDrawing canvas = new FaceDrawing();
        engine.draw(canvas);
        return canvas;
    }

    @Test
    public void engineDrawsTheFaceInteractiveAndAmbient() {
        Context context = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays available, so the engine sees level 70 of scale 200, which is
        // 35 percent, whenever it reads the battery. The bar check at pixel 85,48 depends on that
        // value.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 70).putExtra(BatteryManager.EXTRA_SCALE, 200));
        Ma06WatchFace face = Robolectric.setupService(Ma06WatchFace.class);
        // Face ids "1" and "2" resolve to the same FaceInfo instance, and "0" resolves to none.
        assertSame(Ma06WatchFace.watchFace, face.getFaceInfo("1"));
        assertSame(Ma06WatchFace.watchFace, face.getFaceInfo("2"));
        assertNull(face.getFaceInfo("0"));
        BaseWatchFace.FaceEngine engine = start(face);
        // The two values appear on baseline 41: 3 left of x 150 and 45 right of it.
        WatchFaceState.getInstance().onPhoneStatus(45, 3);
        // Under the default 12-hour format without a leading zero, 19:30 draws the hour as "7".
        FaceDrawing.setClock(19, 30);

        FaceDrawing interactive = draw(engine);
        assertEquals(0xFF1A2A36, interactive.pixel(160, 290));
        assertEquals("7", interactive.text(189, 0, 320, GREEN));
        // The watch's battery of 35 of 100 fills the left bar back to x 80.
        assertEquals(0xFFFF9A20, interactive.pixel(85, 48));
        assertEquals("3", interactive.text(41, 0, 150, GREEN));
        assertEquals("45", interactive.text(41, 150, 320, GREEN));

        // A non-sticky broadcast reaches only receivers already registered, and idling the main
        // looper delivers it before ambient mode is entered.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 0).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ShadowLooper.idleMainLooper();
        engine.onAmbientModeChanged(true, 0);
        FaceDrawing ambient = draw(engine);
        assertEquals(0xFF1C1C1C, ambient.pixel(160, 290));
        // In ambient mode the bar pixel shows the mono background, so neither the bar nor the new
        // level appears there.
        assertEquals(0xFF1C1C1C, ambient.pixel(85, 48));
        assertEquals("7", ambient.text(189, 0, 320, WHITE));

        engine.onAmbientModeChanged(false, 0);
        // Leaving ambient mode brings the green interactive colors back on the very next draw.
        assertEquals("7", draw(engine).text(189, 0, 320, GREEN));
    }

    @Test
    public void changedOptionShowsOnTheNextFrame() {
        BaseWatchFace.FaceEngine engine = start(Robolectric.setupService(Ma06WatchFace.class));
        FaceDrawing.setClock(19, 30);
        assertEquals("7", draw(engine).text(189, 0, 320, GREEN));

        // Nothing is rebuilt or restarted after this write, so the next frame showing "19" proves
        // the engine reads options while drawing.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("android_wear_wface_extra_prop_time_format_value", "24H").commit();
        assertEquals("19", draw(engine).text(189, 0, 320, GREEN));
    }
}
