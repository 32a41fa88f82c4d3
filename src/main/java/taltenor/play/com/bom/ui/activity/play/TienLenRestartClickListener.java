package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Despite its name, this listener sends a pass.
 */
class TienLenRestartClickListener implements View.OnClickListener {
   final TienLenMienNamActivity activity;

   TienLenRestartClickListener(TienLenMienNamActivity tienLenMienNamActivity) {
      this.activity = tienLenMienNamActivity;
   }

   @Override
   public void onClick(View view) {
      this.activity.sendPass();
   }
}
