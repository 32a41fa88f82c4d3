/*
 * Match listener bound to TienLenMatchInfo that adds no methods of its own.
 */
package taltenor.play.com.bom.view;

import taltenor.play.com.bom.model.TienLenMatchInfo;

public interface TienLenMatchListener extends MatchListener<TienLenMatchInfo> {

}
