/*
 * Records one screen pixel offset paired with a geographic point, and raises m_Enable once the
 * pair has been set.
 */
package elroRo.Android;

public class PNT_REF {

	private boolean m_Enable=false;
	private android.graphics.Point m_Offset=new android.graphics.Point(0,0);
	private K_G_POINT m_PntGeo=new K_G_POINT(0.0,0.0);

	public PNT_REF() {
	
	}
	/**
	 * The arguments arrive longitude first but are passed to K_G_POINT.Set latitude first.
	 */
	public void Set(int ex_x, int ex_y, double ex_LogiX, double ex_LatiY) {
		m_Offset.x=ex_x; m_Offset.y=ex_y;
		m_PntGeo.Set(ex_LatiY, ex_LogiX);
		m_Enable=true;
	}
	
	public boolean Enable_Get(){
		return m_Enable;
	}

	public android.graphics.Point Point_Get() {
		return m_Offset; 
	}
	public K_G_POINT K_G_POINT_Get() {
		return m_PntGeo; 
	}

	
}
