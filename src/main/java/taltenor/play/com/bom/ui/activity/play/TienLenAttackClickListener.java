package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Click handler that sends the selected cards as an attack.
 */
class TienLenAttackClickListener implements View.OnClickListener {
   final TienLenMienNamActivity activity;

   TienLenAttackClickListener(TienLenMienNamActivity tienLenMienNamActivity) {
      this.activity = tienLenMienNamActivity;
   }

   @Override
   public void onClick(View view) {
      // Every click sends; nothing here checks whether any cards are selected.
      this.activity.sendAttackCards();
   }
}
