/*
 * Holds one result entry that Gson fills from JSON: key "8" carries money and key "7" carries
 * piece, both as longs.
 */
package taltenor.play.com.bom.response.xocdia.owner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchResult {
	@Expose
	@SerializedName("8")
	private long money;
	@Expose
	@SerializedName("7")
	private long piece;

	public MatchResult() {
		super();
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

}
