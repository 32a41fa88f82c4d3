/*
 * Match listener bound to XitoMatchInfo that adds no methods of its own.
 */
package taltenor.play.com.bom.view;

import taltenor.play.com.bom.model.XitoMatchInfo;

public interface XitoMatchListener extends MatchListener<XitoMatchInfo> {

}
