/*
 * Binds Tygia entries to WalletViewHolder rows in a RecyclerView. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindHolder, and each row's button carries its
 * Tygia as the tag for the shared click listener.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import taltenor.play.com.bom.manager.ConfigManager;
import taltenor.play.com.bom.response.money.Tygia;
import taltenor.play.com.bom.ui.recycler.WalletViewHolder;
import taltenor.play.com.bom.util.MoneyFormatter;

import java.util.ArrayList;

public class ExchangeRateAdapter extends BaseRecyclerAdapter<Tygia, RecyclerView.ViewHolder> {

    public ExchangeRateAdapter(Context context, int layoutResource, ArrayList<Tygia> listTygia, View.OnClickListener action) {
        super(context, layoutResource, listTygia);
        // This assignment survives the field's = null initializer below, because field
        // initializers run after super returns and before the rest of the constructor body.
        this.buyClickListener = action;
    }

    private View.OnClickListener buyClickListener = null;

    public WalletViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(layoutId, parent, false);
        // The new holder goes into the inherited holder field, and the base onCreateViewHolder's
        // result is then returned, cast to WalletViewHolder.
        holder = new WalletViewHolder(v);
        return (WalletViewHolder) super.onCreateViewHolder(parent, viewType);
    }

    public void bindHolder(WalletViewHolder holder, int position) {
        Tygia item = items.get(position);
        holder.moneyText.setText(item.getName());
        // The formatted amount is followed directly by the configured currency text, with no
        // separator added here.
        holder.chipText.setText(MoneyFormatter.formatMoney(item.getVirtualAmt()) + ConfigManager.getInstance().getConfig().getCurrency());
        // Only entries with no SMS value get the "Mua" label; others keep the button's current
        // text.
        if (item.getSms() == null) {
            holder.depositButton.setText("Mua");
        }

        holder.depositButton.setOnClickListener(buyClickListener);
        // The tag lets buyClickListener read the tapped Tygia back with getTag.
        holder.depositButton.setTag(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createHolder(group, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createHolder being the only place holders are made.
        bindHolder((WalletViewHolder) holder, position);
    }
}
