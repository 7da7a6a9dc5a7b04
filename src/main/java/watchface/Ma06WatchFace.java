/*
 * Registers the MA06 face with the base watch face class. The constructor adds six inherited
 * option objects, and the support flags report weather, battery and ambient drawing as available.
 * Keys "1" and "2" both resolve to one shared FaceInfo whose builder class is WatchFaceBuilder.
 */
package watchface;

import net.talvezo.aw.watchface.face01.BaseWatchFace;
import net.talvezo.render.wear.face.info.FaceInfo;

public class Ma06WatchFace extends BaseWatchFace {

    public static final FaceInfo watchFace =
            new FaceInfo("WatchFace MA06", WatchFaceBuilder.class, true, false, false);

    public Ma06WatchFace() {
        addOption(timeFormatOption);
        addOption(temperatureUnitOption);
        addOption(pressureUnitOption);
        addOption(windSpeedUnitOption);
        addOption(alwaysDrawModeOption);
        addOption(weatherLocationOption);
    }

    @Override
    public FaceInfo getFaceInfo(String watchFaceKey) {
        if ("1".equals(watchFaceKey)) {
            return watchFace;
        }

        if ("2".equals(watchFaceKey)) {
            return watchFace;
        }

        // Any key other than "1" or "2", including null, ends here. Calling equals on the literal
        // keeps a null key from throwing.
        return null;
    }

    @Override
    public boolean isWeatherSupported() {
        return true;
    }

    @Override
    public boolean isBatterySupported() {
        return true;
    }

    @Override
    public boolean isAmbientSupported() {
        return true;
    }

    /**
     * One mode is offered, and getKeys has one entry, which matches the default key.
     */
    @Override
    public String[] getModes() {
        return new String[] {"AUTO"};
    }

    @Override
    public String[] getKeys() {
        return new String[] {"0"};
    }

    @Override
    public String getDefaultKey() {
        return "0";
    }

    @Override
    public String getPrimaryKey() {
        return "1";
    }

    @Override
    public String getSecondaryKey() {
        return "2";
    }
}
