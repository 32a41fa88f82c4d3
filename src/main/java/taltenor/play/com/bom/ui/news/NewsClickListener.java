/*
 * Requests the full item for a tapped news entry, sending the current user's id and the entry's
 * id.
 */
package taltenor.play.com.bom.ui.news;

import android.view.View;
import android.widget.AdapterView;

import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.network.AccountRequests;
import taltenor.play.com.bom.response.tintuc.News;

class NewsClickListener implements AdapterView.OnItemClickListener {

    final NewsFragment fragment;

    NewsClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes fragment.news, the same list the adapter holds after updateNews, so
        // both stay in step.
        News news = fragment.news.get(position);
        // The (int) cast narrows the entry's id to the int the request takes.
        fragment.sendVipRequest(AccountRequests.buildItemRequest(UserManager.getInstance().getUserInfo().getId(), (int) news.getId()).toString());
    }

}
