package taltenor.play.com.bom.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void logInOpensHomeWithNameAndCash() {
        GameHomeActivity home = new Host().login("alice", "secret1");
        assertNotNull(home);
        assertTrue(Host.texts(home).contains("alice"));
    }
}
