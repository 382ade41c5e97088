/*
 * Draws the own-position marker on the map canvas as one of three shapes, turned to face the
 * direction of travel. Init builds three template paths around the origin and a rotation matrix.
 * LastPoint_Set compares each new position with the previous one, picks the shape from the
 * distance moved and, when the marker has moved, recomputes the heading through Kakudo. Draw
 * copies the chosen template, rotates it, moves it to the position's canvas point and paints it.
 * The matrix, the shape flag and the last point are shared between these calls, so Draw shows
 * whatever the latest LastPoint_Set or SpeedFlag_Set left.
 */
package elroRo.Android;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

//---クラス 自位置点マーカー
public class K_FIG_BOAT {
	//******* Data Area
	private Path   m_PathFig_Arw  = null;
	private Path   m_PathFig_Tri = null;
	private Path   m_PathFig_Rct = null;
	private float  width=10;
	private float  height;
	private Matrix mtx=new Matrix();
	private float  m_Dir_dg;
	private Paint  m_LocMarkC;
	/**
	 * Final and updated in place by Copy_From, so this one object holds the previous position
	 * across calls.
	 */
	final private K_G_POINT m_Pnt_Last = new K_G_POINT();
	/**
	 * 1 selects the triangle and 2 the arrow; 0 and any other value give the square in Draw.
	 */
	private int    m_SpeedFlg=0;
	
	//******* Function
	//---コンストラクタ
	public K_FIG_BOAT(int ex_w){
		Init(ex_w);
	}
	//---仮想コンストラクタ
	private K_FIG_BOAT(){}
	
