/*
 * Drives the Sam call countdown for SamActivity. Each tick moves the activity's progress bar. On
 * finish it clears the game container, resets samCalled, hides the Sam buttons and rebuilds the
 * buttons from TienLenMatchHandler's current match info.
 */
package taltenor.play.com.bom.ui.activity.play;

import android.os.CountDownTimer;

import taltenor.play.com.bom.match.TienLenMatchHandler;

class SamCountdownTimer extends CountDownTimer {
   final SamActivity activity;

   SamCountdownTimer(SamActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // A tick at zero or below does the same cleanup as onFinish, except that updateButtons is
      // not called.
      if (millisUntilFinished <= 0) {
         this.activity.setSamButtonsVisible(false);
         this.activity.samCalled = false;
         this.activity.flGameContainer.removeAllViews();
      } else {
         this.activity.progressBar.setProgress(millisUntilFinished);
      }
   }

   @Override
   public void onFinish() {
      this.activity.flGameContainer.removeAllViews();
      this.activity.samCalled = false;
      // The buttons get their play labels back and show as for any turn.
      this.activity.setSamButtonsVisible(false);
      this.activity.updateButtons(TienLenMatchHandler.getInstance().getMatchInfo());
   }
}
