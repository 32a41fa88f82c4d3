package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import taltenor.play.com.bom.app.GameApplication;

import java.util.ArrayList;

/**
 * RecyclerView base holding the item list; subclasses must create and bind their own holders.
 */
public class BaseRecyclerAdapter<E, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

	/**
	 * Current context
	 */
	protected Context context;
	/**
	 * Layout id of inflating view
	 */
	protected int layoutId;

	/**
	 * Layout inflater
	 */
	protected LayoutInflater inflater;

	/**
	 * Item list
	 */
	protected ArrayList<E> items;
	/**
	 * Shared holder that onCreateViewHolder hands back as is.
	 */
	protected T holder;
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param layoutId
	 * @param items
	 */
	public BaseRecyclerAdapter(Context context, int layoutId,
			ArrayList<E> items) {
		this.context = context;
		this.layoutId = layoutId;
		// The inflater comes from the application object, not from the given context.
		this.inflater = (LayoutInflater) GameApplication.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The given list is stored, not copied, so later changes to it show after a notify.
		this.items = items;
	}
	@Override
	public T onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Returns the shared field, which is null unless a subclass assigns it.
		return holder;
	}

	/**
	 * Binds nothing, so rows keep whatever the holder already shows.
	 */
	@Override
	public void onBindViewHolder(T viewHolder, int position) {

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return (items != null) ? items.size() : 0;
	}

	public void setItems(ArrayList<E> items)
	{
		// Clears the old list object before the reference is replaced, so any other holder of that
		// list sees it emptied; a missing old list, or the same list given again, is kept.
		if (this.items != null && this.items != items) {
			this.items.clear();
		}
		this.items = items;
		// Always notifies, even when the same list object is passed again.
		notifyDataSetChanged();
	}
}
