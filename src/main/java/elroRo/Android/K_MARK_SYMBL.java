/*
 * Holds one symbol's display name, copied into a new string when the symbol is built.
 */
package elroRo.Android;

public class K_MARK_SYMBL {

	K_MARK_SYMBL( String ex_Name ){
		m_Name = new String(ex_Name);
	}

	private String m_Name;
	public final String Name_Get(){ return m_Name;} 
}
