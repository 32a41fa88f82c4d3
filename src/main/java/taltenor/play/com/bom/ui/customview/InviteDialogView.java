/*
 * Builds an invite prompt by inflating item_invite_play into this LinearLayout, keeping its
 * content text and two button TextViews and exposing them through getters. The setters only
 * replace the stored field and leave the inflated view tree unchanged.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ick.Rikgame.rickvi2017.R;

public class InviteDialogView extends LinearLayout {
    private TextView tvContent;
    private TextView btnOk;
    private TextView btnCancel;

    public InviteDialogView(Context context) {
        super(context);
        // Only a Context constructor is present, so inflation from XML, which needs the
        // AttributeSet constructor, is not supported, and initViews gets null and 0.
        initViews(context, null, 0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {

        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views become children of this layout and the
        // call returns this, so the following findViewById calls search them.
        View view = layoutInflater.inflate(
                R.layout.item_invite_play, this, true);
        // The casts assume the layout declares these ids as this package's TextView; any other
        // type throws ClassCastException.
        tvContent = (TextView) view.findViewById(R.id.tvInviteContent);
        btnOk = (TextView) view.findViewById(R.id.btnOk);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);

    }

    public TextView getTvContent() {
        return tvContent;
    }

    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public TextView getBtnOk() {
        return btnOk;
    }

    public void setBtnOk(TextView btnOk) {
        this.btnOk = btnOk;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public void setBtnCancel(TextView btnCancel) {
        this.btnCancel = btnCancel;
    }
}
