/*
 * Checks the weather data items by drawing states with set weather and reading text within x
 * ranges on the value and label baselines, under the default and chosen unit options. It also
 * calls DataText directly to check the unit conversions, rounding and the 16-point compass.
 */
package watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static watchface.FaceDrawing.GREEN;
import static watchface.FaceDrawing.build;
import static watchface.FaceDrawing.draw;
import static watchface.FaceDrawing.state;

import net.talvezo.core.state.WatchState;
import net.talvezo.render.layer.item.data.DataText;
import net.talvezo.render.layer.item.data.DataType;
import net.talvezo.watchface.render.ColorMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {

    /**
     * Baselines for values, unit labels, the condition icon and the wind direction.
     */
    private static final float VALUES = 121, LABELS = 117, ICON = 94, DIRECTION = 98;

    private static WatchState weather(float celsius, WatchState.Condition condition, float windSpeed, float windDirection) {
        // The weather input is Celsius and meters per second, as the MPS check returning the
        // rounded raw speed shows.
        WatchState state = state(10, 0);
        state.status.weather = new WatchState.Weather();
        state.status.weather.temperature = celsius;
        state.status.weather.condition = condition;
        state.status.weather.windSpeed = windSpeed;
        state.status.weather.windDirection = windDirection;
        return state;
    }

    private static FaceDrawing face(WatchState state, String... options) {
        return draw(build(options), state, ColorMode.COLOR);
    }

    @Test
    public void temperatureAndWindFollowTheirUnitOptions() {
        WatchState state = weather(21.5f, WatchState.Condition.CLEAR, 4.2f, 225);
        FaceDrawing imperial = face(state);
        // The defaults are Fahrenheit and mph: 21.5 C is 70.7 F, drawn as 71, and 4.2 m/s is about
        // 9.4 mph, drawn as 9.
        assertEquals("71", imperial.text(VALUES, 80, 160, GREEN));
        assertEquals("°F", imperial.text(LABELS, 130, 160, GREEN));
        assertEquals("9", imperial.text(VALUES, 160, 210, GREEN));
        assertEquals("mph", imperial.text(LABELS, 210, 320, GREEN));

        FaceDrawing metric = face(state, "weather_temperature_unit", "CELSIUS", "weather_wind_speed_unit", "KMPH");
        // 21.5 rounds to 22, and 4.2 m/s times 3.6 is 15.12 km/h, drawn as 15.
        assertEquals("22", metric.text(VALUES, 80, 160, GREEN));
        assertEquals("°C", metric.text(LABELS, 130, 160, GREEN));
        assertEquals("15", metric.text(VALUES, 160, 210, GREEN));
        assertEquals("km/h", metric.text(LABELS, 210, 320, GREEN));

        FaceDrawing mps = face(state, "weather_wind_speed_unit", "MPS");
        // 4.2 m/s rounds to 4.
        assertEquals("4", mps.text(VALUES, 160, 210, GREEN));
        assertEquals("m/s", mps.text(LABELS, 210, 320, GREEN));
    }

    @Test
    public void iconAndWindDirectionShowTheReading() {
        FaceDrawing clear = face(weather(10, WatchState.Condition.CLEAR, 1, 225));
        FaceDrawing rain = face(weather(10, WatchState.Condition.RAIN, 1, 90));
        // Different conditions give different icon characters, each drawn as a single character.
        assertNotEquals(clear.text(ICON, 0, 320, GREEN), rain.text(ICON, 0, 320, GREEN));
        assertEquals(1, rain.text(ICON, 0, 320, GREEN).length());
        // 225 degrees names SW and 90 degrees names E.
        assertEquals("SW", clear.text(DIRECTION, 0, 320, GREEN));
        assertEquals("E", rain.text(DIRECTION, 0, 320, GREEN));
    }

    @Test
    public void dataItemsShowTheirEmptyTextBeforeAnyWeather() {
        FaceDrawing face = face(state(10, 0));
        // With no weather set, the value, icon and direction items draw empty text, but the unit
        // label still shows.
        assertEquals("", face.text(VALUES, 0, 320, GREEN));
        assertEquals("", face.text(ICON, 0, 320, GREEN));
        assertEquals("", face.text(DIRECTION, 0, 320, GREEN));
        assertEquals("°F", face.text(LABELS, 130, 160, GREEN));
        // A DataText built with a default string returns that string when no weather is present.
        assertEquals("--", new DataText(DataType.WIND_SPEED_MPS, "--").format(state(10, 0)));
    }

    @Test
    public void conversionsAndCompassEdges() {
        // -40 is the same in both scales, and 100 C gives 212 F.
        assertEquals("-40", text(DataType.TEMPERATURE_F_WITH_UNIT, weather(-40, null, 0, 0)));
        assertEquals("212", text(DataType.TEMPERATURE_F_WITH_UNIT, weather(100, null, 0, 0)));
        // -2.6 rounds to -3, away from zero.
        assertEquals("-3", text(DataType.TEMPERATURE_C_WITH_UNIT, weather(-2.6f, null, 0, 0)));
        // 100 m/s is about 223.7 mph, drawn as 224, and exactly 360 km/h.
        assertEquals("224", text(DataType.WIND_SPEED_MPH, weather(0, null, 100, 0)));
        assertEquals("360", text(DataType.WIND_SPEED_KILO_METER_PER_HOUR, weather(0, null, 100, 0)));
        float[] degrees = {0, 22.4f, 22.5f, 180, 337.4f, 337.5f, 359};
        // Sectors are 22.5 degrees wide and centered on each point: 22.4 stays N and 22.5 turns
        // NE, while 337.4 is NW and 337.5 wraps back to N.
        String[] names = {"N", "N", "NE", "S", "NW", "N", "N"};
        for (int i = 0; i < degrees.length; i++) {
            assertEquals(degrees[i] + "°", names[i], text(DataType.WIND_DIRECTION_NAME, weather(0, null, 0, degrees[i])));
        }
    }

    private static String text(DataType type, WatchState state) {
        return new DataText(type).format(state);
    }
}
