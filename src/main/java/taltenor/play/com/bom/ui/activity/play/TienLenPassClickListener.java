/*
 * Hands every click straight to the activity's sendPass. The listener holds no state except the
 * activity it was built with.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

/**
 * Click handler that sends a pass.
 */
class TienLenPassClickListener implements View.OnClickListener {
   final TienLenMienNamActivity activity;

   TienLenPassClickListener(TienLenMienNamActivity tienLenMienNamActivity) {
      this.activity = tienLenMienNamActivity;
   }

   @Override
   public void onClick(View view) {
      this.activity.sendPass();
   }
}
