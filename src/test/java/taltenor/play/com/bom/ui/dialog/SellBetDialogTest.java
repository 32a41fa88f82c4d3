/*
 * Shows the dealer's sale dialog and the pot-cancel dialog with chosen amounts, sides, user and
 * match ids. Each test then presses OK or Cancel and inspects the JSON requests that the Screens
 * helpers capture. OK sends one match request and dismisses the dialog, while Cancel sends
 * nothing.
 */
package taltenor.play.com.bom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static taltenor.play.com.bom.ui.Screens.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ick.Rikgame.rickvi2017.R;

/** The dealer's sale and cancel prompts: the side they name and the match action OK sends. */
@RunWith(RobolectricTestRunner.class)
public class SellBetDialogTest {
    @Test
    public void acceptingASaleSendsActionTwoForThatSide() throws Exception {
        // Side 2 reads "Chẵn" and side 1 reads "Lẻ", and 25000 is shown grouped as 25,000. The
        // request echoes the side as type, 7 as uid and 9 as match_id, and sets key "1" to 2.
        SellBetDialog dialog = show(start(), SellBetDialog.newInstance(25000, 2, 7, 9));
        assertEquals("Bán Chẵn:", text(dialog, R.id.tvCua));
        assertEquals("25,000", text(dialog, R.id.tvMoney));
        click(dialog, R.id.btnOk);
        JSONObject request = request();
        assertEquals(1141, request.getInt("mid"));
        assertEquals(2, request.getInt("1"));
        assertEquals(2, request.getInt("type"));
        assertEquals(7, request.getLong("uid"));
        assertEquals(9, request.getLong("match_id"));
        assertFalse(dialog.isAdded());

        // Cancel on the side-1 sale must leave the captured request list empty and still remove
        // the dialog.
        dialog = show(start(), SellBetDialog.newInstance(25000, 1, 7, 9));
        assertEquals("Bán Lẻ:", text(dialog, R.id.tvCua));
        click(dialog, R.id.btnCancel);
        assertTrue(requests().isEmpty());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void acceptingACancelSendsTheResultForThatSide() throws Exception {
        // Here the amount arrives already formatted and the side comes last. On OK the request
        // carries the side as type and 9 as match_id, sets key "1" to 2, and goes out under mid
        // 1143 instead of the sale's 1141.
        PotCancelDialog dialog = show(start(), PotCancelDialog.newInstance("5,000", 7, 9, 1));
        assertEquals("Hủy Lẻ:", text(dialog, R.id.tvCua));
        click(dialog, R.id.btnOk);
        JSONObject request = request();
        assertEquals(1143, request.getInt("mid"));
        assertEquals(2, request.getInt("1"));
        assertEquals(1, request.getInt("type"));
        assertEquals(9, request.getLong("match_id"));
        assertFalse(dialog.isAdded());

        dialog = show(start(), PotCancelDialog.newInstance("5,000", 7, 9, 2));
        assertEquals("Hủy Chẵn:", text(dialog, R.id.tvCua));
        click(dialog, R.id.btnCancel);
        assertTrue(requests().isEmpty());
    }
}
