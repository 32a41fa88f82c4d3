/*
 * Forwards a click on the bound view to the activity's exitMatch. Any check on whether leaving is
 * allowed is left to that method.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

class TienLenExitClickListener implements View.OnClickListener {
   final TienLenMienNamActivity activity;

   TienLenExitClickListener(TienLenMienNamActivity tienLenMienNamActivity) {
      this.activity = tienLenMienNamActivity;
   }

   @Override
   public void onClick(View view) {
      this.activity.exitMatch();
   }
}
