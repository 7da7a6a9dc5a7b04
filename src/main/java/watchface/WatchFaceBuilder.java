/*
 * Builds the layer tree for the face. createLayers reads the time format, weather units and
 * always-draw mode from default shared preferences. It then calls loadResources to pick the scale
 * and image ids for the screen size. Next it fills the two shared color styles for the mode, and
 * only then calls buildLayout. The order matters because items receive those styles while they are
 * built, and the P, A and 24 styles copy secondaryStyle's ambient values at that point. Positions
 * are given in a 320x320 base and multiplied by scale.
 */
package watchface;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.talvezo.aw.watchface.face01.BaseWatchFace;
import net.talvezo.aw.watchface.mf02.R;
import net.talvezo.aw.watchface.state.WatchFaceState;
import net.talvezo.data.source.IStringFormat;
import net.talvezo.data.source.TimeSource;
import net.talvezo.render.layer.FaceLayer;
import net.talvezo.render.layer.ImageLayer;
import net.talvezo.render.layer.LayerGroup;
import net.talvezo.watchface.frames.FrameInfo;
import net.talvezo.watchface.frames.FrameRenderer;
import net.talvezo.watchface.frames.ScreenMode;
import net.talvezo.watchface.frames.TickRenderer;
import net.talvezo.watchface.frames.WeekdayFrame;
import net.talvezo.watchface.frames.WeekdayRenderer;
import net.talvezo.render.layer.item.data.DataText;
import net.talvezo.render.layer.item.data.DataType;
import net.talvezo.render.layer.item.status.BatteryText;
import net.talvezo.render.layer.item.status.SignalText;
import net.talvezo.render.layer.item.text.DayText;
import net.talvezo.render.layer.item.text.Hour12NoZeroText;
import net.talvezo.render.layer.item.text.Hour12Text;
import net.talvezo.render.layer.item.text.Hour24Text;
import net.talvezo.render.layer.item.text.MinuteText;
import net.talvezo.render.layer.item.text.MonthText;
import net.talvezo.render.layer.item.text.StaticText;
import net.talvezo.render.layer.item.view.ColorStyle;
import net.talvezo.render.layer.item.view.TextBlock;
import net.talvezo.render.layer.item.view.TextItem;
import net.talvezo.watchface.base.ImageSpec;
import net.talvezo.watchface.base.RenderConfig;
import net.talvezo.render.wear.face.BaseFaceBuilder;

public class WatchFaceBuilder extends BaseFaceBuilder {

    /**
     * These colors are #AARRGGBB strings. dimGreenColor has the same RGB as greenColor but alpha
     * 0x20 instead of 0xFF, and transparentColor has alpha 0.
     */
    private static String greenColor = "#FF80DA2B";
    private static String dimGreenColor = "#2080DA2B";
    private static String transparentColor = "#00000000";
    private static String whiteColor = "#FFFFFFFF";
    private static String blackColor = "#FF000000";

    /**
     * These resource ids belong to each builder instance. Colored mode reassigns the mono ids
     * below, and the face built next starts from these defaults again.
     */
    private int secondRotatorRes = R.drawable.mf02_p320_sec_rotator;
    /**
     * This is the ambient image for the seconds rotator. It stays the transparent drawable unless
     * colored mode copies secondRotatorRes into it.
     */
    private int monoSecondRotatorRes = R.drawable.transparent;
    /**
     * One indicator image pair is used for all seven weekday frames built in buildLayout.
     */
    private int dowIndicatorRes = R.drawable.mf02_p320_dow_indicator;
    private int monoDowIndicatorRes = R.drawable.mf02_p320_mono_dow_indicator;

    /**
     * This style is passed to the status text, hour, minute, day and month items. createLayers
     * fills its colors for the mode before buildLayout runs.
     */
    private ColorStyle primaryStyle = new ColorStyle();
    /**
     * This style is given to every data item and is the starting style of the P and A indicators.
     * Its ambient values also seed pmStyle, amStyle and hourStyle.
     */
    private ColorStyle secondaryStyle = new ColorStyle();

    /**
     * The bar arrays are empty until loadResources fills them for a 320x320 screen. buildLayout
     * reads each mono array at the same index as its color array.
     */
    private int[] leftBarImages = new int[] {};
    private int[] monoLeftBarImages = new int[] {};
    private int[] rightBarImages = new int[] {};
    private int[] monoRightBarImages = new int[] {};

    /**
     * These ids are zero until loadResources runs on a 320x320 screen. A 280x280 screen leaves
     * them as they were.
     */
    private int backgroundRes;
    private int monoBackgroundRes;

