/*
 * Orders HistoryMsg items by read value ascending, so unread messages (0) come before read ones
 * (1); MessageHistory applies it before its date sort.
 */
package taltenor.play.com.bom.manager;

import taltenor.play.com.bom.response.smshistory.HistoryMsg;

import java.util.Comparator;

class ReadComparator implements Comparator<HistoryMsg> {
    final MessageHistory manager;

    ReadComparator(final MessageHistory manager) {
        this.manager = manager;
    }

    @Override
    public int compare(HistoryMsg lhs, HistoryMsg rhs) {
        return compareRead(lhs,rhs);
    }

    public int compareRead(HistoryMsg a, HistoryMsg b) {
        Integer read1 = a.getRead();
        Integer read2 = b.getRead();
        return read1.compareTo(read2);
    }
}
