/*
 * Shows navigation toward a chosen target on the map: a marker at the target, a two-layer line
 * from the current position to it, and a banner with the distance. Target_Set copies the point and
 * passes it to the shared map state, LastPoint_Set stores the current position, and Draw draws
 * only in navigation mode once both points exist. Paint_Init has to run before Draw or
 * SATELLITE_Mode_Set, because both use the line paints it creates. Target_Draw recomputes the
 * distance on every draw, so the banner shows the value for the latest position.
 */
package elroRo.Android;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class K_NAVIGATION {

	private MAP_APP_STAT m_AppStat = null;		//	地図のステート情報

	private K_G_POINT m_Target = null;
	private K_G_POINT m_LastLocation = null;
	/**
	 * Stays at 1000000 metres while no target is set; Distance_Calc puts it back to that value
	 * whenever the target is null.
	 */
	private float m_Distance = 1000000.0f;		//	目的地未設定時の値

	public void Target_Set( K_G_POINT ex_TargetPnt ){
		// Keeps its own copy of the target, while the map state receives the caller's point.
		m_Target = new K_G_POINT( ex_TargetPnt ); 
		m_AppStat.Target_Set( ex_TargetPnt );
	}

	public void LastPoint_Set( K_G_POINT ex_NowLocation ){
		m_LastLocation = ex_NowLocation;
	}

	private K_NAVIGATION(){
		m_PT_Dist = null;
	}

	private K_PAINT_TXT m_PT_Dist;

	private String m_StrDistance ;

	public K_NAVIGATION( MAP_APP_STAT ex_AppStat, Resources ex_Resource ){
		m_AppStat = ex_AppStat;
		m_PT_Dist = null;
		m_StrDistance = ex_Resource.getString( R.string.r_STR_DIST_OF_TARGET );
	}

	private Paint m_PT_TrgLine_FR;		//	ターゲットライン描画用表ペイント
	private Paint m_PT_TrgLine_BK;		//	ターゲットライン描画用裏ペイント

	public void Paint_Init( K_PAINT_TXT ex_Paint_TXT ){

		m_PT_TrgLine_FR = new Paint();
		m_PT_TrgLine_FR.setColor( Color.argb(255,   0,   0,  64 ));
		m_PT_TrgLine_FR.setAntiAlias( true);		// ※ アンチエイリアス
		m_PT_TrgLine_FR.setStyle( Paint.Style.STROKE);
		m_PT_TrgLine_FR.setStrokeWidth( 2.0f);		// 線の幅

		m_PT_TrgLine_BK = new Paint();
		m_PT_TrgLine_BK.setColor( Color.argb(255, 255, 255, 255 ));
		m_PT_TrgLine_BK.setAntiAlias( true);		// ※ アンチエイリアス
		m_PT_TrgLine_BK.setStyle( Paint.Style.STROKE);
		m_PT_TrgLine_BK.setStrokeWidth( 4.0f);		// 線の幅

		m_PT_Dist = ex_Paint_TXT;
	}

	/**
	 * Switches the line colours: a dark outline with a light cyan line for satellite view,
	 * otherwise a white outline with a dark blue line.
	 */
	public void SATELLITE_Mode_Set( boolean ex_Enable ){
		if( ex_Enable ){
			m_PT_TrgLine_BK.setColor( Color.argb(255, 0,   0,  15 ));
			m_PT_TrgLine_FR.setColor( Color.argb(255, 128,255, 255 ));	
		}else{
			m_PT_TrgLine_BK.setColor( Color.argb(255, 255, 255, 255 ));
			m_PT_TrgLine_FR.setColor( Color.argb(255,   0,   0, 128 ));
		}
	}

	/**
	 * Once a target exists, a current position is also needed, because the distance is measured
	 * from m_LastLocation.
	 */
	public void Distance_Calc(){
		if( m_Target == null ){
			m_Distance = 1000000.0f;
			return;
		}
		m_Distance = m_LastLocation.Distance_Get( m_Target );
	}

	public synchronized void Draw( MAP_CANVS ex_MapCnvs, boolean ex_Flicking ){
		if( !m_AppStat.NAVI_Mode_Get()) return;		//	ナビモードでなければ表示しない
		if(  m_Target == null ) return;				//	目的地が設定されていなければ表示しない
		if(  m_LastLocation == null ) return;		//	自身位置が設定されていなければ表示しない
		
		int r_len; 
		// The marker radius shrinks from 10 to 6 while the map is being flicked.
		if( !ex_Flicking ) r_len = 10;
		else			   r_len =  6;
	
		Target_Draw( ex_MapCnvs, r_len );								// マーカー描画
		// The wider white back line is drawn first so the thinner front line sits on top of it and
		// looks outlined.
		ex_MapCnvs.Draw_Line( m_LastLocation, m_Target, m_PT_TrgLine_BK );		// ターゲットライン
		ex_MapCnvs.Draw_Line( m_LastLocation, m_Target, m_PT_TrgLine_FR );		// ターゲットライン
		
		Distance_Disp( ex_MapCnvs, ex_Flicking );
	}

	private void Distance_Disp( MAP_CANVS ex_MapCnvs, boolean ex_Flicking ){

		float posY;

		Paint.FontMetrics Metric = m_PT_Dist.FontMetrics_Get();
		float fHeight = Metric.bottom - Metric.top;
		// The text baseline sits one font height down, and the banner is twice the text size tall:
		// a text size of 20 gives a 40-pixel banner whose left edge is moved 120 pixels in.
		float Rect_Hegiht = (int) (m_PT_Dist.Size_Get() * 2.0f);
		posY = (int)fHeight;

		Paint pt = new Paint();
		pt.setColor( Color.argb( 96, 0, 0, 64 ) );
		pt.setAntiAlias( false );
		pt.setStyle( Paint.Style.FILL );
		pt.setStrokeWidth( 0.0f );			// 極細線

		Rect rc = ex_MapCnvs.Rect_Get();
		rc.bottom = (int)Rect_Hegiht;
		rc.left = rc.left + 120;			// 位置調整

		// The banner background is skipped while flicking, but the text is still drawn.
		if( !ex_Flicking )	ex_MapCnvs.Canvas_Get().drawRect( rc, pt );

		// With a distance of 12.34 the string is the resource label followed by " 12.3[m]".
		String str_all = m_StrDistance + String.format(" %.1f[m]", (double) m_Distance );

		ex_MapCnvs.K_PAINT_TXT_Set( m_PT_Dist );
		ex_MapCnvs.Draw_Text_Edg( rc.left + 4 , posY, str_all );
	}

	public void Target_Draw( MAP_CANVS ex_MapCnvs, int ex_R ){

		Distance_Calc();

		Paint paint = new Paint();
		paint.setColor( Color.argb(255, 255, 255, 255 ));
		paint.setAntiAlias( true );
		paint.setStyle( Paint.Style.STROKE );
		paint.setStrokeWidth( 4 );
		// The marker is drawn twice at the same radius, a 4-pixel white stroke under a 2-pixel red
		// one, which gives it an outline.
		ex_MapCnvs.Draw_Marker_2( m_Target, ex_R,paint);
		paint.setStrokeWidth( 2 );
		paint.setColor( Color.argb(255, 255, 0, 0 ));
		ex_MapCnvs.Draw_Marker_2( m_Target, ex_R,paint);
	}
	
	float Distance_Get(){ return m_Distance; }
}
