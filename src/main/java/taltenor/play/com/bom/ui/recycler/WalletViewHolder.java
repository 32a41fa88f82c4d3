/*
 * Holds a wallet row's money text, chip text and the TextView kept as depositButton, found by id
 * once when the row is created; all three are this package's custom TextView, so the layout must
 * use that type for these ids or the assignments throw ClassCastException.
 */
package taltenor.play.com.bom.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import taltenor.play.com.bom.ui.customview.TextView;

import ick.Rikgame.rickvi2017.R;

public class WalletViewHolder extends RecyclerView.ViewHolder {
    public TextView moneyText;
    public TextView chipText;
    public TextView depositButton;

    public WalletViewHolder(View itemView) {
        super(itemView);
        moneyText = itemView.findViewById(R.id.tvMoney);
        chipText = itemView.findViewById(R.id.tvChip);
        depositButton = itemView.findViewById(R.id.btnNap);
    }
}
