/*
 * Holds a news row's two text views, looked up once and stored as the row's tag.
 */
package taltenor.play.com.bom.ui.adapter;

class NewsViewHolder {
    taltenor.play.com.bom.ui.customview.TextView title;
    taltenor.play.com.bom.ui.customview.TextView content;
}
