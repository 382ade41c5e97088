/*
 * ArrayList of Integer with a linear membership test.
 */
package elroRo.Android;

import java.util.ArrayList;

public class INT_ARY extends ArrayList<Integer> {

	    INT_ARY()
	    {
	    }

	    boolean		Exist(int ex_Value)
	    {
	        int max	= 	this.size();
	  		for( int item = 0; item < max; item ++ ){
	             // Unboxing compares values rather than Integer identity, so equal numbers match.
	             int value = this.get(item);
	             if(value == ex_Value){
	            	 return true;
				 }
		  	}
	        return false;
	    }

		private static final long serialVersionUID = 1L;

}
