package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Despite its name, this listener sends attack cards.
 */
class TienLenSettingClickListener implements View.OnClickListener {
   final TienLenMienNamActivity activity;

   TienLenSettingClickListener(TienLenMienNamActivity tienLenMienNamActivity) {
      this.activity = tienLenMienNamActivity;
   }

   @Override
   public void onClick(View view) {
      this.activity.sendAttackCards();
   }
}
