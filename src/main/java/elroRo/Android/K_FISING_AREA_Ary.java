/*
 * Keeps the list of fishing spots and serves both drawing and lookup. Paint_Init fills static
 * paints shared by every instance, and OPT_DISP_ZoomLevel_Set supplies the zoom limits; both must
 * be in place before Draw, which reads the canvas zoom level to choose how each spot is drawn and
 * whether names are shown. The lookups scan the list in order: by distance for the nearest spot
 * within 3000 m, and by ID for an element or its index. TestLoad replaces the contents with a
 * built-in set of spots whose names come from string resources.
 */
package elroRo.Android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

//*******************************************************************************
//*******************************************************************************
// 釣り場配列の定義
// *****************************************
public class K_FISING_AREA_Ary extends ArrayList<K_FISING_AREA> {
	private static final long serialVersionUID = 1L;

	K_FISING_AREA_Ary(){
	}
	
	/**
	 * These paints are static, so one Paint_Init call sets the look of every list, and Draw hands
	 * the same objects to each spot.
	 */
	private static       Paint          m_PT_LineInn;
	private static       Paint          m_PT_Fill;
	private static       Paint          m_PT_LineOut;
	private        static K_PAINT_TXT   m_PT_Name;
	
	/**
	 * Stays null until OPT_DISP_ZoomLevel_Set is called, and Draw reads its limits directly, so it
	 * must be set before any Draw.
	 */
	K_OPT_DISP_ZOOMLEVEL  m_ZoomLevel = null;
	
	//****************************************
	// Paint初期化処理
	//****************************************
	static public void Paint_Init(K_PAINT_TXT ex_Paint_TXT){
		m_PT_LineInn = new Paint();
		m_PT_LineInn.setColor(Color.argb(160,255,0,0));
		m_PT_LineInn.setAntiAlias(true);
		m_PT_LineInn.setStyle(Paint.Style.STROKE);
		m_PT_LineInn.setStrokeWidth(1.0f);
		
		m_PT_Fill = new Paint();
		m_PT_Fill.setColor(Color.argb(32,255,64,0));
		m_PT_Fill.setStyle(Paint.Style.FILL);
		
		// The 3-width white outer stroke drawn under the 1-width red inner stroke puts a light
		// edge around the red line, over a faint fill at alpha 32.
		m_PT_LineOut = new Paint();
		m_PT_LineOut.setColor(Color.argb(255, 255,255,255));
		m_PT_LineOut.setAntiAlias(true);
		m_PT_LineOut.setStyle(Paint.Style.STROKE);
		m_PT_LineOut.setStrokeWidth(3.0f);

		// Only the reference is kept, so later changes to that text paint object show in the drawn
		// names.
		m_PT_Name = ex_Paint_TXT;
	}

	static public void SATELLITE_Mode_Set(boolean ex_Enable){
	}
	public void OPT_DISP_ZoomLevel_Set(K_OPT_DISP_ZOOMLEVEL ex_ZoomLevel){
		m_ZoomLevel = ex_ZoomLevel;
	}
	public K_OPT_DISP_ZOOMLEVEL OPT_DISP_ZoomLevel_Get(){
		return m_ZoomLevel;
	}
	
