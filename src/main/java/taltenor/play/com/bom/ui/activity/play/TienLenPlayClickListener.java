/*
 * Sends a ready for the match info captured when the listener was built, not one read at click
 * time. A listener made earlier therefore keeps passing that same object to sendReady.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.view.View;

import taltenor.play.com.bom.model.TienLenMatchInfo;

class TienLenPlayClickListener implements View.OnClickListener {
   final TienLenMienNamActivity activity;
   final TienLenMatchInfo info;

   TienLenPlayClickListener(TienLenMienNamActivity tienLenMienNamActivity, TienLenMatchInfo tienLenMatchInfo) {
      this.activity = tienLenMienNamActivity;
      this.info = tienLenMatchInfo;
   }

   @Override
   public void onClick(View view) {
      this.activity.sendReady(this.info);
   }
}
