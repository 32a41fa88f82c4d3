/*
 * Holds the process-wide list of HistoryMsg items. It merges incoming batches without repeating
 * ids, marks messages read when they are fetched by sender, counts unread ones and sorts the list.
 * The single MessageListener is told after each merge or sender lookup, and it must be set first,
 * because neither call checks it for null.
 */
package taltenor.play.com.bom.manager;

import android.util.Log;

import taltenor.play.com.bom.response.smshistory.HistoryMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MessageHistory {
	private static MessageHistory instance;
	private ArrayList<HistoryMsg> messages = new ArrayList<>();
	private MessageListener listener;
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm");
	Comparator<HistoryMsg> dateComparator = new DateComparator(this);
	private Comparator<HistoryMsg> readComparator = new ReadComparator(this);
	
	public static synchronized MessageHistory getInstance() {
		if (instance == null) {
			instance = new MessageHistory();
		}

		return instance;
	}

	/**
	 * Ids are checked against the list as it grows, so a duplicate inside the same batch is
	 * dropped too: adding ids 5, 7, 5 to a list that holds 7 appends only the first 5.
	 */
	public synchronized void addMessages(ArrayList<HistoryMsg> messages) {
		Log.e("MSG " , "MSG +" + messages.size());
		for (HistoryMsg msg : messages) {
			boolean isUnique = true;
			for (HistoryMsg message : this.messages) {
				if (message.getId() == msg.getId()) {
					isUnique = false;
					break;
				}
			}
			if (isUnique) {
				this.messages.add(msg);
			}
		}

		listener.onChanged();
	}
	
	/**
	 * Fetching has a side effect: every match is set to read 1 before it is returned. sender must
	 * be non-null.
	 */
	public ArrayList<HistoryMsg> getMessagesBySender(String sender) {
		ArrayList<HistoryMsg> list = new ArrayList<>();
		
		for (HistoryMsg m : messages) {
			if (sender.equals(m.getSender())) {
				m.setRead(1);
				list.add(m);
			}
		}
		listener.onChanged();
		return list;
	}

	/**
	 * Collections.sort is stable, so the date sort applied last decides the order, and the earlier
	 * read sort only breaks ties: two messages with the same date end with the unread (0) one
	 * first. The live list is sorted and returned, not a copy.
	 */
	public ArrayList<HistoryMsg> sortMessages(){
		Collections.sort(messages, readComparator);
		Collections.sort(messages, dateComparator);
		return messages;
	}

	/**
	 * Only a read value of exactly 0 counts as unread.
	 */
	public int countUnread() {
		int count = 0;
		for (HistoryMsg m : messages) {
			if (m.getRead() == 0) {
				count++;
			}
		}
		return count;
	}

	public void setListener(MessageListener l) {
		listener = null;
		listener = l;
	}

	public void clearMessages() {
		messages.clear();
	}
}
