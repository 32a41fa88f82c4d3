// Stand-in for the FancyCoverFlow library: at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter (only the members called).
package at.technikum.mti.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow: each item view comes from getCoverFlowItem.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int i, View reuse, ViewGroup viewGroup) {
        return getCoverFlowItem(i, reuse, viewGroup);
    }

    public abstract View getCoverFlowItem(int i, View reuse, ViewGroup viewGroup);
}