	//****************************************
	// 点の表示
	//****************************************
	synchronized public void Draw(MAP_CANVS ex_MapCnvs){
		int   area_no, max; 
		max = size();
		
		//-ズームレベルにより描画方法及び表示・非表示の選択を行う
		int ZoomLevel=ex_MapCnvs.ZoomLevel_Get();
		// Zoom bands, for example with limits min 10 and max 15: at 17 and above nothing is drawn,
		// below 10 fixed-size markers are drawn, from 10 to 14 full 1 km circles are drawn, and at
		// 15 and 16 only the inner 1 km line is drawn, 16 being kept by the +1.
		if(ZoomLevel > m_ZoomLevel.Limit_Max_Get()+1 ) return;
		if(ZoomLevel < m_ZoomLevel.Limit_Min_Get()){//最小本数表示
			for(area_no=0 ; area_no < max ; area_no ++){
				K_FISING_AREA Area = get(area_no);
				Area.Draw_Circle_Fix(ex_MapCnvs, m_PT_LineOut, m_PT_LineInn, m_PT_Fill);
			}
		}else if(ZoomLevel < m_ZoomLevel.Limit_Max_Get()){	
			for(area_no=0 ; area_no < max ; area_no ++){
				K_FISING_AREA Area = get(area_no);
				Area.Draw_Circle_1Km(ex_MapCnvs, m_PT_LineOut, m_PT_LineInn, m_PT_Fill);
			}
		}else{
			for(area_no=0 ; area_no < max ; area_no ++){
				K_FISING_AREA Area = get(area_no);
				Area.Draw_Circle_1Km(ex_MapCnvs, m_PT_LineInn); //最大本数表示
			}
		}
		//ディスクリプションの表示
		if(ZoomLevel >= m_ZoomLevel.Limit_Min_Get()){
			ex_MapCnvs.K_PAINT_TXT_Set(m_PT_Name);
			for(area_no=0 ; area_no < max ; area_no ++){
				K_FISING_AREA Area = get(area_no);
				Area.Draw_Name(ex_MapCnvs);
			}
		}
		return;
	}
	//****************************************
	// Area Name
	//****************************************
	private String m_Name = new String("ボート釣り場一覧");
	public final String Name_Get(){return m_Name;}
	
