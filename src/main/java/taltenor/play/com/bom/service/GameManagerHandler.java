/*
 * Passes server responses to GameManagerService: message code 105, the same status ResponseReader
 * puts in arg_game_status, carries the response string in obj, and all other codes are ignored.
 */
package taltenor.play.com.bom.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class GameManagerHandler extends Handler {
    final GameManagerService service;

    GameManagerHandler(GameManagerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 105:
                String response = (String) msg.obj;
                Log.e("Handle",response);
                service.processResponse(response);
                break;

            default:
                break;
        }
    }
}
