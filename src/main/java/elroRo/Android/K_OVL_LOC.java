/*
 * Draws the GPS layer of the map and feeds each new fix to the rest of the app. In
 * onLocationChanged a fix is stored in m_NowLocation, the map may recenter, the toolbar text is
 * updated, and the fix is handed to the track, marks, navigation and boat figure. Then draw
 * paints, in order: area patches, fishing areas, track, marks, navigation line, boat, accuracy
 * circle, scale, compass and cursor, all through one MAP_CANVS that is set up per frame. When the
 * navigation distance drops below 10, the navigation line blinks, driven by a one-shot timer and a
 * small state flag.
 */
package elroRo.Android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Message;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Projection;

	/*----------------------------------------------
	 *  [K_OVL_LOC]クラス
	 *    GPS 現在地の表示
	 *  MyLocationOverlay の派生
	 -----------------------------------------------*/
	public class K_OVL_LOC extends MyLocationOverlay
	{
		/**
		 * Shared by every item Draw call in draw; it is re-set to the current canvas, projection
		 * and spans at the start of each non-shadow pass and released at its end.
		 */
		private   MAP_CANVS       m_MapCnvs = new MAP_CANVS() ;  //描画用キャンバス
		private	  MapView         m_MapView ;         //マップ
		private	  K_TOOLBAR_0     m_ToolBar ;       	//ツールバー
		private	  MAP2_DATA       m_MainData ;        //地図データ
		private	  K_MARK_Ary      m_MarkAry ;         //マークデーター  Document内
		private	  K_TRACKING      m_Tracking ;        //軌跡            Document内
		private	  K_NAVIGATION    m_Navigation ;      //航海            Document内
		private	  K_CURSOR        m_Cursor ;          //カーソル        Document内
		private	  K_FIG_BOAT      m_FigNowPnt ;       //現在点の表示
		private   K_SCALE_CR0     m_Scale ;           //スケール        Document内
		          K_AREA_MAP	  m_AreaMap ;		  //地図パッチ
		private   Paint           m_Paint_Circl ;     //   誤差範囲の丸枠

		/**
		 * Replaced field by field in onLocationChanged; until its Enable_Get turns true, draw
		 * skips the navigation, boat, accuracy circle and blink logic.
		 */
		private	  K_LOCATION      m_NowLocation ; 	  //   GPSデータ
		private   String          m_StrNowAcc ;       //  精度文字列
		/**
		 * Written both by draw and by Lock_Center, so it holds the map center as last read by
		 * either one.
		 */
		private	  K_G_POINT       m_Center ;          //  現在画面の中心ポイント
		/**
		 * Moves 0 to 1 in Flicker_Start and 1 to 2 in Flicker_Stop, and returns to 0 only in
		 * TimerCallBack.
		 */
		private   int             m_Flicker_Flg ;     //   0=停止
		                                              // 1=Start Wait
		                                              // 2=Stop Wait
		private   K_TIMER_HDLR    m_TimerHandler ;    //  タイマーハンドラ
		/**
		 * Passed to the navigation Draw on every frame; toggled in TimerCallBack.
		 */
		private   boolean         m_Flicking ;        //  点滅状態
		/**
		 * Index 0 is the wait after the line turns on and index 1 the wait after it turns off.
		 */
		int       m_FlickTime[] ;                     //  点滅の時問

		//-----------------------------------------------------------------------
		//コンストラクション (ダミー)
		//-----------------------------------------------------------------------
		public K_OVL_LOC(){
			super( null , null ) ;
		}

		//-----------------------------------------------------------------------
		//コンストラクション
		//-----------------------------------------------------------------------
		public K_OVL_LOC(MAP2_DATA ex_MainData , Context ex_Context , MapView ex_MapView , K_TOOLBAR_0 ex_ToolBar )
		{
		    super(ex_Context, ex_MapView) ;
		    m_MapView = ex_MapView ;
		    m_ToolBar = ex_ToolBar ;
		    m_MainData = ex_MainData ;
		    m_Tracking = m_MainData.TRACKING_Get() ;
		    m_MarkAry = m_MainData.MARK_Ary_Get() ;
		    m_Navigation = m_MainData.NAVIGATION_Get() ;
		    m_Cursor = m_MainData.CURSOR_Get() ;
		    int BoatSize = m_MainData.OPTIONS_Get().BoatSize_Get() ;
		    m_FigNowPnt = new K_FIG_BOAT(BoatSize) ;
		    m_Scale = new K_SCALE_CR0() ;
		    m_AreaMap = m_MainData.AREA_MAP_Get() ;

		    //丸枠の設定
		    m_Paint_Circl = new Paint();
		    // An alpha of 30 out of 255 leaves the map under the accuracy circle visible.
		    m_Paint_Circl.setColor(Color.argb(30 ,255 ,0 ,255)) ;	//半透明マゼンタ
		    m_Paint_Circl.setAntiAlias(true) ;
		    m_Paint_Circl.setStyle(Paint.Style.FILL) ;

		    m_NowLocation = new K_LOCATION() ;        // GPSデータ
		    m_Center = new K_G_POINT() ;              // Center用ワーク
		    m_StrNowAcc = new String("") ;            // 精度文字列
		    m_Flicker_Flg = 0 ;                       // 0=停止

		    m_TimerHandler = new K_TIMER_HDLR(this) ;  //タイマーハンドラー
		    m_Flicking = false ;
		    // With 300 ms on and 1000 ms off, one blink cycle lasts 1.3 s.
		    m_FlickTime = new int[2] ;
		    m_FlickTime[0] = 300 ;
		    m_FlickTime[1] = 1000 ;
		}

		//--------------------------------------------------------------------------
		//解放時
		//--------------------------------------------------------------------------
		public void onDestroy(){
			// Only a blink that is running (flag 1) is asked to stop; a pending timer then
			// finishes the reset.
			Flicker_Stop() ;
		}

		//--------------------------------------------------------------------------
		//再描画
		//--------------------------------------------------------------------------
		public void MapView_ReDraw()
		{
			// Unlike invalidate, postInvalidate may be called from outside the UI thread.
			m_MapView.postInvalidate() ;
		}

		//--------------------------------------------------------------------------
		//SATELLITEモード変更反映
		//--------------------------------------------------------------------------
	    public void SATELLITE_Mode_Changed() 
	    {
	    	// The mode is read from app state and pushed to each drawer; all of them except the
	    	// scale and the navigation object are set through static setters on their classes, so
	    	// every instance follows one setting.
	    	boolean SatelliteMode = m_MainData.APP_STAT_Get().SATELLITE_Mode_Get() ;
	    	m_Scale.SATELLITE_Mode_Changed( SatelliteMode ) ;
	    	K_TRCK.             SATELLITE_Mode_Set( SatelliteMode ) ;
	    	K_MARK.             SATELLITE_Mode_Set( SatelliteMode ) ;
	    	K_CURSOR.           SATELLITE_Mode_Set( SatelliteMode ) ;
	    	m_Navigation.       SATELLITE_Mode_Set( SatelliteMode ) ;
	    	K_FISING_AREA_Ary.  SATELLITE_Mode_Set( SatelliteMode ) ;
	    	D_ITEM_DEPTH_LINE.     SATELLITE_Mode_Set( SatelliteMode ) ;
	    	D_ITEM_SEABED_ROCKY.   SATELLITE_Mode_Set( SatelliteMode ) ;
	    	D_ITEM_PROHIBIT.       SATELLITE_Mode_Set( SatelliteMode ) ;
	    	D_ITEM_LIMIT_LINE.     SATELLITE_Mode_Set( SatelliteMode ) ;
	    }
        
		//-----------------------------------------------------------------------
		//Map表示処理
		//-----------------------------------------------------------------------
		@Override
		public synchronized boolean draw(Canvas ex_Canvas, MapView ex_MapView, boolean shadow, long when)
		{
		   // The base overlay draws first, so everything below is painted over it; the shadow pass
		   // does nothing more.
		   boolean res = super.draw(ex_Canvas, ex_MapView, shadow, when);
		   if( !shadow ){
			    //-------画面情報の取り込み
			    GeoPoint Center = m_MapView.getMapCenter() ;  //  現在画面の中心ポイント
			    m_Center.Copy_From( Center ) ;                //  現在点用にも保持
    		    int     ZoomLevel  = m_MapView.getZoomLevel() ;
        		Projection projction = m_MapView.getProjection() ;
        		Rect RectVisible = new Rect() ;
                m_MapView.getLocalVisibleRect( RectVisible ) ;
	            // SetUp must come before any item Draw, because those draws convert coordinates
	            // through this canvas.
	            m_MapCnvs.SetUp( ex_Canvas ,projction , Center , RectVisible , ex_MapView.getLongitudeSpan() , ex_MapView.getLatitudeSpan() ) ;
	            m_MapCnvs.ZoomLevel_Set( ZoomLevel ) ;     //ズームレベル保持

                // *************************
	            //       地図パッチ
                // ************************
	            if(m_MainData.APP_STAT_Get().AreaMap_Get()) {
				   m_AreaMap.Draw(m_MapCnvs) ;
	            }
				//魚礁描画 
				m_MainData.FISING_AREA_Draw( m_MapCnvs) ;

				// *************************
			    //        軌跡表示
	            // ************************
	            m_Tracking.Draw( m_MapCnvs ) ;
	            
                // *************************
			    //    マーク アイテムの表示
	            // ************************
				m_MarkAry.Draw( m_MapCnvs ) ;
				
                // **********************************
			    //   GPS現在位置　航海線と現在点の表示
	            // **********************************
		        if( m_NowLocation.Enable_Get() ){                 //移動平均の初期化が出来たか
				   // The navigation line gets the blink state, so it shows or hides in step with
				   // TimerCallBack.
				   m_Navigation.Draw( m_MapCnvs ,m_Flicking) ; 	    //航海
				   Point pos = m_FigNowPnt.Draw(m_MapCnvs , m_NowLocation.K_G_POINT_Get() ) ;    //現在点
				   // The fix accuracy is converted by the canvas into the radius used for the
				   // circle around the boat.
				   float Accuracy = m_MapCnvs.Pixl_by_Merter( m_NowLocation.Accuracy_Get() ) ;   //誤差範囲
				   ex_Canvas.drawCircle(pos.x ,pos.y ,Accuracy ,m_Paint_Circl) ; 

				   //スケール描画(非カーソルモードでのみ）
			       if( m_MainData.APP_STAT_Get().Scale_Get() ){
				        // In cursor mode the scale is drawn at the screen center further down, not
				        // at the boat.
				        if( !m_MainData.APP_STAT_Get().CursorMode_Get() ){
				        	m_Scale.Draw(m_MapCnvs , pos) ;
				        }
			       }
			       //目標に近づいたら航海線を点滅
			       if( m_MainData.APP_STAT_Get().NAVI_Mode_Get() ){
			        	if( !m_MainData.APP_STAT_Get().CursorMode_Get() ){
			        		// Blinking is decided on every frame: for example, a distance of 9.5
			        		// starts it and 10.5 stops it, while exactly 10 keeps the current
			        		// state.
			        		float Distance = m_Navigation.Distance_Get() ;
			        		if(     Distance < 10 ){ Flicker_Start() ; }
			        		else if( Distance > 10 ){ Flicker_Stop() ; }
				       }
			       }
		   }
		   else if(m_MainData.m_Debug){
		        // With no valid fix, debug mode draws the boat at the screen center instead.
		        m_FigNowPnt.SpeedFlag_Set( 1 ) ;
				Point pos = m_FigNowPnt.Draw(m_MapCnvs , m_Center ) ;    //現在点
				//スケール描画(非カーソルモードでのみ）
			    if( m_MainData.APP_STAT_Get().Scale_Get() ){
			        if( !m_MainData.APP_STAT_Get().CursorMode_Get() ){
						m_Scale.Draw(m_MapCnvs, pos);
			        }
			    }
		   }

           //コンパス描画
			if( m_MainData.APP_STAT_Get().Compass_Get() ){
				// getOrientation comes from the base overlay and only changes once
				// Compass_Mode_Set has enabled the compass.
				drawCompass( ex_Canvas ,getOrientation() ) ; 
			}

			//カーソルマーク
			if( m_MainData.APP_STAT_Get().CursorMode_Get() ){
				    //カーソルモードのスケールは中心点に
				    if( m_MainData.APP_STAT_Get().Scale_Get() ){
				    	Point PntCenter = m_MapCnvs.Point_by_K_G_POINT( m_Center)  ;
				    	m_Scale.Draw( m_MapCnvs ,PntCenter);
				    }
					// The cursor is drawn at the center read at the start of this frame.
					m_Cursor.Draw( m_MapCnvs ,Center ) ;      //  現在画面の中心ポイント
			}
			// Pairs with SetUp above; it runs on every non-shadow pass, whichever branches were
			// taken.
			m_MapCnvs.Release() ;
		   }
		   return res;
		}

		// ************************************************
		//   航海線点滅
		// ************************************************
		private void Flicker_Start(){
			// This is called on every frame while near the target, so the idle check keeps the
			// timer from being re-armed each time.
			if( m_Flicker_Flg == 0 ){
				m_Flicker_Flg = 1 ;                              //  開始待ち
				m_TimerHandler.OneShot_Start( 500 ) ;            //  500ミリセック後に開始
			}
		}
	    public void  Flicker_Stop(){
	    	// Stopping only marks the wait state; the timer callback that is still pending clears
	    	// the flag to 0.
	    	if( m_Flicker_Flg == 1 ){
	    		m_Flicker_Flg = 2 ;                              // 終了待ち
	    		m_Flicking = false ;                             // そして現在停止状態
	    	}
	    }
	    public void  NAVIGATION_Stop(){
	    	Flicker_Stop() ;
	    }
		//---------------------------------------------------------------------------
		//タイムアウト
		//---------------------------------------------------------------------------
		public  void   TimerCallBack( Message ex_Msg ) 
		{
			int cnt ;
			// Turning on selects the 300 ms wait (cnt 0) and turning off selects 1000 ms (cnt 1).
			if( !m_Flicking ){ m_Flicking = true  ; cnt = 0 ; }
			else             { m_Flicking = false ; cnt = 1 ; }
			m_MapView.invalidate() ;
			// A flag of 2 means stop was requested, so the line is left off and the state returns
			// to idle.
			if( m_Flicker_Flg == 1 ) 
				   m_TimerHandler.OneShot_Start( m_FlickTime[cnt] ) ;    //  一定時間後に再描画
			else { m_Flicking = false ; m_Flicker_Flg = 0 ; }
		}

		// ************************************************
		//   GPS取り込み
		// ************************************************
	    public K_LOCATION Location_Get(){ return m_NowLocation ; }
	    
	    @Override
		public synchronized void onLocationChanged(Location location){ 
	    	// The base class is updated first so its own location state matches before the app
	    	// objects use the new fix.
	    	super.onLocationChanged(location) ;
	    	// The order matters: every consumer below reads the point that GeoPoint_Set has just
	    	// stored.
	    	m_NowLocation.GeoPoint_Set( location ) ;	            // 時々画面の中心位置を変更
	    	Lock_Center( m_NowLocation.GeoPoint_Get() ) ;
	    	Toolbar_Disp_Location( m_NowLocation.K_G_POINT_Get() ) ;
	    	m_Tracking.LOCATION_Entry( m_NowLocation ) ;
	    	m_MarkAry.LastPoint_Set( m_NowLocation ) ;
	    	m_Navigation.LastPoint_Set( m_NowLocation.K_G_POINT_Get() ) ;
	    	m_FigNowPnt.LastPoint_Set( m_NowLocation.K_G_POINT_Get() ) ;
			// Declared synchronized like draw, so a fix is never applied halfway through a frame.
			m_MapView.invalidate() ;
		}
		// --------------------------------------------------------
        //       Tool Bar表示 Disply    緯度経度、精度
		// --------------------------------------------------------
	    private void Toolbar_Disp_Location( K_G_POINT ex_Point ){
	    	// The conversion uses the user's latitude format option; toolbar slot 1 gets longitude
	    	// and slot 2 latitude.
	    	LogiLati  Cnv=  new LogiLati(ex_Point , m_MainData.OPTIONS_LatiFormat_Get() ) ;
	    	m_ToolBar.String1_Set( Cnv.Str_Logi_Get() ) ;
	    	m_ToolBar.String2_Set( Cnv.Str_Lati_Get() ) ;
			String Fmt_Accu = m_MapView.getResources().getString(R.string.r_FMT__ACCURACY);
	    	// The accuracy is truncated to an int before formatting, e.g. 12.7 becomes 12.
	    	m_StrNowAcc = String.format(Fmt_Accu,(int)m_NowLocation.Accuracy_Get()) ;         //精度
		    m_ToolBar.String3_Set( m_StrNowAcc) ;   
	    }
	    
		// 現在点を画面の中心へ移動
		public  void   Lock_Center_Mode_Set( boolean ex_Enable ){
		   	if( ex_Enable ){
		   		// When enabled, the map animates to the fix only if one is valid; the redraw
		   		// happens either way.
		   		if( m_NowLocation.Enable_Get() ) m_MapView.getController().animateTo( m_NowLocation.GeoPoint_Get() ) ; }
			m_MapView.postInvalidate() ;
		}
		//--------------------------------------------------------------------------
		//BoatSize変更
		//--------------------------------------------------------------------------
	    public void      BoatSize_Changed( int ex_Size ){   m_FigNowPnt.Init(ex_Size) ;  } 

		//--------------------------------------------------------------------------
		//コンパス表示
		//--------------------------------------------------------------------------
	    public void      Compass_Mode_Set( boolean ex_Enable ){ 
	    	if( ex_Enable ) enableCompass() ;
			else            disableCompass() ;
			MapView_ReDraw() ; 
	    } 
		//--------------------------------------------------------------------------
		//スケール表示
		//  |MenuModeスケール　ボタン　処理 
		//--------------------------------------------------------------------------
	    public void      Scale_Mode_Set( boolean ex_Enable ){ m_MapView.invalidate() ;  } 
	    
		//--------------------------------------------------------------------------
		//センターロック
		//--------------------------------------------------------------------------
	    protected  void  Lock_Center( GeoPoint ex_NewPoint ){  
	     	 GeoPoint Center = m_MapView.getMapCenter() ;     //  現在画面の中心ポイント
	    	 m_Center.Copy_From( Center ) ;
	    	 // Move_Get is always evaluated against the fresh center, but the map only animates
	    	 // when center lock is on.
	    	 boolean Move = m_Center.Move_Get(ex_NewPoint)  ;
	    	 if( m_MainData.APP_STAT_Get().LockCenter_Get() ){
	    		if(Move) m_MapView.getController().animateTo( ex_NewPoint ) ; 
	    	 }
	    } 
		//--------------------------------------------------------------------------
		//  ON Tap Point  
		@Override
		public boolean onTap( GeoPoint ex_Pnt , MapView ex_Map ) {
			return   super.onTap( ex_Pnt , ex_Map );
		}
		//--------------------------------------------------------------------------
		//　現在点をマークに登録
		//--------------------------------------------------------------------------
		public   void  Add_LastPoint(){
			K_FISING_AREA_Ary FsngAreaDB = m_MainData.FISING_AREA_Ary_Get() ;
			K_FISING_AREA     FsngArea = FsngAreaDB.FISING_AREA_Get( m_NowLocation.K_G_POINT_Get() ) ;
			// -1 is passed when the point lies in no fishing area.
			int  FsnAreaID = -1 ;
			if( FsngArea != null ) FsnAreaID = FsngArea.ID_Get() ;
			m_MarkAry.Entry_LastPoint(FsnAreaID) ;
			m_MapView.invalidate() ;
		}
		//--------------------------------------------------------------------------
		//  指定地点をマークに登録
		//--------------------------------------------------------------------------
		public void  Add_ThisPoint( K_G_POINT ex_Pnt ){
			K_FISING_AREA_Ary FsngAreaDB = m_MainData.FISING_AREA_Ary_Get() ;
			K_FISING_AREA     FsngArea = FsngAreaDB.FISING_AREA_Get( ex_Pnt ) ;
			int  FsnAreaID = -1 ;
			if( FsngArea != null ) FsnAreaID = FsngArea.ID_Get() ;
			// Same lookup as Add_LastPoint, but for a point given by the caller.
			m_MarkAry.Entry_ThisPoint(FsnAreaID , ex_Pnt) ;
			m_MapView.invalidate() ;
		}
	}
