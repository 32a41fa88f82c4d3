/*
 * Turns server JSON replies into the app's model objects: the logged-in user, match state for four
 * game kinds, and player lists that start at the user's own seat. It also opens the home screen
 * after login. parseUserInfo updates the UserInfo held by UserManager in place. parseMatchInfo,
 * initMatchInfo and the two player builders read that same object's id to find the user's seat, so
 * they depend on it already holding the logged-in user. Each parse method catches every exception
 * and returns whatever it had filled in before the failure.
 */
package taltenor.play.com.bom.parser;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.BauCuaMatchInfo;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.MatchInfo;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.model.PlayerBC;
import taltenor.play.com.bom.model.PotXocDia;
import taltenor.play.com.bom.model.TienLenMatchInfo;
import taltenor.play.com.bom.model.UserInfo;
import taltenor.play.com.bom.model.XitoMatchInfo;
import taltenor.play.com.bom.model.XocDiaMatchInfo;
import taltenor.play.com.bom.response.cardgame.CardGameJoinResponse;
import taltenor.play.com.bom.response.cardgame.TableValue;
import taltenor.play.com.bom.response.xocdia.ChipInfo;
import taltenor.play.com.bom.response.xocdia.XDJoinedResponse;
import taltenor.play.com.bom.response.xocdia.JoinedPot;
import taltenor.play.com.bom.tracking.AppsFlyerManager;
import taltenor.play.com.bom.ui.activity.main.GameHomeActivity;
import taltenor.play.com.bom.util.CardParser;
import taltenor.play.com.bom.util.prefs.PreferenceHelper;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ResponseParser {
    /**
     * Records the login tracking event, then starts GameHomeActivity with log_day as an extra. It
     * applies the slide animation to that transition and finishes the calling activity, so Back
     * does not return to it.
     */
    public static  void openHomeScreen(Activity activity , int log_day){
        Log.v("","start home intent");
        AppsFlyerManager.getInstance().trackLogin("Login", "Login Success");
        Intent mIntent = new Intent(activity, GameHomeActivity.class);
        mIntent.putExtra("log_day",log_day);
        activity.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
        activity.finish();
    }
    /**
     * Fills the shared UserInfo from UserManager rather than a new object, so every holder of that
     * instance sees the new values. If a key is missing, the getter throws and the later fields
     * keep their old values. setUserInfo is then skipped, but the partly updated object is still
     * returned.
     */
    public static UserInfo parseUserInfo(JSONObject j){
        UserInfo user = UserManager.getInstance().getUserInfo();

        try {
        String username = j.getString("username");
                // The password is not in the reply; it is taken from stored preferences and
                // defaults to an empty string.
                String pass_word = PreferenceHelper.getString(GameApplication.getContext(), "pass_word", "");
                user.setId(j.getLong("uid"));
                user.setName(username);
                user.setPass(pass_word);
                user.setLevel(j.getInt("level"));
                // cash is sent under the key "8"
                user.setCash(j.getLong("8"));
                user.setAvatar(j.getString("avatar"));
                user.setAvatarPath("http://avatars.example/media/newAvatars/f/avatar_");
                UserManager.getInstance().setUserInfo(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    return user;
    }

    /**
     * Deserializes the whole reply once into CardGameJoinResponse and copies the common fields. It
     * then branches on the runtime class of param, which is filled in place and returned. If an
     * exception occurs part-way, the fields set up to that point remain.
     */
    public static <T extends MatchInfo> T parseMatchInfo(JSONObject j, T param){
        try {
            UserInfo user = UserManager.getInstance().getUserInfo();
            CardGameJoinResponse info = CardParser.getInstance().fromJson(j.toString(), CardGameJoinResponse.class);
            param.setMatchNum((int)info.getMatchNum());
            param.setMatchId(info.getMatchId());
            param.setStartedMatch(info.isIsPlaying());
            param.setRoomOwnerId(info.getRoomOwnerId());
            param.setMinBet(info.getMinBet());
            // The joined minimum bet is also stored as the default, so later changes to the
            // minimum bet can be compared against it.
            param.setMinBetDefault(param.getMinBet());
            param.setRoomName(info.getRoomname());
            param.setMatchStatus(info.getMatchStatus());
            if(param instanceof TienLenMatchInfo){
                if(info.getTableValues()!= null) {
                    // The player list is replaced only when the reply has table values; otherwise
                    // the list already in param is kept.
                    param.setPlayer(buildPlayers(info.getTableValues()));
                }
                if(info.getCards() != null){
                    // Own cards are attached to the player whose id equals the logged-in user's
                    // id.
                    param.getPlayerFromID(user.getId()).setMyCards(info.getCards());
                }
                for (Player player : param.getListPlayer()) {
                    // While a match is playing, each player gets the current turn id; otherwise
                    // each gets -1L.
                    player.setIsTurn(info.isIsPlaying() ? info.getCurTurnId() : -1L);
                    player.setIsOwner(info.getRoomOwnerId());
                }
                ((TienLenMatchInfo) param).setCardSTurn(info.getLastCards());
                ((TienLenMatchInfo) param).setCurrId(0L);
                ((TienLenMatchInfo) param).setSamCallId(info.getSamCallId());
            }else if(param instanceof XitoMatchInfo){

                if(info.getTableValues()!= null) {
                    param.setPlayer(buildPlayers(info.getTableValues()));
                }

                if(info.getCards() != null){
                    param.getPlayerFromID(user.getId()).setMyCards(info.getCards());
                }
                for (Player player : param.getListPlayer()) {
                    player.setIsTurn(info.isIsPlaying() ? info.getCurTurnId() : -1L);
                    player.setIsOwner(info.getRoomOwnerId());
                    // Every card of a folded player is overwritten with -1, so the model no longer
                    // holds that card's value.
                    if(player.isFold()){
                        for(Card card : player.getMyCards()){
                            card.setCard(-1);
                        }
                    }
                }
                ((XitoMatchInfo) param).setMaxOnBet(info.getMaxOnBet());
                ((XitoMatchInfo) param).setMinOnBet(info.getMinOnBet());
            }else if(param instanceof XocDiaMatchInfo){
                if(info.getTableValues()!= null) {
                    param.setPlayer(buildPlayers(info.getTableValues()));
                }

                // In this game kind no one holds a turn or room ownership, so both flags are
                // cleared for every player.
                for (Player player : param.getListPlayer()) {
                    player.setIsTurn(false);
                    player.setIsOwner(false);
                }
                ((XocDiaMatchInfo) param).setDealerId(info.getDealerId());
                // Pot data is read only when key "10" is present. The same JSON is parsed a second
                // time, into XDJoinedResponse, to get it.
                if(j.has("10")) {
                    XDJoinedResponse xdInfo = CardParser.getInstance().fromJson(j.toString(), XDJoinedResponse.class);
                    ArrayList<PotXocDia> listPots =  new ArrayList<>();
                    // The boss flag is set only when the dealer id is positive; each player
                    // receives that id.
                    if(xdInfo.getDealerId() > 0L) {
                        for (Player player : param.getListPlayer()) {
                            player.setIsBoss(xdInfo.getDealerId());
                        }
                    }
                    // Each joined pot becomes one PotXocDia with the same id, own amount and total
                    // amount.
                    for(JoinedPot xocdia : xdInfo.getPots()){
                        PotXocDia pot = new PotXocDia();
                        pot.setPotId(xocdia.getPotId());
                        pot.setMyMoney(xocdia.getMyMoney());
                        pot.setTotalMoney(xocdia.getTotalMoney());
                        ArrayList<ChipInfo> listChips = new ArrayList<>();
                        // Each positive amount becomes four chips. The first chip carries the
                        // whole amount and the other three carry 0. For example, getMyMoney() = 500 gives
                        // the chips 500, 0, 0, 0.
                        if(xocdia.getMyMoney() > 0L){
                            for(int i=0;i<4;i++){
                                ChipInfo chip = new ChipInfo(user.getId(), 4,(int)xocdia.getPotId(),null,0,0,0);
                                if(i == 0){
                                    chip.setMoney(xocdia.getMyMoney());
                                }else {
                                    chip.setMoney(0L);
                                }
                                listChips.add(chip);
                            }
                        }
                        // The total amount is expanded the same way as the own amount, but with 3
                        // instead of 4 as the second constructor argument. For example, own 500
                        // and total 2000 give eight chips: 500, 0, 0, 0, 2000, 0, 0, 0.
                        if(xocdia.getTotalMoney() > 0L){
                            for(int i=0;i<4;i++){
                                ChipInfo chip = new ChipInfo(user.getId(), 3,(int)xocdia.getPotId(),null,0,0,0);
                                if(i == 0){
                                    chip.setMoney(xocdia.getTotalMoney());
                                }else {
                                    chip.setMoney(0L);
                                }
                                listChips.add(chip);
                            }
                        }
                        pot.setChipInfos(listChips);
                        listPots.add(pot);
                    }
                    ((XocDiaMatchInfo) param).setPotXocDias(listPots);
                }
            } else if(param instanceof BauCuaMatchInfo){
                ((BauCuaMatchInfo) param).setDealerId(info.getBauCuaDealerId());
                ((BauCuaMatchInfo) param).setLastCard(info.getCards());
                ((BauCuaMatchInfo) param).setCountHistory(info.getCountHistory());
                // Every player is marked as observing, with no turn or ownership, and receives the
                // dealer id just stored as the boss id.
                param.setPlayer(buildPlayersBC(info.getBauCuaPlayers()));
                for (Player player : param.getListPlayer()) {
                    player.setIsTurn(false);
                    player.setIsOwner(false);
                    player.setIsObserve(true);
                    player.setIsBoss(((BauCuaMatchInfo) param).getDealerId());
                }
                // Both "#"-separated strings are parsed into Card lists, and each card's value is
                // used as a money amount. The loop reads indices 0 to 7, so each string needs
                // eight entries. With fewer, get throws, the outer catch stops the method, and no
                // pots are stored.
                ArrayList<Card> listPot1 = CardParser.getInstance().parseCards(info.getMyPotMoney(),"#");
                ArrayList<Card> listPot2 = CardParser.getInstance().parseCards(info.getTotalPotMoney(),"#");
                ArrayList<PotXocDia> listPots =  new ArrayList<>();
                // Pot ids run from 1 to 8, and pot i reads entry i-1. For example,
                // "100#0#0#0#0#0#0#0" gives pot 1 an own amount of 100 and pots 2 to 8 an own
                // amount of 0.
                for(int i=1;i<9;i++){
                    PotXocDia pot = new PotXocDia();
                    pot.setPotId(i);
                    pot.setMyMoney(listPot1.get(i-1).getCard());
                    pot.setTotalMoney(listPot2.get(i-1).getCard());
                    ArrayList<ChipInfo> listChips = new ArrayList<>();
                    if(listPot1.get(i-1).getCard() > 0){
                        ChipInfo chip = new ChipInfo(user.getId(), 3,i,null,0,0,0);
                        chip.setMoney(listPot1.get(i-1).getCard());
                        listChips.add(chip);
                    }
                    if(listPot2.get(i-1).getCard() > 0){
                        // The total chip differs from the own chip only in the last constructor
                        // argument, 1 instead of 0. A pot with both amounts above zero gets two
                        // chips.
                        ChipInfo chip = new ChipInfo(user.getId(), 3,i,null,0,0,1);
                        chip.setMoney(listPot2.get(i-1).getCard());
                        listChips.add(chip);
                    }
                    pot.setChipInfos(listChips);
                    listPots.add(pot);
                }
                ((BauCuaMatchInfo) param).setPotXocDias(listPots);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Sets up a new room with the current user as owner and sole player. The keys "28",
     * "available" and "match_id" are optional; when one is absent, param keeps its existing value
     * for that field.
     */
    public static <T extends MatchInfo> T initMatchInfo(JSONObject j, T param){
        try {
            UserInfo user = UserManager.getInstance().getUserInfo();
            if(j.has("28")) {
                param.setMinBet(j.getLong("28"));
                param.setMinBetDefault(param.getMinBet());
            }
            if(j.has("available")) {
                param.setAvailable(j.getInt("available"));
            }
            if(j.has("match_id")) {
                param.setMatchId(j.getLong("match_id"));
            }
            param.setRoomOwnerId(user.getId());
            // The room name is the match id as text. For example, match_id 123 gives "123".
            param.setRoomName(param.getMatchId() +"");
            param.setMatchStatus(1);
            param.setStartedMatch(false);
            // A fresh single-entry list replaces any players already in param.
            ArrayList<Player> listPlayer = new ArrayList<>();
            Player player = new Player();
            player.setIsOut(false);
            player.setId(user.getId());
            player.setIsReady(false);
            player.setUserName(user.getName());
            player.setLevel(user.getLevel());
            player.setNumHand(0);
            player.setMoney(user.getCash());
            player.setIsObserve(false);
            player.setAvatar(user.getAvatar());
            player.setIsOwner(true);
            listPlayer.add(player);
            param.setPlayer(listPlayer);
            if(param instanceof XocDiaMatchInfo) {
                ArrayList<PotXocDia> listPots =  new ArrayList<>();
                // Xoc dia gets six empty pots with ids 1 to 6.
                for(int i=1;i<7;i++){
                    PotXocDia pot = new PotXocDia();
                    pot.setPotId(i);
                    pot.setMyMoney(0L);
                    pot.setTotalMoney(0L);
                    pot.setChipInfos(new ArrayList<ChipInfo>());
                    listPots.add(pot);
                }
                ((XocDiaMatchInfo) param).setPotXocDias(listPots);
            } else{
                if(param instanceof BauCuaMatchInfo){
                    ArrayList<PotXocDia> listPots =  new ArrayList<>();
                    // Bau cua gets eight empty pots with ids 1 to 8, the same range parseMatchInfo
                    // fills.
                    for(int i=1;i<9;i++){
                        PotXocDia pot = new PotXocDia();
                        pot.setPotId(i);
                        pot.setMyMoney(0L);
                        pot.setTotalMoney(0L);
                        pot.setChipInfos(new ArrayList<ChipInfo>());
                        listPots.add(pot);
                    }
                    ((BauCuaMatchInfo) param).setPotXocDias(listPots);
                    ((BauCuaMatchInfo) param).setLastCard("-1#-1#-1");
                    ((BauCuaMatchInfo) param).setCountHistory("00#00#00#00#00#00");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    return param;
}

    // Orders the players so the current user comes first, keeping seat order
    public static ArrayList<Player> buildPlayers(List<TableValue> players){
        ArrayList<Player> listPlayers = new ArrayList<Player>();
        // Finds the user's index and copies from there to the end, then wraps around to the start.
        // For example, ids [7, 3, 9] with user 3 give [3, 9, 7]. If the user is absent,
        // firstPlayer stays 0 and the order is unchanged.
        int firstPlayer = 0;
        for(int i=0;i<players.size();i++) {
            if (players.get(i).getId() == UserManager.getInstance().getUserInfo().getId()) {
                firstPlayer = i;
                break;
            }
        }
        // If updateData throws, copying stops, and only the players added before the failure are
        // returned.
        try {
            for(int i=firstPlayer;i<players.size();i++){
                Player player = new Player();
                player.updateData(players.get(i));
                listPlayers.add(player);
            }
            for(int i=0;i< firstPlayer;i++){
                Player player = new Player();
                player.updateData(players.get(i));
                listPlayers.add(player);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listPlayers;
    }

    // Orders the players so the current user comes first, keeping seat order
    public static ArrayList<Player> buildPlayersBC(List<PlayerBC> players){
        ArrayList<Player> listPlayers = new ArrayList<Player>();
        // Uses the same rotation as buildPlayers, but over PlayerBC entries. For example, ids [5,
        // 8] with user 8 give [8, 5].
        int firstPlayer = 0;
        for(int i=0;i<players.size();i++) {
            if (players.get(i).getId() == UserManager.getInstance().getUserInfo().getId()) {
                firstPlayer = i;
                break;
            }
        }
        try {
            for(int i=firstPlayer;i<players.size();i++){
                Player player = new Player();
                player.updateData(players.get(i));
                listPlayers.add(player);
            }
            for(int i=0;i< firstPlayer;i++){
                Player player = new Player();
                player.updateData(players.get(i));
                listPlayers.add(player);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listPlayers;
    }
}
