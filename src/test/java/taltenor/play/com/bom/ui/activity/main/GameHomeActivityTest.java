/*
 * Logs in an account whose server cash was set to 1234567 and checks that the home header shows
 * its name and the grouped amount 1,234,567. It then opens the room list of zone 17 and checks
 * that it shows Xóc Đĩa and the same cash.
 */
package taltenor.play.com.bom.ui.activity.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.Lobby;

@RunWith(RobolectricTestRunner.class)
public class GameHomeActivityTest {
    @Test
    public void headerShowsTheUserAndAGameIconOpensItsRoomList() {
        Host host = new Host();
        Host.server().register("hlHome", "pw").cash = 1234567;
        GameHomeActivity home = host.login("hlHome", "pw");
        assertTrue(Host.texts(home).contains("hlHome"));
        assertTrue(Host.texts(home).contains("1,234,567"));

        RoomGameActivity rooms = Lobby.openRooms(host, home, 17);
        assertNotNull(rooms);
        assertTrue(Host.texts(rooms).contains("Xóc Đĩa"));
        assertTrue(Host.texts(rooms).contains("1,234,567"));
    }
}
