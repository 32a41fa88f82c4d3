/*
 * Handles a tap on a buy-pot list item. The tap sends a match action with code 2 and the pot type
 * of the tapped entry. The request is only sent when the user is not the dealer of the current
 * match info held by BauCuaMatchHandler.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.match.BauCuaMatchHandler;
import taltenor.play.com.bom.model.BauCuaMatchInfo;
import taltenor.play.com.bom.network.GameRequests;

class BuyPotItemClickListener implements AdapterView.OnItemClickListener {
   final BaucuaActivity activity;

   BuyPotItemClickListener(BaucuaActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      BauCuaMatchInfo matchInfo = BauCuaMatchHandler.getInstance().getMatchInfo();
      // The list position indexes getBuyPotInfos directly, so the adapter's items must be in the
      // same order as that list. An empty list sends nothing.
      if ((this.activity.userInfo.getId() != matchInfo.getDealerId()) && (matchInfo.getBuyPotInfos().size() > 0)) {
         this.activity.sendRequest(GameRequests.sendMatchAction(this.activity.userInfo.getId(), matchInfo.getMatchId(), 2,
                 matchInfo.getBuyPotInfos().get(position).getTypePot()).toString());
      }
   }
}
