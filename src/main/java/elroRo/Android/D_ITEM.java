/*
 * Base type for map items read from a data file; each item holds one of the eITEM_ID codes.
 * Subclasses override Draw and Load, whose defaults draw nothing and consume no bytes while
 * reporting success.
 */
package elroRo.Android;

import java.io.DataInputStream;


public class D_ITEM {
	public static final int eITEM_ID_none			= 0;
	public static final int eITEM_ID_REF_POINT		= 1000;
	public static final int eITEM_ID_LINE			= 1001;
	public static final int eITEM_ID_DEPTH_LINE		= 1002;
	public static final int eITEM_ID_SEABED_ROCKY	= 1003;
	public static final int eITEM_ID_PROHIBIT		= 1004;
	public static final int eITEM_ID_LIMIT_LINE		= 1005;

	private int m_ItemID;

	private D_ITEM()
	{
		m_ItemID = eITEM_ID_none;
	}
	public D_ITEM(int ex_ItemID)
	{
		m_ItemID = ex_ItemID;
		
		return;
	}
	public int ID_Get()
	{
		return m_ItemID;
	}
	public void Draw(MAP_CANVS ex_MapCnvs)
	{
		return;
	}
	public boolean Load(DataInputStream ex_File)
	{
		return true;
	}
}
