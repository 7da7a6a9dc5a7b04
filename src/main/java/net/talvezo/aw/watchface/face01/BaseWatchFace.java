/*
 * A watch face service: each engine builds its layers and data sources through the builder class
 * named in getFaceInfo, then draws them from one shared WatchState. A tick on the main looper
 * redraws the face on the next whole second, or the next whole minute in ambient mode. A battery
 * broadcast writes the watch level into that state, and any preference change rebuilds the face.
 * Subclasses register options with addOption, and the settings screen reads them back with
 * getOptions.
 */
package net.talvezo.aw.watchface.face01;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.aw.watchface.state.WatchFaceState;
import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.TimeSource;
import net.talvezo.render.layer.Layer;
import net.talvezo.render.wear.face.BaseFaceBuilder;
import net.talvezo.render.wear.face.info.FaceInfo;
import net.talvezo.watchface.render.ColorMode;

/**
 * The watch face service the host starts. A face registers its options in its constructor and
 * names its builder through getFaceInfo.
 */
public abstract class BaseWatchFace extends WallpaperService {

	/**
	 * Used both as the default and as the first choice of alwaysDrawModeOption.
	 */
	public static final String DEFAULT_ALWAYS_DRAW_MODE = "DEFAULT";

	/**
	 * The arguments are name, default, then choices. A field only reaches the settings screen once
	 * it has been passed to addOption.
	 */
	protected final Option timeFormatOption =
			new Option("time_format", "12H_NO_ZERO_FRONT", "12H", "12H_NO_ZERO_FRONT", "24H");
	protected final Option temperatureUnitOption =
			new Option("weather_temperature_unit", "FAHRENHEIT", "FAHRENHEIT", "CELSIUS");
	protected final Option pressureUnitOption =
			new Option("weather_pressure_unit", "INCH_HG", "INCH_HG", "HPA", "MM_HG");
	protected final Option windSpeedUnitOption =
			new Option("weather_wind_speed_unit", "MPH", "MPH", "KMPH", "MPS");
	protected final Option alwaysDrawModeOption =
			new Option("always_draw_specific_mode", DEFAULT_ALWAYS_DRAW_MODE, DEFAULT_ALWAYS_DRAW_MODE,
					"ALWAYS_DRAWING_COLORED_MODE", "ALWAYS_DRAWING_BLACK_WHITE_MODE");
	/** A place name typed in; empty means the phone's own location. */
	protected final Option weatherLocationOption = new Option("weather_location", "");

	/**
	 * Kept in the order addOption was called, which is the order the settings screen lists them;
	 * duplicates are kept.
	 */
	private final List<Option> options = new ArrayList<>();

	protected void addOption(Option option) {
		options.add(option);
	}

	/**
	 * Returns the list itself, not a copy.
	 */
	public List<Option> getOptions() {
		return options;
	}

	/**
	 * The engine always passes getPrimaryKey(). The returned builderClass must have a no-argument
	 * constructor, because build() creates it through reflection.
	 */
	public abstract FaceInfo getFaceInfo(String watchFaceKey);

	public abstract boolean isWeatherSupported();

	public abstract boolean isBatterySupported();

	public abstract boolean isAmbientSupported();

	public abstract String[] getModes();

	public abstract String[] getKeys();

	public abstract String getDefaultKey();

	public abstract String getPrimaryKey();

	public abstract String getSecondaryKey();

	@Override
	public Engine onCreateEngine() {
		// Each engine has its own handler and layers, but all engines write the same
		// WatchFaceState singleton.
		return new FaceEngine();
	}

	/**
	 * A user option: its preference holds one of the choices, or free text when it has none.
	 */
	public static class Option {
		public final String name;
		public final String defaultValue;
		public final String[] choices;

		/**
		 * An empty choices array makes the settings screen show a free-text field instead of a
		 * list; the default is not checked against the choices.
		 */
		public Option(String name, String defaultValue, String... choices) {
			this.name = name;
			this.defaultValue = defaultValue;
			this.choices = choices;
		}

		/**
		 * The shared-preference key the settings screen saves under; for example time_format gives
		 * android_wear_wface_extra_prop_time_format_value.
		 */
		public String getKey() {
			return "android_wear_wface_extra_prop_" + name + "_value";
		}
	}

	/**
	 * Drives one surface. onSurfaceChanged builds and draws, visibility and ambient changes
	 * reschedule the tick, and preference changes rebuild once a size is known.
	 */
	public class FaceEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		private final Handler handler = new Handler(Looper.getMainLooper());

		/**
		 * Draws, then posts itself again, so one frame lands per period until schedule() finds the
		 * surface hidden.
		 */
		private final Runnable tick = new Runnable() {
			@Override
			public void run() {
				drawFrame();
				schedule();
			}
		};

