package taltenor.play.com.bom;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import taltenor.play.com.bom.ui.activity.LoginActivity;
import taltenor.play.com.bom.ui.activity.StartActivity;

/**
 * The program's start (`mvn -B test -Dtest=AppStart`): starts the game server stand-in, points the
 * client at it, launches the launcher activity, runs until the login screen shows, prints the texts on
 * screen and writes a screenshot to target/appstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Making the Host starts GameServer and points AppConfig at it before the launcher screen
        // loads the connection service.
        Host host = new Host();
        System.out.println("game server stand-in on 127.0.0.1:" + Host.server().getPort());
        host.launch(StartActivity.class);
        // If the login screen has not shown by the timeout, whatever screen is on top is printed
        // and drawn instead, showing where the run stopped.
        Activity screen = host.waitForActivity(LoginActivity.class, Host.TIMEOUT);
        if (screen == null) {
            screen = host.current();
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : Host.texts(screen)) {
            System.out.println("  " + text);
        }
        // Always drawn at 1280x720, whatever size the config qualifiers give.
        Host.screenshot(screen, "target/appstart.png");
        System.out.println("screenshot: target/appstart.png");
    }
}
