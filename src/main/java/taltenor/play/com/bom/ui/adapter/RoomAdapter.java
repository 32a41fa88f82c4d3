/*
 * Shows game rooms in a ListView, each row with the room id, name and stake formatted as money,
 * plus a player display chosen by room size. Rooms with 2 or 4 seats draw one icon per seat,
 * filled for seated players and empty for the rest. Larger rooms show a current/max count and a
 * percent bar: playingBar for rooms in play and numberBar otherwise. getItemViewType makes that
 * choice, getView switches on it, and the four types keep recycled rows within one layout style.
 */
package taltenor.play.com.bom.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import taltenor.play.com.bom.model.RoomObject;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.ui.customview.AutoSizeTextView;
import taltenor.play.com.bom.ui.customview.TextView;
import taltenor.play.com.bom.util.MoneyFormatter;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

public class RoomAdapter extends BaseListAdapter<RoomObject> {
    /**
     * Rows fill the width and are centred; each seat icon wraps its bitmap with side margins.
     */
    private LinearLayout.LayoutParams rowParams, slotParams;
    private ImageView emptySlotIcon, playerIcon;

    public RoomAdapter(Context context, int layoutResource, ArrayList<RoomObject> listRooms) {
        super(context, layoutResource, listRooms);

        try {
            // The two icons are loaded once here, and a load failure is logged and leaves them
            // unset; getView creates a new ImageView for every seat and overwrites these fields.
            Bitmap bitmap = BitmapLoader.loadBitmap(context, R.raw.icon_game_room_p1, "add118@fpsMTRG");
            playerIcon = new ImageView(getContext());
            playerIcon.setImageBitmap(bitmap);

            Bitmap emptyBitmap = BitmapLoader.loadBitmap(context, R.raw.icon_game_room, "add118@fpsMTRG");
            emptySlotIcon = new ImageView(getContext());
            emptySlotIcon.setImageBitmap(emptyBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER;
        slotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so each seat gets 3 pixels on the left and right.
        slotParams.setMargins(3, 0, 3, 0);
        slotParams.gravity = Gravity.CENTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResource, null);
            holder = new RoomViewHolder();

            holder.indexView = (TextView) convertView.findViewById(R.id.tvIndexRoom);
            holder.nameView = (AutoSizeTextView) convertView.findViewById(R.id.tvRoomName);
            holder.coinsView = (TextView) convertView.findViewById(R.id.tvRoomCoins);
            holder.playersLayout = (LinearLayout) convertView.findViewById(R.id.llRoomPlayer);
            holder.numberBar = (SeekBar) convertView.findViewById(R.id.sbNumberPlayer);
            holder.playingBar = (SeekBar) convertView.findViewById(R.id.sbPlaying);
            holder.playerCountView = (TextView) convertView.findViewById(R.id.tvNumberPlayer);
            convertView.setTag(holder);
            // Disabling the seek bars stops touch input, so they only display a fill level.
            holder.numberBar.setEnabled(false);
            holder.playingBar.setEnabled(false);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }

        RoomObject item = getItem(position);
        if (item != null) {
            holder.indexView.setText(String.valueOf(item.getRoomId()));
            holder.nameView.setText(item.getRoomName());
            holder.coinsView.setText(MoneyFormatter.formatMoney(item.getMoney()));
            int numberPlayer = item.getMaxPlayer();
            int currentPlayer = item.getNumPlayer();
            LinearLayout row = new LinearLayout(getContext());
            int slotInCurrentRow;
            switch (getItemViewType(position)) {
                case 0:
                case 1:
                    // Seats are laid out four to a row, rounded up: 4 seats give 1 row and 2 seats
                    // give 0 + 1 = 1 row. This case is only reached for 2 or 4 seats, so rows is 1
                    // and the single row created above is added once.
                    int rows = numberPlayer / 4;
                    if (numberPlayer % 4 > 0) {
                        rows++;
                    }
                    // A recycled row still holds the seat icons it drew for another room, so they
                    // are removed before drawing.
                    holder.playersLayout.removeAllViews();
                    for (int j = 0; j < rows; j++) {
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.setGravity(Gravity.CENTER);
                        row.setLayoutParams(rowParams);

                        slotInCurrentRow = 4;
                        // The last row takes only the leftover seats, so 2 seats give a row of 2.
                        if ((numberPlayer - j * 4) < 4) {
                            slotInCurrentRow = numberPlayer - j * 4;
                        }
                        for (int i = 0; i < slotInCurrentRow; i++) {
                            // Seats below the player count are filled. With 4 seats and 3 players,
                            // seats 0 to 2 get icon p2 when the room is playing or p3 when it is
                            // not, and seat 3 gets the empty p1 icon.
                            if (i < currentPlayer - j * 4) {
                                playerIcon = new ImageView(getContext());
                                int iconID = item.isPlaying() ? R.raw.icon_game_room_p2 : R.raw.icon_game_room_p3;
                                try {
                                    Bitmap bitmap = BitmapLoader.loadBitmap(getContext(), iconID, "add118@fpsMTRG");
                                    playerIcon.setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                row.addView(playerIcon, slotParams);
                            } else {
                                try {
                                    Bitmap bitEmpty = BitmapLoader.loadBitmap(getContext(), R.raw.icon_game_room_p1, "add118@fpsMTRG");
                                    emptySlotIcon = new ImageView(getContext());
                                    emptySlotIcon.setImageBitmap(bitEmpty);
                                    row.addView(emptySlotIcon, slotParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        holder.playersLayout.addView(row, rowParams);
                    }
                    break;
                case 2:
                    holder.playerCountView.setText(String.format("%d/%d", currentPlayer, numberPlayer));
                    holder.playerCountView.setVisibility(View.VISIBLE);
                    // Multiplying by 100f first keeps the fraction: 3 of 6 players gives 300f / 6
                    // = 50, where integer division 3 / 6 would give 0 before scaling.
                    holder.playingBar.setProgress((int) ((currentPlayer * 100f) / numberPlayer));
                    holder.playingBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.playerCountView.setText(String.format("%d/%d", currentPlayer, numberPlayer));
                    holder.playerCountView.setVisibility(View.VISIBLE);
                    holder.numberBar.setProgress((int) ((currentPlayer * 100f) / numberPlayer));
                    holder.numberBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        RoomObject room = getItem(position);
        // Two seats give type 0 and four give type 1, both drawn as seat icons; any other size
        // gives 2 when playing and 3 when not.
        switch (room.getMaxPlayer()) {
            case 2:
                return 0;
            case 4:
                return 1;
            default:
                return room.isPlaying() ? 2 : 3;
        }
    }
}
