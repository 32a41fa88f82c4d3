/*
 * Posts one event on the server, logs in and opens events from the home calendar button, then
 * checks that the event is listed and that tapping it opens a detail fragment tagged event_detail
 * with the event's title and body.
 */
package taltenor.play.com.bom.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;
import taltenor.play.com.bom.Host;
import taltenor.play.com.bom.ui.activity.main.BaseActionActivity;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {
    @Test
    public void eventsListPostedNewsAndOpenTheirDetail() {
        Host host = new Host();
        Host.server().social.postEvent(1, "Tuần lễ vàng", "Nhân đôi xu mỗi ván thắng");
        GameHomeActivity home = host.login("event_me", "secret1");
        home.findViewById(R.id.btnHoneCalendar).performClick();
        final BaseActionActivity action = host.waitForActivity(BaseActionActivity.class, Host.TIMEOUT);
        // The list fills only after the server replies, so the title is polled for before the
        // first row is tapped.
        assertTrue(host.waitFor(() -> Host.texts(action).contains("Tuần lễ vàng"), Host.TIMEOUT));
        ListView list = (ListView) action.findViewById(R.id.lvNews);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.waitFor(() -> action.getSupportFragmentManager().findFragmentByTag("event_detail") != null, Host.TIMEOUT));
        View detail = action.getSupportFragmentManager().findFragmentByTag("event_detail").getView();
        assertEquals("Tuần lễ vàng", ((TextView) detail.findViewById(R.id.view3)).getText().toString());
        WebView body = (WebView) detail.findViewById(R.id.wvNews);
        // The body is loaded into the WebView as data, not as a URL, so the shadow's last loaded
        // data holds the posted text.
        assertEquals("Nhân đôi xu mỗi ván thắng", shadowOf(body).getLastLoadData().data);
    }
}
