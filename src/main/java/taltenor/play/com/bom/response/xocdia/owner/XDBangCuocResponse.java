/*
 * Gson model of one bet message. Numbered JSON keys map to scalar longs, while code, dealerId,
 * matchId and mid have no @SerializedName, so Gson matches them by field name. Key "9" holds a
 * list of MatchResult entries and key "10" a list of PotMoneyPlayer entries. Money and piece reuse
 * keys "8" and "7", the same keys MatchResult uses for its own fields.
 */
package taltenor.play.com.bom.response.xocdia.owner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class XDBangCuocResponse {
	@Expose
	@SerializedName("1")
	private long action;
	@Expose
	@SerializedName("4")
	private long chip;
	@Expose
	private long code;
	@Expose
	@SerializedName("23")
	private long currBet;
	@Expose
	@SerializedName("2")
	private long currCash;
	@Expose
	@SerializedName("3")
	private long currID;
	@Expose
	private long dealerId;
	@Expose
	private long matchId;
	@Expose
	private long mid;
	/**
	 * Gson builds the object through the no-arg constructor, so this list starts empty and stays
	 * empty rather than null when key "9" is absent; the same holds for key "10" below.
	 */
	@Expose
	@SerializedName("9")
	private List<MatchResult> matchResult = new ArrayList<MatchResult>();
	@Expose
	@SerializedName("10")
	private List<PotMoneyPlayer> potMoneyPlayer = new ArrayList<PotMoneyPlayer>();
	@Expose
	@SerializedName("8")
	private long money;
	@Expose
	@SerializedName("7")
	private long piece;

	public XDBangCuocResponse() {
		super();
	}

	public long getAction() {
		return action;
	}

	public void setAction(long action) {
		this.action = action;
	}

	public long getChip() {
		return chip;
	}

	public void setChip(long chip) {
		this.chip = chip;
	}

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public long getCurrBet() {
		return currBet;
	}

	public void setCurrBet(long currBet) {
		this.currBet = currBet;
	}

	public long getCurrCash() {
		return currCash;
	}

	public void setCurrCash(long currCash) {
		this.currCash = currCash;
	}

	public long getCurrID() {
		return currID;
	}

	public void setCurrID(long currID) {
		this.currID = currID;
	}

	public long getDealerId() {
		return dealerId;
	}

	public void setDealerId(long dealerId) {
		this.dealerId = dealerId;
	}

	public long getMatchId() {
		return matchId;
	}

	public void setMatchId(long matchId) {
		this.matchId = matchId;
	}

	public List<MatchResult> getMatchResult() {
		return matchResult;
	}

	/**
	 * Stores the given reference as is, so passing null makes getMatchResult return null
	 * afterwards.
	 */
	public void setMatchResult(List<MatchResult> matchResult) {
		this.matchResult = matchResult;
	}

	public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getPiece() {
		return piece;
	}

	public void setPiece(long piece) {
		this.piece = piece;
	}

	public List<PotMoneyPlayer> getPotMoneyPlayer() {
		return potMoneyPlayer;
	}

	public void setPotMoneyPlayer(List<PotMoneyPlayer> potMoneyPlayer) {
		this.potMoneyPlayer = potMoneyPlayer;
	}

}
