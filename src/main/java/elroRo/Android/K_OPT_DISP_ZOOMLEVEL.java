/*
 * Holds a lower and an upper zoom limit, 0 and 20 by default, with plain getters and setters;
 * nothing checks that the minimum stays below the maximum, and K_MARK_Ary's Draw reads only the
 * minimum.
 */
package elroRo.Android;

public class K_OPT_DISP_ZOOMLEVEL{

	private int m_Limit_Min;
	private int m_Limit_Max;

	public K_OPT_DISP_ZOOMLEVEL(){
		m_Limit_Min = 0;
		m_Limit_Max = 20;
	}

	public K_OPT_DISP_ZOOMLEVEL( int ex_Min, int ex_Max ){
		m_Limit_Min = ex_Min;
		m_Limit_Max = ex_Max;
	}
	
	public int Limit_Min_Get() { return m_Limit_Min; } 
	public void Limit_Min_Set( int ex_Min ){
		m_Limit_Min = ex_Min;
	} 
	
	public int Limit_Max_Get() { return m_Limit_Max; } 
	public void Limit_Max_Set( int ex_Max ){
		m_Limit_Max = ex_Max;
	} 
}
