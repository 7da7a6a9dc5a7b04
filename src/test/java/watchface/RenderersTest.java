/*
 * Checks the face's image layers by drawing with set WatchState values and sampling pixels at
 * fixed points: the battery bars, the weekday indicator, the seconds sweep and the background in
 * color and gray modes. It also checks FrameRenderer's level-to-frame mapping directly on 1x1
 * frames, and ImageLayer's choice between an image id and named bitmaps.
 */
package watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static watchface.FaceDrawing.build;
import static watchface.FaceDrawing.draw;
import static watchface.FaceDrawing.WHITE;
import static watchface.FaceDrawing.state;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.LinkedHashMap;

import net.talvezo.aw.watchface.mf02.R;
import net.talvezo.core.state.WatchState;
import net.talvezo.core.state.Weekday;
import net.talvezo.render.layer.FaceLayer;
import net.talvezo.render.layer.ImageLayer;
import net.talvezo.watchface.base.ImageSpec;
import net.talvezo.watchface.frames.FrameInfo;
import net.talvezo.watchface.frames.FrameRenderer;
import net.talvezo.watchface.render.ColorMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderersTest {

    /**
     * Expected ARGB pixels for the interactive background and the gray-mode background.
     */
    private static final int BACKGROUND = 0xFF1A2A36, MONO_BACKGROUND = 0xFF1C1C1C;
    /**
     * Expected ARGB pixels for the left and right bars, the weekday indicator and a seconds mark.
     */
    private static final int LEFT_BAR = 0xFFFF9A20, RIGHT_BAR = 0xFF20C0FF, WEEKDAY = 0xFFFFC830, TICK = 0xFFFF4040;

    @Test
    public void barsShowTheWatchAndPhoneBatteries() {
        FaceLayer face = build();
        WatchState state = state(10, 0);
        // Watch battery 35 feeds the left bar and phone battery 100 feeds the right bar, as the
        // pixel checks below show.
        state.status.battery.wearLevel = 35;
        state.status.battery.mobileLevel = 100;
        // Frame 8 of the left bar reaches from x 122 back to 80; frame 20 of the right fills it.
        FaceDrawing full = draw(face, state, ColorMode.COLOR);
        assertEquals(LEFT_BAR, full.pixel(85, 48));
        assertEquals(BACKGROUND, full.pixel(75, 48));
        assertEquals(RIGHT_BAR, full.pixel(260, 48));

        state.status.battery.wearLevel = 0;
        state.status.battery.mobileLevel = 0;
        FaceDrawing empty = draw(face, state, ColorMode.COLOR);
        // At level 0 the left bar still shows near x 120 but not at 110, so the lowest frame is
        // not empty.
        assertEquals(BACKGROUND, empty.pixel(110, 48));
        assertEquals(LEFT_BAR, empty.pixel(120, 48));
        assertEquals(BACKGROUND, empty.pixel(210, 48));
    }

    @Test
    public void frameIndexGrowsOneFrameEachStepAndStopsAtTheLast() {
        // Each frame is a 1x1 bitmap whose red channel is its index times 10, so the frame picked
        // can be read back from one pixel. The 21 frames, 0 through 20, keep 20 * 10 = 200 within
        // 0 to 255.
        FrameRenderer renderer = new FrameRenderer(RuntimeEnvironment.getApplication(), 4, 4);
        renderer.setFrameCount(20);
        for (int i = 0; i <= 20; i++) {
            FrameInfo frame = new FrameInfo();
            frame.colorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            frame.colorBitmap.eraseColor(Color.rgb(i * 10, 0, 0));
            frame.grayBitmap = frame.colorBitmap;
            frame.sourceWidth = 4;
            frame.colorOffsets = new float[] {0, 0};
            renderer.addFrame(frame);
        }
        WatchState state = new WatchState();
        // The table expects level 0 or below to give frame 0, and otherwise level / 5 + 1 capped
        // at 20. For example, 35 gives 7 + 1 = 8, 94 gives 18 + 1 = 19, and 95 and 100 both give
        // 20.
        int[][] levelAndFrame = {{-5, 0}, {0, 0}, {1, 1}, {4, 1}, {5, 2}, {35, 8}, {94, 19}, {95, 20}, {100, 20}};
        for (int[] c : levelAndFrame) {
            state.status.battery.wearLevel = c[0];
            // The failure message names the level, and red / 10 is the frame index the renderer
            // picked.
            assertEquals("level " + c[0], c[1] * 10, Color.red(renderer.render(state).getPixel(0, 0)));
        }
    }

    @Test
    public void weekdayIndicatorSitsAtTodaysWeekday() {
        WatchState state = state(10, 0);
        state.weekday = Weekday.TUESDAY;
        FaceDrawing tuesday = draw(build(), state, ColorMode.COLOR);
        // Tuesday is checked at column 2 of a row that starts at x 65 with a 26-pixel pitch, 8
        // pixels into the cell, so 65 + 52 + 8 = 125. Columns 1 and 3 must stay background.
        assertEquals(WEEKDAY, tuesday.pixel(65 + 2 * 26 + 8, 206));
        assertEquals(BACKGROUND, tuesday.pixel(65 + 26 + 8, 206));
        assertEquals(BACKGROUND, tuesday.pixel(65 + 3 * 26 + 8, 206));
    }

    @Test
    public void secondsSweepShowsOneMarkPerSecondSoFar() {
        FaceLayer face = build();
        WatchState state = state(10, 0);
        state.second = 0;
        FaceDrawing first = draw(face, state, ColorMode.COLOR);
        // At second 0 the mark sits 16 pixels above the center, at 160,144.
        assertEquals(TICK, first.pixel(160, 144));
        assertEquals(BACKGROUND, first.pixel(176, 160));

        state.second = 14;
        // At second 14 the quarter position is still empty, so marks appear only for seconds
        // already reached.
        assertEquals(BACKGROUND, draw(face, state, ColorMode.COLOR).pixel(176, 160));
        state.second = 15;
        FaceDrawing quarter = draw(face, state, ColorMode.COLOR);
        // At second 15 the mark reaches 176,160, 16 pixels right of the center, while the half
        // position at 160,176 stays empty.
        assertEquals(TICK, quarter.pixel(176, 160));
        assertEquals(BACKGROUND, quarter.pixel(160, 176));

        // In gray mode the sweep is not drawn even at second 15.
        assertEquals(MONO_BACKGROUND, draw(face, state, ColorMode.GRAY_SCALE_MODE).pixel(176, 160));
    }

    @Test
    public void backgroundIsMonoInAmbientUnlessColoredModeIsOn() {
        WatchState state = state(10, 0);
        assertEquals(BACKGROUND, draw(build(), state, ColorMode.COLOR).pixel(160, 290));
        assertEquals(MONO_BACKGROUND, draw(build(), state, ColorMode.GRAY_SCALE_MODE).pixel(160, 290));
        // ALWAYS_DRAWING_COLORED_MODE keeps the interactive background even when the layer is in
        // gray mode.
        FaceLayer colored = build("always_draw_specific_mode", "ALWAYS_DRAWING_COLORED_MODE");
        assertEquals(BACKGROUND, draw(colored, state, ColorMode.GRAY_SCALE_MODE).pixel(160, 290));

        // Leaving colored mode brings back the mono weekday indicator and the hidden sweep.
        state.weekday = Weekday.TUESDAY;
        state.second = 15;
        FaceDrawing ambient = draw(build("always_draw_specific_mode", "DEFAULT"), state, ColorMode.GRAY_SCALE_MODE);
        // With DEFAULT, gray mode draws the Tuesday indicator in white and hides the sweep mark at
        // second 15.
        assertEquals(WHITE, ambient.pixel(65 + 2 * 26 + 8, 206));
        assertEquals(MONO_BACKGROUND, ambient.pixel(176, 160));
    }

    @Test
    public void primaryImageComesFromItsIdBeforeTheNamedOnes() {
        ImageSpec spec = new ImageSpec();
        spec.bitmapIds = new LinkedHashMap();
        // Only a named id is set and resId stays 0, so the 18-pixel-wide indicator becomes the
        // primary bitmap and no secondary image exists.
        spec.bitmapIds.put("indicator", R.drawable.mf02_p320_dow_indicator);
        ImageLayer named = new ImageLayer(RuntimeEnvironment.getApplication(), spec);
        assertEquals(18, named.getBitmap().getWidth());
        assertNull(named.getSecondaryBitmap());

        // Once resId is set, the 320-wide background wins over the named bitmap.
        spec.resId = R.drawable.mf02_ro320_background;
        assertEquals(320, new ImageLayer(RuntimeEnvironment.getApplication(), spec).getBitmap().getWidth());
    }
}
