/*
 * Test helper that builds and draws the face without the engine. build writes options into the
 * default shared preferences and builds the face at 320x320. state makes a WatchState with a fixed
 * date, and draw renders a layer onto a new FaceDrawing. The overridden drawText records each
 * call's text, position and paint color before drawing, text and firstX query that record, and
 * pixel reads the backing bitmap.
 */
package watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.talvezo.core.state.WatchState;
import net.talvezo.render.layer.FaceLayer;
import net.talvezo.watchface.render.ColorMode;
import org.robolectric.RuntimeEnvironment;

/**
 * Builds the face as the engine does and draws it on a canvas that keeps each character drawn.
 */
class FaceDrawing extends Canvas {

    /**
     * ARGB values; DIM_GREEN is GREEN with alpha 0x20, which is what unlit segments are drawn in.
     */
    static final int GREEN = 0xFF80DA2B;
    static final int DIM_GREEN = 0x2080DA2B;
    static final int WHITE = 0xFFFFFFFF;
    static final int BLACK = 0xFF000000;

    final Bitmap bitmap;
    /**
     * Each entry is text, x, y and color in drawing order, boxed as Float and Integer so that text
     * and firstX can cast them back.
     */
    final List<Object[]> texts = new ArrayList<>();

    FaceDrawing() {
        this(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
    }

    private FaceDrawing(Bitmap bitmap) {
        super(bitmap);
        this.bitmap = bitmap;
    }

    /** Sets the options given as name, value pairs, then builds the face at 320x320. */
    static FaceLayer build(String... options) {
        Context context = RuntimeEnvironment.getApplication();
        // Options must come in name, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on options[i + 1].
        for (int i = 0; i < options.length; i += 2) {
            // Each name is wrapped as android_wear_wface_extra_prop_<name>_value. commit writes
            // synchronously, so the builder created below already sees the value.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("android_wear_wface_extra_prop_" + options[i] + "_value", options[i + 1]).commit();
        }
        WatchFaceBuilder builder = new WatchFaceBuilder();
        builder.init(context, 320, 320);
        // Only the first layer is returned, and it is cast to FaceLayer, which is the layer the
        // tests draw.
        return (FaceLayer) builder.createLayers().get(0);
    }

    static WatchState state(int hour, int minute) {
        WatchState state = new WatchState();
        state.hour = hour;
        state.minute = minute;
        // Day 16 and month 12 are fixed so that date checks can expect "16" and "12".
        state.day = 16;
        state.month = 12;
        return state;
    }

    static FaceDrawing draw(FaceLayer face, WatchState state, ColorMode mode) {
        FaceDrawing canvas = new FaceDrawing();
        face.setColorMode(mode);
        face.draw(canvas, state);
        return canvas;
    }

    /** Moves the default time zone so that the clock reads hour:minute now. */
    static void setClock(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes between the wanted time and UTC now. For example, wanting 19:30 while UTC reads
        // 17:10 gives 1170 - 1030 = 140, which formats as GMT+02:20. A negative result takes the
        // minus sign with its absolute value.
        int offset = hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        // Records before delegating so that every character the layers draw is captured, even if
        // drawing itself has no visible effect.
        texts.add(new Object[] {text, x, y, paint.getColor()});
        super.drawText(text, x, y, paint);
    }

    /** The characters drawn in the color on the baseline, between fromX and toX, left to right. */
    String text(float baseline, float fromX, float toX, int color) {
        StringBuilder result = new StringBuilder();
        for (Object[] call : texts) {
            float x = (Float) call[1];
            // The baseline must match exactly as a float, fromX is inclusive, toX is exclusive,
            // and matches are joined in drawing order.
            if ((Float) call[2] == baseline && x >= fromX && x < toX && (Integer) call[3] == color) {
                result.append(call[0]);
            }
        }
        return result.toString();
    }

    /** The x of the first character drawn in the color on the baseline. */
    float firstX(float baseline, int color) {
        for (Object[] call : texts) {
            if ((Float) call[2] == baseline && (Integer) call[3] == color) {
                return (Float) call[1];
            }
        }
        // -1 signals that no character of that color was drawn on the baseline.
        return -1;
    }

    int pixel(int x, int y) {
        return bitmap.getPixel(x, y);
    }
}
