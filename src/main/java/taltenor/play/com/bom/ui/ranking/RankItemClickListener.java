/*
 * Turns a tap on a ranking row into a server request built from the tapped user's id and sent as a
 * string through the owner's sendVipRequest.
 */
package taltenor.play.com.bom.ui.ranking;

import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.response.ranking.UserTop;

import org.json.JSONObject;

class RankItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final TopRankFragment owner;

    RankItemClickListener(TopRankFragment topRankFragment)
    {
        this.owner = topRankFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position maps to the right user only while owner.users holds the order the adapter
        // shows.
        UserTop userTop = owner.users.get(position);
        JSONObject request = AccountRequests.buildUserRequest(userTop.getId());
        owner.sendVipRequest(request.toString());
    }
}
