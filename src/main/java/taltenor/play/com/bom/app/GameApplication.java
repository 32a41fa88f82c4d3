package taltenor.play.com.bom.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application object: keeps itself so that code without a Context of its own (managers,
 * helpers, services' threads) can reach the application context, and sets up the image loader
 * that the avatar and network image views use.
 */
public class GameApplication extends Application {
    private static GameApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate. Until the application is created, all three getters return null.
        instance = this;
        // Must run before any view loads an image through ImageLoader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static GameApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
