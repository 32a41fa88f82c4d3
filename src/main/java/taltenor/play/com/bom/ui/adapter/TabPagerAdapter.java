/*
 * Supplies the fragments for a tabbed pager: page 0 is a ChatEmoticonFragment built from the type
 * and title, and page 1 is a ChatTextFragment built from the type alone. When type is 0, only one
 * page is reported, so the text page is never requested.
 */
package taltenor.play.com.bom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import taltenor.play.com.bom.ui.fragment.ServiceFragment;
import taltenor.play.com.bom.ui.chat.ChatEmoticonFragment;
import taltenor.play.com.bom.ui.chat.ChatTextFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {


    /**
     * Defaults to two pages; the constructor lowers it to one when type is 0.
     */
    private int pageCount = 2;
    private int type;
    private String title;

    public  TabPagerAdapter(FragmentManager fm, int type, String title) {
        super(fm);
        this.type = type;
        this.title = title;
        if(type==0){
            this.pageCount=1;
        }

    }

    @Override
    public Fragment getItem(int position) {


        ServiceFragment fr = null;

        // Positions other than 0 and 1 return null; the pager asks only for positions below
        // getCount, which keeps requests within these cases.
        switch (position) {

            case 0:
                fr = ChatEmoticonFragment.newInstance(type,title);
                break;
            case 1:
                fr = ChatTextFragment.newInstance(type);
                break;
        }
        return fr;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