    /**
     * Only the colored and black-white values get their own branch in createLayers. Every other
     * value falls to the default color scheme.
     */
    private String mode;

    private final List items = new CopyOnWriteArrayList();

    /**
     * These are raw preference strings. buildLayout compares them to fixed values, and anything
     * unmatched, null included, takes a fallback branch.
     */
    private String timeFormat = null;
    private String temperatureUnit = null;
    private String pressureUnit = null;
    private String windSpeedUnit = null;

    private boolean initialized = true;

    @Override
    public List createLayers() {

        WatchFaceState.getInstance().setActive(true);

        // Each read passes a default, which is returned when the key is absent.
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getContext());
        // The defaults select 12H_NO_ZERO_FRONT hours, a FAHRENHEIT temperature and MPH wind
        // speed.
        timeFormat = prefs.getString("android_wear_wface_extra_prop_time_format_value", "12H_NO_ZERO_FRONT");
        temperatureUnit = prefs.getString("android_wear_wface_extra_prop_weather_temperature_unit_value", "FAHRENHEIT");
        pressureUnit = prefs.getString("android_wear_wface_extra_prop_weather_pressure_unit_value", "INCH_HG");
        windSpeedUnit = prefs.getString("android_wear_wface_extra_prop_weather_wind_speed_unit_value", "MPH");
        mode = prefs.getString("android_wear_wface_extra_prop_always_draw_specific_mode_value",
                BaseWatchFace.DEFAULT_ALWAYS_DRAW_MODE);

        initialized = true;
        WatchFaceState.getInstance().setActive(true);

        // loadResources must run before the colored-mode copies below. At 320x320 it assigns
        // monoBackgroundRes and both mono bar arrays. Copying first would be overwritten by it,
        // and the copies would carry zero ids and empty arrays.
        loadResources();

        // In colored mode ambient stays green: ambientColor equals color, and ambientDimColor
        // equals dimColor.
        if ("ALWAYS_DRAWING_COLORED_MODE".equals(mode)) {

            primaryStyle.color = greenColor;
            primaryStyle.dimColor = dimGreenColor;
            primaryStyle.ambientColor = greenColor;
            primaryStyle.ambientDimColor = dimGreenColor;

            secondaryStyle.color = greenColor;
            // secondaryStyle dims to fully transparent, while primaryStyle dims to faint green.
            secondaryStyle.dimColor = transparentColor;
            secondaryStyle.ambientColor = greenColor;
            secondaryStyle.ambientDimColor = transparentColor;

            // Ambient drawing uses the colored images as well
            monoBackgroundRes = backgroundRes;
            monoSecondRotatorRes = secondRotatorRes;
            monoDowIndicatorRes = dowIndicatorRes;

            monoLeftBarImages = leftBarImages;
            monoRightBarImages = rightBarImages;

        } else if (!"ALWAYS_DRAWING_BLACK_WHITE_MODE".equals(mode)) {

            // Any mode other than the two named ones gets green on screen and white with black in
            // ambient. The black-white mode sets neither style, so both keep the values of a
            // freshly made ColorStyle.
            primaryStyle.color = greenColor;
            primaryStyle.dimColor = dimGreenColor;
            primaryStyle.ambientColor = whiteColor;
            primaryStyle.ambientDimColor = blackColor;

            secondaryStyle.color = greenColor;
            secondaryStyle.dimColor = transparentColor;
            secondaryStyle.ambientColor = whiteColor;
            secondaryStyle.ambientDimColor = blackColor;
        }

        List result = new CopyOnWriteArrayList();

        FaceLayer mainLayout = buildLayout();
        // The radius is half the width, so 160 on a 320-wide screen.
        mainLayout.setRadius(width / 2);
        mainLayout.setLayoutSize(-10002, -10006);

        result.add(mainLayout);

        onLayersCreated(result);