	//**************************************************
	// ボートアイコンの準備
	//**************************************************
	public void Init(int ex_w){
		width = ex_w;
		// The pointed shapes are three widths long along +x and two widths across; with a width of
		// 10 the tip sits at (30,0).
		height=width*3;

		// The starting heading of 270 degrees is the same screen direction Kakudo gives for due
		// north (-90), so the shapes start out pointing up.
		m_Dir_dg = 270.0f;
		
		mtx.reset();
		mtx.postRotate(m_Dir_dg,0,0);
		
		m_LocMarkC = new Paint();
		m_LocMarkC.setAntiAlias(true);
		m_LocMarkC.setARGB(255,255,0,0);
			
		// □ 四角の path設定
		m_PathFig_Rct = new Path();
		m_PathFig_Rct.moveTo(-width, -width);
		m_PathFig_Rct.lineTo(-width,  width);
		m_PathFig_Rct.lineTo( width,  width);
		m_PathFig_Rct.lineTo( width, -width);
		m_PathFig_Rct.lineTo(-width, -width);

		// ▲三角の path設定
		m_PathFig_Tri = new Path();
		m_PathFig_Tri.moveTo( 0,      -width);
		m_PathFig_Tri.lineTo( height,  0);
		m_PathFig_Tri.lineTo( 0,       width);
		m_PathFig_Tri.lineTo( 0,      -width);
		m_PathFig_Tri.close();
		
		// ▶矢印の path設定
		int Mrgn = (int)(width*0.7f);
		m_PathFig_Arw = new Path();
		m_PathFig_Arw.moveTo(0,      -width);
		m_PathFig_Arw.lineTo(height,  0);
		m_PathFig_Arw.lineTo(0,       width);
		m_PathFig_Arw.lineTo(Mrgn,    0);
		m_PathFig_Arw.lineTo(0,      -width);
		m_PathFig_Arw.close();
	}
	//**************************************************
	// 船マーク描画
	// ex_MapCanvas/ canvas of map instance.
	// ex_Point/     自位置の絶対座標
	// ret/          自位置マーカーの描画位置
	//**************************************************
	public Point Draw(MAP_CANVS ex_MapCanvas, K_G_POINT ex_Point){
		Path PathFig=null;
		switch(m_SpeedFlg){
		// A copy is taken so that transform and offset below never alter the templates that are
		// reused on every draw.
		case 1: PathFig = new Path(m_PathFig_Tri); break;
		case 2: PathFig = new Path(m_PathFig_Arw); break;
		default:PathFig = new Path(m_PathFig_Rct); break;
		}
		// Rotation comes before offset so the shape turns about its own centre, the origin, and
		// not about the canvas origin.
		PathFig.transform(mtx);
		Point pos = ex_MapCanvas.Point_by_K_G_POINT(ex_Point);
		PathFig.offset((float)pos.x,(float)pos.y);
		ex_MapCanvas.Draw_Path(PathFig, m_LocMarkC);
		return pos;
	}
	//**************************************************
	// 前回の位置をセット
	//**************************************************
	public void LastPoint_Set(K_G_POINT ex_PntNow){
		double Meter_L,Meter_Y;
		// The first fix only seeds the previous point, since no distance or heading exists yet.
		if(m_Pnt_Last.Enable()==false){
			m_Pnt_Last.Copy_From(ex_PntNow);
			return;
		}
		// ************ 距離計算
		Meter_L = m_Pnt_Last.Distance_Get(ex_PntNow);
		// Metres moved since the previous call pick the shape: under 1 gives 0, from 1 to under 6
		// gives 1, and 6 or more gives 2; for example, 4.2 m gives the triangle.
		if(Meter_L<1.0) m_SpeedFlg = 0;
		else if(Meter_L<6.0) m_SpeedFlg = 1;
		else m_SpeedFlg = 2;
		
		// The heading is kept while a move is under 1 m, so small jitter in position does not spin
		// the marker.
		if(m_SpeedFlg>0){
			// ************ 初期座標距離 Y距離計算
			K_G_POINT pnt_X0 = new K_G_POINT(m_Pnt_Last.Lati_Get(), ex_PntNow.Logi_Get());
			Meter_Y = ex_PntNow.Distance_Get(pnt_X0);
		
			// 角度 計算
			m_Dir_dg = Kakudo(m_Pnt_Last, ex_PntNow, Meter_L, Meter_Y);
			mtx.reset();
			mtx.postRotate(m_Dir_dg,0,0);
		}
		// The point is stored on every call, so each distance is measured from the previous call
		// and not from the first fix.
		m_Pnt_Last.Copy_From(ex_PntNow);
	}
	//**************************************************
	// 直接Flag指定
	//**************************************************
	public void SpeedFlag_Set(int ex_Flg){
		// Overrides the shape until the next LastPoint_Set recomputes it from distance; the
		// heading is left as it is.
		m_SpeedFlg = ex_Flg;
	}
	// *********************************************************
	// 角度ASIN計算
	// ******
	private float Kakudo(K_G_POINT ex_Org, K_G_POINT ex_Pnt, double ex_L, double ex_Y){
		double rad;
		if(ex_Pnt.Logi_Get()>ex_Org.Logi_Get()){
			if(ex_Pnt.Lati_Get()>ex_Org.Lati_Get()){// 第１象限
				rad = Math.asin( ex_Y/ex_L );
			}else if(ex_Pnt.Lati_Get()<ex_Org.Lati_Get()){// 第４象限
				rad = Math.asin( (-ex_Y)/ex_L );
			}else{ // ex_Pnt.Lati_Get()==ex_Org.Lati_Get()
				rad = 0.0;
			}
		}else if(ex_Pnt.Logi_Get()<ex_Org.Logi_Get()){
			if(ex_Pnt.Lati_Get()>ex_Org.Lati_Get()){// 第２象限
				rad = Math.PI-Math.asin( ex_Y/ex_L );
			}else if(ex_Pnt.Lati_Get()<ex_Org.Lati_Get()){// 第３象限
				rad = -Math.PI-Math.asin( (-ex_Y)/ex_L );
			}else{                              // ex_Pnt.Lati_Get()==ex_Org.Lati_Get()
				rad = Math.PI;
			}
		}else{// ex_Pnt.Logi_Get()==ex_Org.Logi_Get()
			if(ex_Pnt.Lati_Get()>ex_Org.Lati_Get()){// 真上
				rad = Math.PI*0.5;
			}else                               {// 真下
				rad = -Math.PI*0.5;
			}
		}
		// Negated because a positive Matrix rotation turns clockwise on the y-down canvas, while
		// this angle grows counter-clockwise from east.
		return (float)-(rad*180.0/Math.PI);
	}
}