	//****************************************
	// Adapter名称設定
	//****************************************
	public void Adapter_SetUp(ArrayAdapter<String> ex_Adapter){
		// Names are appended in list order after whatever the adapter already holds, so adapter
		// position i matches list index i only if the adapter started empty.
		for(int i=0;i<size();i++){
			ex_Adapter.add(get(i).Name_Get());
		}
	}
	//****************************************
	// 最近傍点特定
	// 最短距離結果に対して釣り場名取得
	//****************************************
	public final String FsngAreaString_Get(K_G_POINT ex_Pnt){
		String Str = new String("見つかりません");
		
		// The fallback text stays when the list is empty or no spot lies within 3000 m.
		K_FISING_AREA Area = FISING_AREA_Get(ex_Pnt);
		if(Area!=null) Str = Area.Name_Get();
		return Str;
	}
	//****************************************
	// 最近傍点特定
	// 最短距離点 (3000m以上離れていればnull)
	//****************************************
	public final K_FISING_AREA FISING_AREA_Get(K_G_POINT ex_Pnt){
		K_FISING_AREA Area;
		int           i, max;
		int           Indx_Min;
		float         Dist[] = new float[1];
		float         Dist_Min;
		
		max = size();
		// An empty list returns null before get(0) is reached.
		if(max==0) return null;
		
		Area = get(0);
		Indx_Min = 0;
		// distanceBetween writes the distance in metres into Dist[0], and the same one-element
		// array is reused for every spot.
		Location.distanceBetween(ex_Pnt.Lati_Get(), ex_Pnt.Logi_Get(),
				Area.Center_Get().Lati_Get(), Area.Center_Get().Logi_Get(),
				Dist);
		Dist_Min = Dist[0];
		
		for(i=1;i<max;i++){
			Area = get(i);
			Location.distanceBetween(ex_Pnt.Lati_Get(), ex_Pnt.Logi_Get(),
					Area.Center_Get().Lati_Get(), Area.Center_Get().Logi_Get(),
					Dist);
			// The strict comparison keeps the earlier spot when two distances tie.
			if(Dist_Min>Dist[0]){
				Indx_Min = i;
				Dist_Min = Dist[0];
			}
		}
		// Even the nearest spot is rejected at 3000 m or more: a nearest spot at 2999.5 m is
		// returned, while one at 3000 m gives null.
		if(Dist_Min<3000.0f) return get(Indx_Min);
		else return null;
	}
	//****************************************
	// IDによる釣り場取得
	//****************************************
	final      K_FISING_AREA FISING_AREA_Get(int ex_ID){
		K_FISING_AREA Area;
		int           i,max;
		
		max = size();
		for(i=0;i<max;i++){
			Area = get(i);
			// With duplicate IDs the first match in list order wins, which is also how the index
			// lookup below behaves.
			if(Area.ID_Get()==ex_ID) return Area;
		}
		return null;
	}
	//****************************************
	// IDによるインデックス取得
	//****************************************
	public int FISING_AREA_Indx_Get(int ex_ID){
		K_FISING_AREA Area;
		int i,max;
		
		max = size();
		for(i=0;i<max;i++){
			Area = get(i);
			if(Area.ID_Get()==ex_ID) return i;
		}
		// Returns -1 when no spot has the ID.
		return -1;
	}
	//****************************************
	// File Save
	//****************************************
	public void Save(){

	}
	//****************************************
	// File Load
	//****************************************
	public void TestLoad(Context ex_AppContext){
		// Clearing first makes repeated calls replace the spots rather than add to them.
		clear();
		Resources theRes= ex_AppContext.getResources();
		// Each entry passes latitude before longitude. IDs run 1000 to 1044 in order, 45 spots, so
		// after this load each spot's list index equals its ID minus 1000.
		add(new K_FISING_AREA(1000,theRes.getString(R.string.r_STR_AREA_NAME_1000),35.14412,140.30250));
		add(new K_FISING_AREA(1001,theRes.getString(R.string.r_STR_AREA_NAME_1001),35.12369,140.19042));
		add(new K_FISING_AREA(1002,theRes.getString(R.string.r_STR_AREA_NAME_1002),34.97480,139.78472));
		add(new K_FISING_AREA(1003,theRes.getString(R.string.r_STR_AREA_NAME_1003),34.97922,139.80779));
		add(new K_FISING_AREA(1004,theRes.getString(R.string.r_STR_AREA_NAME_1004),34.99951,139.85000));
		add(new K_FISING_AREA(1005,theRes.getString(R.string.r_STR_AREA_NAME_1005),35.04572,139.82430));
		add(new K_FISING_AREA(1006,theRes.getString(R.string.r_STR_AREA_NAME_1006),35.08860,139.83660));
		add(new K_FISING_AREA(1007,theRes.getString(R.string.r_STR_AREA_NAME_1007),35.13878,139.83040));
		add(new K_FISING_AREA(1008,theRes.getString(R.string.r_STR_AREA_NAME_1008),35.14738,139.82500));
		add(new K_FISING_AREA(1009,theRes.getString(R.string.r_STR_AREA_NAME_1009),35.70018,139.92915));
		add(new K_FISING_AREA(1010,theRes.getString(R.string.r_STR_AREA_NAME_1010),35.33258,139.64060));
		add(new K_FISING_AREA(1011,theRes.getString(R.string.r_STR_AREA_NAME_1011),35.27686,139.68950));
		add(new K_FISING_AREA(1012,theRes.getString(R.string.r_STR_AREA_NAME_1012),35.27084,139.70040));
		add(new K_FISING_AREA(1013,theRes.getString(R.string.r_STR_AREA_NAME_1013),35.26835,139.71680));
		add(new K_FISING_AREA(1014,theRes.getString(R.string.r_STR_AREA_NAME_1014),35.26601,139.73646));
		add(new K_FISING_AREA(1015,theRes.getString(R.string.r_STR_AREA_NAME_1015),35.26086,139.74243));
		add(new K_FISING_AREA(1016,theRes.getString(R.string.r_STR_AREA_NAME_1016),35.24689,139.73865));
		add(new K_FISING_AREA(1017,theRes.getString(R.string.r_STR_AREA_NAME_1017),35.20565,139.68600));
		add(new K_FISING_AREA(1018,theRes.getString(R.string.r_STR_AREA_NAME_1018),35.16397,139.66540));
		add(new K_FISING_AREA(1019,theRes.getString(R.string.r_STR_AREA_NAME_1019),35.16417,139.61677));
		add(new K_FISING_AREA(1020,theRes.getString(R.string.r_STR_AREA_NAME_1020),35.21795,139.61190));
		add(new K_FISING_AREA(1021,theRes.getString(R.string.r_STR_AREA_NAME_1021),35.25857,139.57290));
		add(new K_FISING_AREA(1022,theRes.getString(R.string.r_STR_AREA_NAME_1022),35.27637,139.56610));
		add(new K_FISING_AREA(1023,theRes.getString(R.string.r_STR_AREA_NAME_1023),35.30127,139.54112));
		add(new K_FISING_AREA(1024,theRes.getString(R.string.r_STR_AREA_NAME_1024),35.14659,139.13816));
		add(new K_FISING_AREA(1025,theRes.getString(R.string.r_STR_AREA_NAME_1025),35.05693,139.07830));
		add(new K_FISING_AREA(1026,theRes.getString(R.string.r_STR_AREA_NAME_1026),35.04782,139.08406));
		add(new K_FISING_AREA(1027,theRes.getString(R.string.r_STR_AREA_NAME_1027),34.97566,139.10245));
		add(new K_FISING_AREA(1028,theRes.getString(R.string.r_STR_AREA_NAME_1028),34.95533,139.13479));
		add(new K_FISING_AREA(1029,theRes.getString(R.string.r_STR_AREA_NAME_1029),34.67484,138.97555));
		add(new K_FISING_AREA(1030,theRes.getString(R.string.r_STR_AREA_NAME_1030),34.66546,138.78510));
		add(new K_FISING_AREA(1031,theRes.getString(R.string.r_STR_AREA_NAME_1031),34.73539,138.75490));
		add(new K_FISING_AREA(1032,theRes.getString(R.string.r_STR_AREA_NAME_1032),34.74014,138.75872));
		add(new K_FISING_AREA(1033,theRes.getString(R.string.r_STR_AREA_NAME_1033),34.76008,138.77120));
		add(new K_FISING_AREA(1034,theRes.getString(R.string.r_STR_AREA_NAME_1034),34.80843,138.75980));
		add(new K_FISING_AREA(1035,theRes.getString(R.string.r_STR_AREA_NAME_1035),34.82653,138.76548));
		add(new K_FISING_AREA(1036,theRes.getString(R.string.r_STR_AREA_NAME_1036),34.85015,138.77136));
		add(new K_FISING_AREA(1037,theRes.getString(R.string.r_STR_AREA_NAME_1037),34.97404,138.76683));
		add(new K_FISING_AREA(1038,theRes.getString(R.string.r_STR_AREA_NAME_1038),35.02344,138.87852));
		add(new K_FISING_AREA(1039,theRes.getString(R.string.r_STR_AREA_NAME_1039),35.02102,138.88678));
		add(new K_FISING_AREA(1040,theRes.getString(R.string.r_STR_AREA_NAME_1040),35.07183,138.86792));
		add(new K_FISING_AREA(1041,theRes.getString(R.string.r_STR_AREA_NAME_1041),35.07447,138.85790));
		add(new K_FISING_AREA(1042,theRes.getString(R.string.r_STR_AREA_NAME_1042),35.22244,139.72019));
		add(new K_FISING_AREA(1043,theRes.getString(R.string.r_STR_AREA_NAME_1043),35.18765,139.66545));
		add(new K_FISING_AREA(1044,theRes.getString(R.string.r_STR_AREA_NAME_1044),35.01931,138.85009));
	}
}
//*******************************************************************************
