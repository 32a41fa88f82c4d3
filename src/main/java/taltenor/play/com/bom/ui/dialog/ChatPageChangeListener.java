/*
 * Keeps ChatMainFragment's emoticon button icon in step with the emoticon pager. Selecting page 0
 * shows the selected icon, page 1 the plain icon, and any other page leaves the icon as it is. It
 * writes the fragment's package-private emoticonButton directly and only prints icon load
 * failures.
 */
package taltenor.play.com.bom.ui.dialog;

import android.support.v4.view.ViewPager;

import taltenor.play.com.bom.image.BitmapLoader;

import ick.Rikgame.rickvi2017.R;

class ChatPageChangeListener implements ViewPager.OnPageChangeListener {


    /**
     * Set once in the constructor; its context and resources are read each time a page is
     * selected.
     */
    final ChatMainFragment owner;

    ChatPageChangeListener(ChatMainFragment chatMainFragment) {
        owner = chatMainFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                try {
                    owner.emoticonButton.setImageDrawable(BitmapLoader.loadDrawable(owner.getContext(), R.raw.icon_emotion_select, "add118@fpsMTRG", owner.getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    owner.emoticonButton.setImageDrawable(BitmapLoader.loadDrawable(owner.getContext(), R.raw.icon_emotion, "add118@fpsMTRG", owner.getResources()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
