package taltenor.play.com.bom.parser;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.util.DisplayInfo;

/**
 * Singleton over DisplayInfo built on the application context.
 */
public class PrefsHelper
        extends DisplayInfo {

    private static PrefsHelper instance;

    private static final String TAG = PrefsHelper.class.getSimpleName();

    private PrefsHelper() {
        super(GameApplication.getAppContext());
    }

    public static synchronized PrefsHelper getInstance() {
        if (instance == null)
            instance = new PrefsHelper();
        return instance;
    }
}
