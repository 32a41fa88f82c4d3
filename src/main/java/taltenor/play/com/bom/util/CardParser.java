/*
 * Parses separator-delimited integer strings into lists of Card objects or plain Integers, and
 * parses JSON strings into objects through one shared Gson. The single instance is created on the
 * first getInstance call. The parse methods keep no state between calls.
 */
package taltenor.play.com.bom.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import taltenor.play.com.bom.model.Card;

import java.util.ArrayList;

public class CardParser {
	
	private static CardParser instance;
	private static Gson gson = new Gson();

	private CardParser() {
	}

	public static CardParser getInstance() {
		if (instance == null) {
			instance = new CardParser();
		}
		return instance;
	}

	/**
	 * Null or empty input gives an empty list. If Integer.parseInt rejects any token, the whole
	 * result is null, so callers must handle both cases. For example, "3,14,27" with "," gives
	 * Cards 3, 14 and 27.
	 */
	public ArrayList<Card> parseCards(String cardStr, String separator) {
		ArrayList<Card> cards = null;
		if (TextUtils.isEmpty(cardStr)) {
			cards = new ArrayList<Card>();
		} else {
			try {
				cards = new ArrayList<Card>();
				// split takes a regular expression, so a separator such as "|" or "." must be
				// escaped. Only the whole string is trimmed: "3, 14" leaves " 14", which parseInt
				// rejects.
				String[] list = cardStr.toString().trim().split(separator);

				for (String str : list) {
					cards.add(new Card(Integer.parseInt(str)));
				}
			} catch (Exception e) {
				e.printStackTrace();
				cards = null;
			}
		}
		return cards;
	}

	/**
	 * Follows the same rules as parseCards: empty gives an empty list, and one bad token gives
	 * null.
	 */
	public ArrayList<Integer> parseIntegers(String str, String separator) {
		ArrayList<Integer> integers = null;
		if (TextUtils.isEmpty(str)) {
			integers = new ArrayList<Integer>();
		} else {
			try {
				integers = new ArrayList<Integer>();

				String[] states = str.toString().trim().split(separator);
				for (String s : states) {
					integers.add(Integer.parseInt(s));
				}
			} catch (Exception e) {
				e.printStackTrace();
				integers = null;
			}
		}
		return integers;
	}
	
	public <T> T fromJson(final String json, final Class<T> classOfT) {
		try {
			// A null json gives null. Malformed input or a type mismatch is reported as
			// IllegalArgumentException rather than as the exception Gson throws.
			return json == null ? null : gson.fromJson(json, classOfT);
		} catch (Exception e) {
			throw new IllegalArgumentException("Object storaged with key "
					+ " is instanceof other class");
		}
	}
}
