/*
 * Checks the text layers by drawing with set states and options and reading back the recorded
 * characters by baseline and color. The tests cover hour formats, hour placement by digit count,
 * minute, day and month, the P and A indicators, and white-on-black ambient text. setClock moves
 * the default time zone, so restoreZone restores it after each test.
 */
package watchface;

import static org.junit.Assert.assertEquals;
import static watchface.FaceDrawing.BLACK;
import static watchface.FaceDrawing.DIM_GREEN;
import static watchface.FaceDrawing.GREEN;
import static watchface.FaceDrawing.WHITE;
import static watchface.FaceDrawing.build;
import static watchface.FaceDrawing.draw;
import static watchface.FaceDrawing.state;

import java.util.TimeZone;

import net.talvezo.render.layer.FaceLayer;
import net.talvezo.watchface.render.ColorMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayersTest {

    /**
     * Text baselines in pixels on the 320x320 surface; FaceDrawing.text matches them exactly.
     */
    private static final float HOUR = 189, MINUTE = 183, DAY = 256, MONTH = 246, PM = 158, AM = 174;

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static String hour(String format, int hour) {
        // The minute is fixed at 5, and only green text on the hour baseline is read.
        return draw(build("time_format", format), state(hour, 5), ColorMode.COLOR).text(HOUR, 0, 320, GREEN);
    }

    @Test
    public void hourFollowsTimeFormat() {
        // 19 under 12H keeps a leading zero, under 12H_NO_ZERO_FRONT drops it, and under 24H is
        // unchanged.
        assertEquals("07", hour("12H", 19));
        assertEquals("7", hour("12H_NO_ZERO_FRONT", 19));
        assertEquals("19", hour("24H", 19));
    }

    @Test
    public void twelveHourClockShowsTwelveAtMidnightAndNoon() {
        // Hour 0 under 12H and hour 12 under 12H_NO_ZERO_FRONT both show 12, while 24H pads 0 to
        // "00".
        assertEquals("12", hour("12H", 0));
        assertEquals("12", hour("12H_NO_ZERO_FRONT", 12));
        assertEquals("00", hour("24H", 0));
    }

    @Test
    public void hourMovesByItsLength() {
        FaceLayer face = build("time_format", "12H_NO_ZERO_FRONT");
        // A cell is 25 wide: one digit is centered at 98, two start at 98 - 16.
        assertEquals(98 + 12.5f, draw(face, state(7, 0), ColorMode.COLOR).firstX(HOUR, GREEN), 0.01);
        assertEquals(82 + 12.5f, draw(face, state(10, 0), ColorMode.COLOR).firstX(HOUR, GREEN), 0.01);
    }

    @Test
    public void minuteDayAndMonth() {
        FaceDrawing face = draw(build(), state(9, 7), ColorMode.COLOR);
        assertEquals("07", face.text(MINUTE, 0, 320, GREEN));
        assertEquals("16", face.text(DAY, 0, 320, GREEN));
        assertEquals("12", face.text(MONTH, 0, 320, GREEN));
        // The unlit segments behind the minute.
        assertEquals("88", face.text(MINUTE, 0, 320, DIM_GREEN));
    }

    @Test
    public void pmAndAmIndicatorsFollowTheClock() {
        // Both the clock and the state are set to the same time, so the check holds whichever one
        // the indicators read.
        FaceDrawing.setClock(15, 30);
        FaceDrawing afternoon = draw(build(), state(15, 30), ColorMode.COLOR);
        assertEquals("P", afternoon.text(PM, 0, 320, GREEN));
        assertEquals("A", afternoon.text(AM, 0, 320, DIM_GREEN));

        FaceDrawing.setClock(3, 30);
        FaceDrawing morning = draw(build(), state(3, 30), ColorMode.COLOR);
        assertEquals("P", morning.text(PM, 0, 320, DIM_GREEN));
        assertEquals("A", morning.text(AM, 0, 320, GREEN));

        // Under 24H both indicators stay dim even in the morning.
        FaceDrawing twentyFour = draw(build("time_format", "24H"), state(3, 30), ColorMode.COLOR);
        assertEquals("P", twentyFour.text(PM, 0, 320, DIM_GREEN));
        assertEquals("A", twentyFour.text(AM, 0, 320, DIM_GREEN));
    }

    @Test
    public void ambientDrawsWhiteOnBlack() {
        FaceDrawing face = draw(build(), state(10, 42), ColorMode.GRAY_SCALE_MODE);
        assertEquals("10", face.text(HOUR, 0, 320, WHITE));
        assertEquals("42", face.text(MINUTE, 0, 320, WHITE));
        // In ambient mode the unlit segments are drawn black, not dim green.
        assertEquals("88", face.text(MINUTE, 0, 320, BLACK));
    }
}
