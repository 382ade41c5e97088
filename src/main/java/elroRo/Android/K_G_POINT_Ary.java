/*
 * A list type for K_G_POINT values that adds nothing to ArrayList.
 */
package elroRo.Android;

import java.util.ArrayList;

public class K_G_POINT_Ary extends ArrayList<K_G_POINT>
{
	private static final long serialVersionUID = 1L;
}
