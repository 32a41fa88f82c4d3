/*
 * Base ArrayAdapter for the list adapters here. It keeps the context, row layout id and a
 * LayoutInflater for subclasses' getView, and lets the whole item list be swapped in one step.
 */
package taltenor.play.com.bom.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class BaseListAdapter<E> extends ArrayAdapter<E> {
    protected Context context;
    protected int layoutResource;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, int layoutResource, ArrayList<E> objects) {
        super(context, layoutResource, objects);
        this.context = context;
        this.layoutResource = layoutResource;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public void replaceItems(ArrayList<E> items) {
        // With notifications off, clear and each add do not refresh the list; the single
        // notifyDataSetChanged at the end does, and it also turns notify-on-change back on. A null
        // items leaves the adapter empty.
        setNotifyOnChange(false);
        clear();
        if(null != items) addAll(items);
        notifyDataSetChanged();
    }
    @SuppressLint("NewApi")
    @Override
    public void addAll(Collection<? extends E> collection) {
        // Adds items one at a time through add, so a null collection is simply ignored.
        if (collection != null) {
            for (E item : collection) {
                add(item);
            }
        }
    }
}
