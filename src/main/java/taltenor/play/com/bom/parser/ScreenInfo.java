/*
 * Gives one shared DisplayInfo built on the application context, created on first call by the
 * synchronized getInstance; the private constructor makes getInstance the only way to get one.
 */
package taltenor.play.com.bom.parser;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.DisplayInfo;

public class ScreenInfo
        extends DisplayInfo {

    private static ScreenInfo instance;

    private static final String TAG = ScreenInfo.class.getSimpleName();

    private ScreenInfo() {
        super(GameApplication.getAppContext());
    }

    public static synchronized ScreenInfo getInstance() {
        if (instance == null)
            instance = new ScreenInfo();
        return instance;
    }
}