        return result;
    }

    /**
     * Turns a spec given in 320x320 base units into a TextItem. Width, height and position are
     * multiplied by scale and truncated, so at scale 0.875 a base value of 99 becomes 86.625 and
     * then 86. A null textScale keeps the item's own text scale, and a null fontName skips
     * setFont. Every item gets a DataItemListener and secondaryStyle.
     */
    public TextItem createDataItem(DataItemSpec data) {

        int itemWidth = (int)(data.width * scale);
        int itemHeight = (int)(data.height * scale);
        int itemX = (int)(data.x * scale);
        int itemY = (int)(data.y * scale);

        TextItem dataItem = new TextItem();

        dataItem.setTextSource(data.textSource);

        // The key is built before the null check, so a null fontName gives "external_data/null".
        // That key reaches setFont only when fontName is set.
        String key = "external_data/" + data.fontName;
        dataItem.setBackgroundText("8");

        if (data.fontName != null) {
            dataItem.setFont(getContext(), key);
        }

        dataItem.setLayoutSize(-10002, -10003);
        dataItem.setSpacing(data.spacing);
        dataItem.setAntiAlias(true);
        dataItem.setPosition(itemX, itemY);

        // textScale is boxed, so null means the spec did not set it.
        if (data.textScale != null) {
            dataItem.setTextScale(data.textScale.floatValue());
        }

        dataItem.setWidth(itemWidth);
        dataItem.setHeight(itemHeight);
        dataItem.setDrawListener(new DataItemListener(this));

        dataItem.setColorStyle(secondaryStyle);

        return dataItem;
    }

    /**
     * Adds layers to one FaceLayer in a fixed order: the bars, the status text, weather data, the
     * P and A indicators, hour, minute, day and month, the weekday frames, the seconds rotator and
     * then the background. Fixed coordinates are 320x320 base values multiplied by scale. The
     * frame renderers instead take raw base offsets together with a sourceWidth and sourceHeight
     * of 320.
     */
    public FaceLayer buildLayout() {

        FaceLayer result =
                new FaceLayer(width, height);

        LayerGroup barLayout = new LayerGroup();

        FrameRenderer wearBar =
                new FrameRenderer(getContext(), width, height);

        // The left bar is drawn through the WEAR screen mode and the right bar through MOBILE.
        wearBar.setMode(ScreenMode.WEAR);
        wearBar.setFrameCount(20);

        // There is one frame per color id. monoLeftBarImages must be at least as long, or indexing
        // it throws. After loadResources at 320x320 both arrays hold 21 ids, and at other sizes
        // they are empty, so no frames are added.
        for (int i = 0; i < leftBarImages.length; i++) {

            int colorRes = leftBarImages[i];
            int monoRes = monoLeftBarImages[i];

            FrameInfo frame = new FrameInfo();
            frame.colorResId = colorRes;
            frame.grayResId = monoRes;
            frame.sourceWidth = 320;
            frame.sourceHeight = 320;
            // Both positions are in the 320x320 base frame that sourceWidth and sourceHeight describe.
            frame.grayOffsets =  new float[] {22, -40};
            frame.colorOffsets =  new float[] {22, -40};

            wearBar.addFrame(frame);
        }

        barLayout.add(wearBar);

        FrameRenderer mobileBar =
                new FrameRenderer(getContext(), width, height);

        mobileBar.setMode(ScreenMode.MOBILE);
        mobileBar.setFrameCount(20);

        // The same indexing rule applies to monoRightBarImages here.
        for (int i = 0; i < rightBarImages.length; i++) {

            int colorRes = rightBarImages[i];
            int monoRes = monoRightBarImages[i];

            FrameInfo frame = new FrameInfo();
            frame.colorResId = colorRes;
            frame.grayResId = monoRes;
            frame.sourceWidth = 320;
            frame.sourceHeight = 320;
            // The right bar sits at base x 198, against 22 for the left bar, at the same y of -40.
            frame.grayOffsets = new float[]{198, -40};
            frame.colorOffsets = new float[]{198, -40};

            mobileBar.addFrame(frame);
        }

        barLayout.add(mobileBar);

        result.add(barLayout);

        // These base positions are scaled and truncated: at scale 0.875 the signal text lands at
        // (96, 25) and the battery text at (155, 25).
        int signalX = (int)(110 * scale);
        int signalY = (int)(29 * scale);

        int batteryX = (int)(178 * scale);
        int batteryY = (int)(29 * scale);

        addTextItem(primaryStyle, result, new SignalText(), signalX, signalY);
        addTextItem(primaryStyle, result, new BatteryText(), batteryX, batteryY);

        DataText temperatureProvider = null;

        // Any unit other than FAHRENHEIT, null included, selects Celsius. The unit label below
        // uses the same test, so the value and its label agree.
        if ("FAHRENHEIT".equals(temperatureUnit)) {

            temperatureProvider =
                    new DataText(
                            DataType.TEMPERATURE_F_WITH_UNIT,
                            "");

        } else {

            temperatureProvider =
                    new DataText(
                            DataType.TEMPERATURE_C_WITH_UNIT,
                            "");
        }

        // The value uses font data03, while the unit label passes a null font name, so
        // createDataItem skips setFont for the label.
        DataItemSpec temperature =
                new DataItemSpec(
                        "data03",
                        temperatureProvider,
                        11.7f,
                        22.5f,
                        85,
                        99);

        temperature.textScale = 1.3f;
        temperature.spacing = 5;

        result.add(createDataItem(temperature));

        StaticText temperatureUnitProvider = null;

        if ("FAHRENHEIT".equals(temperatureUnit)) {

            temperatureUnitProvider =
                    new StaticText("°F");

        } else {

            temperatureUnitProvider =
                    new StaticText("°C");
        }

        // The label sits at base x 132, right of the value's 85, on the same base y of 99.
        DataItemSpec temperatureUnitLabel =
                new DataItemSpec(
                        null,
                        temperatureUnitProvider,
                        9.0f,
                        18f,
                        132,
                        99);

        temperatureUnitLabel.textScale = 1.1f;
        temperatureUnitLabel.spacing = 5;

        result.add(createDataItem(temperatureUnitLabel));

        DataText weatherIcon =
                new DataText(
                        DataType.WEATHER_ICON);

        DataItemSpec weather =
                new DataItemSpec(
                        "data06",
                        weatherIcon,
                        20.4f,
                        28.56f,
                        116,
                        66);

        weather.textScale = 1.0f;

        // The weather icon is the only item that uses font data06.
        TextItem weatherItem = createDataItem(weather);
        weatherItem.setColorStyle(secondaryStyle);

        result.add(weatherItem);

        DataText windSpeedProvider = null;

        // MPH and KMPH are matched exactly. Every other value, null included, selects meters per
        // second, and the label chain below uses the same tests, so it shows m/s in that case.
        if ("MPH".equals(windSpeedUnit)) {

            windSpeedProvider =
                    new DataText(
                            DataType.WIND_SPEED_MPH,
                            "");

        } else if ("KMPH".equals(windSpeedUnit)) {

            windSpeedProvider =
                    new DataText(
                            DataType.WIND_SPEED_KILO_METER_PER_HOUR,
                            "");

        } else {

            windSpeedProvider =
                    new DataText(
                            DataType.WIND_SPEED_MPS,
                            "");
        }

        DataItemSpec windSpeed =
                new DataItemSpec(
                        "data03",
                        windSpeedProvider,
                        11.7f,
                        22.5f,
                        165,
                        99);

        windSpeed.textScale = 1.3f;
        windSpeed.spacing = 5;

        result.add(createDataItem(windSpeed));

        StaticText windSpeedUnitProvider = null;

        // These tests mirror the provider choice above, so the label always matches the number.
        if ("MPH".equals(windSpeedUnit)) {

            windSpeedUnitProvider =
                    new StaticText("mph");

        } else if ("KMPH".equals(windSpeedUnit)) {

            windSpeedUnitProvider =
                    new StaticText("km/h");

        } else {

            windSpeedUnitProvider =
                    new StaticText("m/s");
        }

        DataItemSpec windSpeedUnitLabel =
                new DataItemSpec(
                        null,
                        windSpeedUnitProvider,
                        9.0f,
                        18f,
                        211,
                        99);

        windSpeedUnitLabel.textScale = 0.8f;
        windSpeedUnitLabel.spacing = 5;

        result.add(createDataItem(windSpeedUnitLabel));

        DataText windDirectionProvider =
                new DataText(
                        DataType.WIND_DIRECTION_NAME);

        // The wind direction name sits at base y 76, above the speed row at 99.
        DataItemSpec windDirection =
                new DataItemSpec(
                        "data03",
                        windDirectionProvider,
                        12.8f,
                        22.4f,
                        175,
                        76);

        windDirection.spacing = 5;
        windDirection.textScale = 0.9f;

        result.add(createDataItem(windDirection));

        // The hour text is scaled and then shrunk: at scale 1 its width is 48 × 0.54 = 25.92,
        // truncated to 25, and its height is 110 × 0.52 = 57.2, truncated to 57. Its x is the
        // center 98 plus the offset -16, so 82.
        int hourHandCenterX = (int)(98f * scale);
        int hourHandCenterY = (int)(132f * scale);
        int hourHandOffsetX = (int)(-16f * scale);
        int hourHandWidth = (int) (48f * scale * 0.54);
        int hourHandHeight = (int) (110f * scale * 0.52);

        // At scale 1 the minute box is 16 × 1.1 = 17.6, truncated to 17, by 30 × 1.1 = 33. At
        // scale 0.875 its width is 15.4, truncated to 15.
        int minuteHandX = (int) (216f * scale);
        int minuteHandY = (int) (150f * scale);
        int minuteHandWidth = (int) (16f * scale * 1.1f);
        int minuteHandHeight = (int) (30f * scale * 1.1f);

        // The provider starts as 24-hour, so an unknown or null timeFormat still shows an hour.
        IStringFormat hourProvider = new Hour24Text();

        if ("12H".equals(timeFormat)) {
            hourProvider = new Hour12Text();

        } else if ("12H_NO_ZERO_FRONT".equals(timeFormat)) {
            hourProvider = new Hour12NoZeroText();

        } else if ("24H".equals(timeFormat)) {
            hourProvider = new Hour24Text();
        }

        ColorStyle pmStyle = new ColorStyle();
        ColorStyle amStyle = new ColorStyle();
        ColorStyle hourStyle = new ColorStyle();

        // For the two 12-hour formats, pmStyle gets the lit green and hourStyle is dim. Otherwise
        // hourStyle is lit and pmStyle is dim. amStyle is dim in both branches. All ambient values
        // come from secondaryStyle at this moment, which is why createLayers must fill it first.
        if ("12H".equals(timeFormat) || "12H_NO_ZERO_FRONT".equals(timeFormat)) {

            pmStyle.color = greenColor;
            pmStyle.dimColor = dimGreenColor;
            pmStyle.ambientColor = secondaryStyle.ambientColor;
            pmStyle.ambientDimColor = secondaryStyle.ambientDimColor;

            amStyle.color = dimGreenColor;
            amStyle.dimColor = dimGreenColor;
            amStyle.ambientColor = secondaryStyle.ambientDimColor;
            amStyle.ambientDimColor = secondaryStyle.ambientDimColor;

            hourStyle.color = dimGreenColor;
            hourStyle.dimColor = dimGreenColor;
            hourStyle.ambientColor = secondaryStyle.ambientDimColor;
            hourStyle.ambientDimColor = secondaryStyle.ambientDimColor;

        } else {

            pmStyle.color = dimGreenColor;
            pmStyle.dimColor = dimGreenColor;
            pmStyle.ambientColor = secondaryStyle.ambientDimColor;
            pmStyle.ambientDimColor = secondaryStyle.ambientDimColor;

            amStyle.color = dimGreenColor;
            amStyle.dimColor = dimGreenColor;
            amStyle.ambientColor = secondaryStyle.ambientDimColor;
            amStyle.ambientDimColor = secondaryStyle.ambientDimColor;

            hourStyle.color = greenColor;
            hourStyle.dimColor = dimGreenColor;
            hourStyle.ambientColor = secondaryStyle.ambientDimColor;
            hourStyle.ambientDimColor = secondaryStyle.ambientDimColor;
        }

        // At scale 1 the P box is 13 by 14 at (68, -16). At scale 0.875 it is 11 by 12 at (59,
        // -14), since (int) truncates toward zero.
        int pmIndicatorWidth = (int)(13 * scale);
        int pmIndicatorHeight = (int)(14 * scale);
        int pmIndicatorX = (int)(68 * scale);
        int pmIndicatorY = (int)(-16 * scale);

        // AM shares PM's indicator size and x. Only its y differs, at 0 instead of -16.
        int amIndicatorWidth = pmIndicatorWidth;
        int amIndicatorHeight = pmIndicatorHeight;
        int amIndicatorX = pmIndicatorX;
        int amIndicatorY = (int)(0 * scale);

        int hourIndicatorWidth = pmIndicatorWidth;
        int hourIndicatorHeight = pmIndicatorHeight;
        int hourIndicatorX = (int)(66 * scale);
        int hourIndicatorY = (int)(-36 * scale);

        // P starts with secondaryStyle. Before each draw, PmIndicatorListener swaps in pmStyle
        // during PM and amStyle otherwise.
        TextItem pmIndicator = new TextItem();
        pmIndicator.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        pmIndicator.setLayoutSize(-10002, TextItem.FROM_CENTER);
        pmIndicator.setSpacing(0f);
        pmIndicator.setTextSource(new StaticText("P"));
        pmIndicator.setPosition(pmIndicatorX, pmIndicatorY);
        pmIndicator.setWidth(pmIndicatorWidth);
        pmIndicator.setHeight(pmIndicatorHeight);
        pmIndicator.setDrawListener(
                new PmIndicatorListener(this, pmIndicator, pmStyle, amStyle));

        pmIndicator.setColorStyle(secondaryStyle);
        result.add(pmIndicator);

        // A receives the same pmStyle and amStyle pair, in the same argument order, through
        // AmIndicatorListener.
        TextItem amIndicator = new TextItem();
        amIndicator.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        amIndicator.setLayoutSize(-10002, TextItem.FROM_CENTER);
        amIndicator.setSpacing(0f);
        amIndicator.setTextSource(new StaticText("A"));
        amIndicator.setPosition(amIndicatorX, amIndicatorY);
        amIndicator.setWidth(amIndicatorWidth);
        amIndicator.setHeight(amIndicatorHeight);
        amIndicator.setDrawListener(
                new AmIndicatorListener(this, amIndicator, pmStyle, amStyle));

        amIndicator.setColorStyle(secondaryStyle);
        result.add(amIndicator);

        // The "24" indicator is configured but not added to the layout
        TextItem hourIndicator = new TextItem();
        hourIndicator.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        hourIndicator.setLayoutSize(-10002, TextItem.FROM_CENTER);
        hourIndicator.setSpacing(0f);
        hourIndicator.setTextSource(new StaticText("24"));
        hourIndicator.setPosition(hourIndicatorX, hourIndicatorY);
        hourIndicator.setWidth(hourIndicatorWidth);
        hourIndicator.setHeight(hourIndicatorHeight);
        hourIndicator.setDrawListener(new Hour24IndicatorListener(this));

        hourIndicator.setColorStyle(hourStyle);

        // The text comes from the hourProvider chosen above. HourTextListener receives the center
        // and the offset as separate values, while the position set here is their sum.
        TextItem hourHand = new TextItem();
        hourHand.setColorStyle(primaryStyle);
        hourHand.setLayoutSize(-10002, -10003);
        hourHand.setSpacing(5f);
        hourHand.setAntiAlias(true);
        hourHand.setBackgroundText("8");
        hourHand.setSkew(0.1f);
        hourHand.setFont(getContext(), "external_data/data03");
        hourHand.setTextScale(1.0f);
        hourHand.setWidth(hourHandWidth);
        hourHand.setHeight(hourHandHeight);
        // The gap is scaled like the other sizes, so it is 3 at scale 1 and 2 at scale 0.875.
        hourHand.setGap((int)(3 * scale));
        hourHand.setPosition(hourHandCenterX + hourHandOffsetX, hourHandCenterY);
        hourHand.setTextSource(hourProvider);
        hourHand.setDrawListener(
                new HourTextListener(this, hourHand, hourHandCenterX, hourHandOffsetX, hourHandCenterY));

        result.add(hourHand);

        TextItem minuteHand = new TextItem();
        minuteHand.setColorStyle(primaryStyle);
        minuteHand.setLayoutSize(-10002, -10003);
        minuteHand.setSpacing(5f);
        minuteHand.setAntiAlias(true);
        minuteHand.setBackgroundText("8");
        minuteHand.setSkew(0.1f);
        minuteHand.setFont(getContext(), "external_data/data03");
        minuteHand.setTextScale(1.0f);
        minuteHand.setWidth(minuteHandWidth);
        minuteHand.setHeight(minuteHandHeight);
        minuteHand.setDrawListener(new MinuteTextListener(this));

        minuteHand.setPosition(minuteHandX, minuteHandY);
        minuteHand.setTextSource(new MinuteText());

        result.add(minuteHand);

        // The day box is 19 by 40 at base (172, 216), on the same row as the month.
        int dayX = (int)(172f * scale);
        int dayY = (int)(216f * scale);
        int dayWidth = (int)(19f * scale);
        int dayHeight = (int)(40f * scale);

        TextItem dayItem = new TextItem();
        dayItem.setColorStyle(primaryStyle);
        dayItem.setLayoutSize(-10002, -10003);
        dayItem.setSpacing(5f);
        dayItem.setAntiAlias(true);
        dayItem.setBackgroundText("8");
        dayItem.setFont(getContext(), "external_data/data03");
        dayItem.setTextScale(1.0f);
        dayItem.setWidth(dayWidth);
        dayItem.setHeight(dayHeight);
        dayItem.setPosition(dayX, dayY);
        dayItem.setTextSource(new DayText());

        result.add(dayItem);

        // The month uses a TextBlock, so no font, layout size or background text is set on it,
        // unlike the TextItems above.
        int monthX = (int)(102 * scale);
        int monthY = (int)(216 * scale);
        int monthWidth = (int)(21 * scale);
        int monthHeight = (int)(30 * scale);

        TextBlock monthBlock = new TextBlock();
        monthBlock.setColorStyle(primaryStyle);
        monthBlock.setPosition(monthX, monthY);
        monthBlock.setSkew(0.1f);
        monthBlock.setSpacing(8f);
        monthBlock.setWidth(monthWidth);
        monthBlock.setHeight(monthHeight);
        monthBlock.setTextSource(new MonthText());

        result.add(monthBlock);

        LayerGroup weekdayLayout =
                new LayerGroup();

        WeekdayRenderer weekdayRenderer =
                new WeekdayRenderer(getContext(), width, height);

        // Seven frames share one indicator image and are spaced 26 base units apart: x = 39 + 26 +
        // 26i, so 65 for i = 0 up to 221 for i = 6, all at y 204.
        for (int i = 0; i < 7; i++) {

            WeekdayFrame weekday = new WeekdayFrame();
            weekday.colorResId = dowIndicatorRes;
            weekday.grayResId = monoDowIndicatorRes;

            float x = 39 + 26 + 26 * i;
            weekday.sourceWidth = 320;
            weekday.sourceHeight = 320;
            weekday.colorOffsets = new float[]{x, 204};
            weekday.grayOffsets = new float[]{x, 204};

            weekdayRenderer.addFrame(weekday);
        }

        weekdayLayout.add(weekdayRenderer);

        result.add(weekdayLayout);

        // The background is built here but added after the seconds rotator, so it is the last
        // entry in the list.
        ImageSpec backgroundSpec = new ImageSpec();
        backgroundSpec.resId = backgroundRes;
        backgroundSpec.secondaryResId = monoBackgroundRes;

        ImageLayer background =
                new ImageLayer(
                        getContext(),
                        backgroundSpec);

        result.add(createSecondRotator());
        result.add(background);

        return result;
    }

    /**
     * Builds the seconds layer from the colored rotator image and its ambient image.
     */
    public LayerGroup createSecondRotator() {

        // The origin stays at base (320, 320), while width and height are scaled: at 0.875 they
        // become 280 and 70.
        RenderConfig spec = new RenderConfig();
        spec.resId = secondRotatorRes;
        spec.secondaryResId = monoSecondRotatorRes;

        Point origin = new Point(320, 320);

        int rotatorWidth = (int)(320f * scale);
        int rotatorHeight = (int)(80f * scale);

        spec.origin = origin;
        spec.width = rotatorWidth;
        spec.height = rotatorHeight;
        spec.scale = scale;

        TickRenderer renderer =
                new TickRenderer(getContext(), spec);

        LayerGroup secondLayout =
                new LayerGroup();
        secondLayout.add(renderer);

        // The offset is the scaled base center minus half the screen: 160 − 320/2 = 0 at 320x320,
        // and 140 − 280/2 = 0 at 280x280.
        int secondX = (int)(160 * scale);
        int secondY = (int)(160 * scale);

        // Center the rotator relative to the face
        secondLayout.setOffsetX(secondX - width / 2);
        secondLayout.setOffsetY(secondY - height / 2);

        return secondLayout;
    }

    /**
     * Returns a new list on every call, holding one TimeSource at index 0. PmIndicatorListener
     * depends on both that index and that type.
     */
    @Override
    public List createDataSources() {

        List result = new ArrayList();
        TimeSource timeSource =
                new TimeSource();

        result.add(timeSource);

        return result;
    }

    /**
     * Only a 320x320 screen gets scale 1 and the image ids. A 280x280 screen gets scale 0.875 and
     * keeps its existing image fields. Any other size changes nothing, so scale keeps its prior
     * value.
     */
    public void loadResources() {

        if (width == 320 && height == 320) {

            scale = 1;

            backgroundRes = R.drawable.mf02_ro320_background;
            monoBackgroundRes = R.drawable.mf02_ro320_mono_background;

            // Each of the four bar arrays holds 21 ids, and the arrays line up index by index.
            leftBarImages =
                    new int[]{
                            R.drawable.mf02_p320_lb000,
                            R.drawable.mf02_p320_lb005,
                            R.drawable.mf02_p320_lb010,
                            R.drawable.mf02_p320_lb015,
                            R.drawable.mf02_p320_lb020,
                            R.drawable.mf02_p320_lb025,
                            R.drawable.mf02_p320_lb030,
                            R.drawable.mf02_p320_lb035,
                            R.drawable.mf02_p320_lb040,
                            R.drawable.mf02_p320_lb045,
                            R.drawable.mf02_p320_lb050,
                            R.drawable.mf02_p320_lb055,
                            R.drawable.mf02_p320_lb060,
                            R.drawable.mf02_p320_lb065,
                            R.drawable.mf02_p320_lb070,
                            R.drawable.mf02_p320_lb075,
                            R.drawable.mf02_p320_lb080,
                            R.drawable.mf02_p320_lb085,
                            R.drawable.mf02_p320_lb090,
                            R.drawable.mf02_p320_lb095,
                            R.drawable.mf02_p320_lb100};

            monoLeftBarImages =
                    new int[]{
                            R.drawable.mf02_p320_mono_lb000,
                            R.drawable.mf02_p320_mono_lb005,
                            R.drawable.mf02_p320_mono_lb010,
                            R.drawable.mf02_p320_mono_lb015,
                            R.drawable.mf02_p320_mono_lb020,
                            R.drawable.mf02_p320_mono_lb025,
                            R.drawable.mf02_p320_mono_lb030,
                            R.drawable.mf02_p320_mono_lb035,
                            R.drawable.mf02_p320_mono_lb040,
                            R.drawable.mf02_p320_mono_lb045,
                            R.drawable.mf02_p320_mono_lb050,
                            R.drawable.mf02_p320_mono_lb055,
                            R.drawable.mf02_p320_mono_lb060,
                            R.drawable.mf02_p320_mono_lb065,
                            R.drawable.mf02_p320_mono_lb070,
                            R.drawable.mf02_p320_mono_lb075,
                            R.drawable.mf02_p320_mono_lb080,
                            R.drawable.mf02_p320_mono_lb085,
                            R.drawable.mf02_p320_mono_lb090,
                            R.drawable.mf02_p320_mono_lb095,
                            R.drawable.mf02_p320_mono_lb100};

            rightBarImages =
                    new int[]{
                            R.drawable.mf02_p320_rb000,
                            R.drawable.mf02_p320_rb005,
                            R.drawable.mf02_p320_rb010,
                            R.drawable.mf02_p320_rb015,
                            R.drawable.mf02_p320_rb020,
                            R.drawable.mf02_p320_rb025,
                            R.drawable.mf02_p320_rb030,
                            R.drawable.mf02_p320_rb035,
                            R.drawable.mf02_p320_rb040,
                            R.drawable.mf02_p320_rb045,
                            R.drawable.mf02_p320_rb050,
                            R.drawable.mf02_p320_rb055,
                            R.drawable.mf02_p320_rb060,
                            R.drawable.mf02_p320_rb065,
                            R.drawable.mf02_p320_rb070,
                            R.drawable.mf02_p320_rb075,
                            R.drawable.mf02_p320_rb080,
                            R.drawable.mf02_p320_rb085,
                            R.drawable.mf02_p320_rb090,
                            R.drawable.mf02_p320_rb095,
                            R.drawable.mf02_p320_rb100};

            monoRightBarImages =
                    new int[]{R.drawable.mf02_p320_mono_rb000,
                            R.drawable.mf02_p320_mono_rb005,
                            R.drawable.mf02_p320_mono_rb010,
                            R.drawable.mf02_p320_mono_rb015,
                            R.drawable.mf02_p320_mono_rb020,
                            R.drawable.mf02_p320_mono_rb025,
                            R.drawable.mf02_p320_mono_rb030,
                            R.drawable.mf02_p320_mono_rb035,
                            R.drawable.mf02_p320_mono_rb040,
                            R.drawable.mf02_p320_mono_rb045,
                            R.drawable.mf02_p320_mono_rb050,
                            R.drawable.mf02_p320_mono_rb055,
                            R.drawable.mf02_p320_mono_rb060,
                            R.drawable.mf02_p320_mono_rb065,
                            R.drawable.mf02_p320_mono_rb070,
                            R.drawable.mf02_p320_mono_rb075,
                            R.drawable.mf02_p320_mono_rb080,
                            R.drawable.mf02_p320_mono_rb085,
                            R.drawable.mf02_p320_mono_rb090,
                            R.drawable.mf02_p320_mono_rb095,
                            R.drawable.mf02_p320_mono_rb100};

        } else if (width == 280 && height == 280) {

            // The value is 280/320 = 0.875, computed in float so it does not truncate to 0.
            scale = 280f / 320f;
        }
    }

    /**
     * Adds one status text item at an already scaled (x, y). The box is 10 by 12 base units,
     * giving 8 by 10 at scale 0.875, with text scale 1.2 and a StatusTextListener.
     */
    private void addTextItem(ColorStyle style, FaceLayer result, IStringFormat dataProvider, int x, int y) {

        TextItem item = new TextItem();
        item.setColorStyle(style);
        item.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        item.setLayoutSize(-10002, -10003);
        item.setSpacing(5f);
        item.setAntiAlias(true);
        item.setSkew(0f);
        item.setFont(getContext(), "external_data/data03");
        item.setTextScale(1.2f);
        item.setWidth((int)(10f * scale));
        item.setHeight((int)(12f * scale));
        item.setDrawListener(new StatusTextListener(this));

        item.setPosition(x, y);
        item.setTextSource(dataProvider);

        result.add(item);
    }
}