		private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				readBattery(intent);
			}
		};

		/**
		 * The same object the phone link writes into, so phone status and weather reach the next
		 * frame without being copied.
		 */
		private final WatchState state = WatchFaceState.getInstance().watchState;

		/**
		 * Replaced wholesale by build(); it stays empty until the first onSurfaceChanged.
		 */
		private List layers = new ArrayList();
		/**
		 * draw() reads element 0 as the TimeSource, so the builder must put it first, and build()
		 * must have run before draw().
		 */
		private List dataSources = new ArrayList();

		/**
		 * Zero until the first onSurfaceChanged; onSharedPreferenceChanged uses this to skip
		 * rebuilding before a size is known.
		 */
		private int width;
		private int height;
		/**
		 * True only when the host reports ambient mode and the face supports it.
		 */
		private boolean ambient;

		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			PreferenceManager.getDefaultSharedPreferences(BaseWatchFace.this)
					.registerOnSharedPreferenceChangeListener(this);
			if (isBatterySupported()) {
				// For the sticky battery action, registerReceiver returns the last broadcast, so
				// the level is known before the next change arrives.
				Intent battery = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				if (battery != null) {
					readBattery(battery);
				}
			}
		}

		@Override
		public void onDestroy() {
			// The tick is removed first, so no frame is posted after teardown.
			handler.removeCallbacks(tick);
			PreferenceManager.getDefaultSharedPreferences(BaseWatchFace.this)
					.unregisterOnSharedPreferenceChangeListener(this);
			// Must use the same test as onCreate, because unregistering a receiver that was never
			// registered throws.
			if (isBatterySupported()) {
				unregisterReceiver(batteryReceiver);
			}
			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.width = width;
			this.height = height;
			// The builder needs the surface size, so the layers are built here rather than in
			// onCreate.
			build();
			drawFrame();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			schedule();
		}

		@Override
		public void onAmbientModeChanged(boolean inAmbientMode, long animationDuration) {
			// A face without ambient support ignores the request and keeps drawing in color.
			ambient = inAmbientMode && isAmbientSupported();
			// The layers switch mode before the immediate frame; schedule() then moves to the
			// minute or second period.
			applyColorMode();
			drawFrame();
			schedule();
		}

		/**
		 * An option changed: the face is built again, so the next frame shows it.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			// Any key rebuilds the whole face, not only the option that changed.
			if (width > 0) {
				build();
				drawFrame();
			}
		}

		/**
		 * Draws one frame of the face, at the current time, on the canvas.
		 */
		public void draw(Canvas canvas) {
			// Copies the time into the shared state every frame, so every layer reads the same
			// instant.
			TimeSource.Time time = ((TimeSource) dataSources.get(0)).getTime();
			state.hour = time.hour;
			state.minute = time.minute;
			state.second = time.second;
			state.day = time.day;
			state.month = time.month;
			state.weekday = time.weekday;

			// The background is cleared to black first, so areas no layer covers, such as outside
			// FaceLayer's circle, stay black.
			canvas.drawColor(Color.BLACK);
			// Layers draw in list order, so later layers cover earlier ones.
			for (int i = 0; i < layers.size(); i++) {
				((Layer) layers.get(i)).draw(canvas, state);
			}
		}

		private void build() {
			FaceInfo faceInfo = getFaceInfo(getPrimaryKey());
			BaseFaceBuilder builder;
			try {
				// A missing or failing no-argument constructor becomes an IllegalStateException
				// and stops the build.
				builder = (BaseFaceBuilder) faceInfo.builderClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			// init must come before the create calls, which depend on the context and size passed
			// here.
			builder.init(BaseWatchFace.this, width, height);
			layers = builder.createLayers();
			dataSources = builder.createDataSources();
			// Fresh layers are put into the current mode, so a rebuild made during ambient mode
			// stays gray.
			applyColorMode();
		}

		private void applyColorMode() {
			for (int i = 0; i < layers.size(); i++) {
				((Layer) layers.get(i)).setColorMode(ambient ? ColorMode.GRAY_SCALE_MODE : ColorMode.COLOR);
			}
		}

		private void readBattery(Intent intent) {
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Scales the level to 0-100 with integer division: 3 of 4 gives 75, 2 of 3 gives 66.
			// Missing extras read as level 0 and scale 100.
			state.status.battery.wearLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
		}

		private void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas returns null when the surface isn't ready; that frame is then skipped.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					draw(canvas);
				} finally {
					// Runs even if draw throws, so the surface is never left locked.
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}

		/**
		 * Redraws on the next second while visible, on the next minute in ambient mode.
		 */
		private void schedule() {
			// schedule() is called from several paths, so the pending tick is removed first to
			// keep only one queued.
			handler.removeCallbacks(tick);
			if (isVisible()) {
				long period = ambient ? 60000 : 1000;
				// Waits until the next whole period. At a time ending in 12345 ms, the delay is
				// 655 ms with period 1000, or 47655 ms with period 60000.
				handler.postDelayed(tick, period - System.currentTimeMillis() % period);
			}
		}
	}
}
