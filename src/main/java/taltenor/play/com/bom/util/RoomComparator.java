/*
 * Orders RoomObject instances by one field, room id or money, chosen at construction, in ascending
 * or descending order. compare casts both arguments, so every element sorted with it must be a
 * RoomObject.
 */
package taltenor.play.com.bom.util;

import taltenor.play.com.bom.model.RoomObject;

import java.util.Comparator;

public class RoomComparator implements Comparator {

	private int sortField;
	private boolean ascending;
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareRooms((RoomObject ) lhs, (RoomObject)rhs);
	}

	/**
	 * fieldUpdate 1 sorts by room id and 2 by money. Any other value makes every pair compare
	 * equal, so a stable sort keeps the input order.
	 */
	public RoomComparator(int fieldUpdate,boolean asc) {
		sortField=	fieldUpdate;
		ascending=asc;
	}
	
    public int compareRooms(RoomObject left, RoomObject right) 
    {
        int result = 0;
        switch(sortField)
        {
        case 1:
			 	// Descending order swaps the operands rather than negating the result. Both values
			 	// are compared as long.
			 	result = ascending ? Long.valueOf(left.getRoomId()).compareTo( right.getRoomId() ) : Long.valueOf(right.getRoomId()).compareTo( left.getRoomId() );
			 	break;
        case 2:      
			 	result = ascending ? Long.valueOf(left.getMoney()).compareTo( right.getMoney() ) : Long.valueOf(right.getMoney()).compareTo( left.getMoney() );
	        break;
        
        }
        return result;
    }

	@Override
	public boolean equals(Object o) {
		return false;
	}
}
