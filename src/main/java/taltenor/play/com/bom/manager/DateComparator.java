/*
 * Orders HistoryMsg items newest first by parsing their date strings with MessageHistory's shared
 * dateFormat.
 */
package taltenor.play.com.bom.manager;

import taltenor.play.com.bom.response.smshistory.HistoryMsg;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

class DateComparator implements Comparator<HistoryMsg> {
    final MessageHistory manager;

    DateComparator(final MessageHistory manager) {
        this.manager = manager;
    }

    @Override
    public int compare(HistoryMsg lhs, HistoryMsg rhs) {
        return compareDates(lhs, rhs);
    }

    /**
     * The operands are swapped in the final compare so later dates sort earlier. A date that fails
     * to parse makes the pair compare equal, which leaves their relative order to the sort.
     */
    public int compareDates(HistoryMsg a, HistoryMsg b) {
        int result = 0;
        try {
            Date date1 = manager.dateFormat.parse(a.getDate());
            Date date2 = manager.dateFormat.parse(b.getDate());
            result = date2.compareTo(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
