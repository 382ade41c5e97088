/*
 * Holds one fishing spot (an ID, a name and a centre point) and draws it on a map canvas as a
 * fixed-size marker, a 1000 m circle or a name label. Each draw method first skips a spot that the
 * canvas reports as outside its view.
 */
package elroRo.Android;

import android.graphics.Paint;
import android.graphics.Point;

// *******************************************************************************
// *******************************************************************************
// 釣り場クラス
// *****************************************
public class K_FISING_AREA {
	protected int        m_ID;
	protected String     m_Name;
	protected K_G_POINT  m_Point;
	/**
	 * Defaults are ID -1, a placeholder name and a point that Set has not filled.
	 */
	K_FISING_AREA(){
		m_ID    = -1;
		m_Name  = new String("名称なし");
		m_Point = new K_G_POINT();
	}
	/**
	 * Takes latitude before longitude, as K_G_POINT.Set does.
	 */
	K_FISING_AREA(int ex_ID, String ex_Name, double ex_Lati, double ex_Logi){
		m_ID    = ex_ID;
		m_Name  = new String(ex_Name);
		m_Point = new K_G_POINT();
		m_Point.Set(ex_Lati, ex_Logi);
	}
	public int ID_Get(){
		return m_ID;
	}
	public final String Name_Get(){return m_Name;}
	public final K_G_POINT Center_Get(){return m_Point;}
	// 投影座標系の範囲内か否かを返す。
	public boolean In_Projection(MAP_PROJCTION ex_MapPrjct){
		if(m_Point.Lati_Get()>ex_MapPrjct.Max_Get().Lati_Get()) return false;
		if(m_Point.Lati_Get()<ex_MapPrjct.Min_Get().Lati_Get()) return false;
		if(m_Point.Logi_Get()>ex_MapPrjct.Max_Get().Logi_Get()) return false;
		if(m_Point.Logi_Get()<ex_MapPrjct.Min_Get().Logi_Get()) return false;
		return true;
	}
	//-FIX
	public void Draw_Circle_Fix(MAP_CANVS ex_MapCnvs,
			Paint ex_PT_LineOut, Paint ex_PT_LineInn, Paint ex_PT_Fill){
		if(ex_MapCnvs.Is_Inside(m_Point)==false) return;

		// The fill goes first so both outlines show on top of it, and the outer line goes before
		// the inner one so the inner stroke lies over it.
		ex_MapCnvs.Draw_Circle_PIX(m_Point, 10.0f, ex_PT_Fill);
		ex_MapCnvs.Draw_Circle_PIX(m_Point, 10.0f, ex_PT_LineOut);
		ex_MapCnvs.Draw_Circle_PIX(m_Point, 10.0f, ex_PT_LineInn);
	}
	//-1Km円 (ズームレベル14以下では外枠も描画)
	public void Draw_Circle_1Km(MAP_CANVS ex_MapCnvs,
		Paint ex_PT_LineOut, Paint ex_PT_LineInn, Paint ex_PT_Fill){
		if(ex_MapCnvs.Is_Inside(m_Point)==false) return;
		int ZoomLevel = ex_MapCnvs.ZoomLevel_Get();
		// The radius is 1000 metres through Draw_Circle_MTR, so its size on screen follows the
		// zoom, unlike the fixed circle above.
		ex_MapCnvs.Draw_Circle_MTR(m_Point, 1000.0f, ex_PT_Fill);
		// Outlines are added only at zoom 14 or lower; above that only the fill is drawn.
		if(ZoomLevel<=14){
			ex_MapCnvs.Draw_Circle_MTR(m_Point, 1000.0f, ex_PT_LineOut);
			ex_MapCnvs.Draw_Circle_MTR(m_Point, 1000.0f, ex_PT_LineInn);
		}
	}
	//-Extra Line only
	public void Draw_Circle_1Km(MAP_CANVS ex_MapCnvs, Paint ex_PT_LineInn){
		if(ex_MapCnvs.Is_Inside(m_Point)==false) return;
		ex_MapCnvs.Draw_Circle_MTR(m_Point, 1000.0f, ex_PT_LineInn);
	}
	//-名称
	public void Draw_Name(MAP_CANVS ex_MapCnvs){
		if(ex_MapCnvs.Is_Inside(m_Point)==false) return;
		// The label uses whichever text paint the caller last set on the canvas.
		Point pos = ex_MapCnvs.Point_by_K_G_POINT(m_Point);
		ex_MapCnvs.Draw_Text_Edg(pos.x, pos.y, m_Name);

		return;
	}
//*******************************************************************************
}
