/*
 * Turns short single-finger taps on the map into actions on marks or fishing areas. ACTION_DOWN
 * stores the touch position and always lets the map handle the event. ACTION_UP accepts a tap only
 * when it lasts 40 to 200 ms and moves at most 8 px on each axis. It then refreshes the projection
 * and searches marks first, falling back to fishing areas. A hit opens the mark dialog or zooms to
 * the fishing area and consumes the event.
 */
package elroRo.Android;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

	/*----------------------------------------------
	 *  [K_OVL_PNT]クラス
	 -----------------------------------------------*/
	public class K_OVL_PNT extends Overlay {
		private MAP2_DATA           m_MainData ;
		private MapView             m_MapView ;
		private MapActivity         m_ActContext ;
		private K_MARK_Ary          m_MarkAry ;     
		private K_FISING_AREA_Ary   m_FshgAry ;
		private MAP_PROJCTION       m_MapPrjct ;	
		/**
		 * Records the last action that this overlay consumed.
		 */
		private int                 m_ACT_Last ;
		/**
		 * Created on the first ACTION_DOWN and reused after that; ACTION_UP measures movement
		 * against it.
		 */
		private Point               m_DownLast=null ;

		//-----------------------------------------------------------------------
		//コンストラクション
		//-----------------------------------------------------------------------
		public K_OVL_PNT( MAP2_DATA ex_MainData, MapView ex_MapView ,Drawable ex_DefMarker )
		{
			m_MainData = ex_MainData ;
			m_MapView = ex_MapView ;
			m_ActContext = ex_MainData.Activity_Get() ;
			m_MarkAry = ex_MainData.MARK_Ary_Get() ;
			m_FshgAry = ex_MainData.FISING_AREA_Ary_Get() ;
			m_MapPrjct = new  MAP_PROJCTION() ;
			m_ACT_Last = -1 ;
		}
		// Process a touch event from the Map 
		@Override
		public boolean onTouchEvent(MotionEvent event, MapView mapView) {
			boolean res = false ;
			int ACT_New = event.getAction() ;
			Log.d( "K_OVL_PNT" , "onTouchEvent()=" + ACT_New + 
					" ED=" + (event.getEventTime()-event.getDownTime()) + " Size" + event.getSize() + " Num=" + event.getPointerCount() ) ;
			switch( ACT_New ){
			 case MotionEvent.ACTION_DOWN: res = on_ACTION_Dn(event , mapView) ; break ;
			 case MotionEvent.ACTION_UP:   res = on_ACTION_Up(event , mapView) ; break;
			 default: 
			}
			// Unhandled events, including every ACTION_DOWN, go to the base overlay, so panning
			// and zooming keep working.
			if( !res ) res = super.onTouchEvent(event, mapView);
			else		m_ACT_Last = ACT_New ;
			return res;
		}
		private  boolean  on_ACTION_Dn( MotionEvent ex_Event , MapView ex_MapView ) {
			if( m_DownLast == null ) m_DownLast = new Point(
					  (int)ex_Event.getX() , (int)ex_Event.getY()) ;
			else                     m_DownLast.set( 
					  (int)ex_Event.getX() , (int)ex_Event.getY() ) ;
			// Returning false keeps the down event flowing to the map.
			return false;
		}
		
		private  boolean  on_ACTION_Up( MotionEvent ex_Event , MapView ex_MapView ) {
			boolean res = false ;
			// An up event with no recorded down event cannot be a tap.
			if( m_DownLast == null ) return false ;
			
			// Multi-touch and presses longer than 200 ms or shorter than 40 ms are rejected; 40
			// and 200 themselves pass.
			if(ex_Event.getPointerCount() > 1) return false ;
			long    Time =   ex_Event.getEventTime()-ex_Event.getDownTime() ;
			if( Time   > 200 ) return false;
			if( Time   <  40 ) return false;
			Point P_Up = new Point( (int)ex_Event.getX() , (int)ex_Event.getY() ) ;
			int   x_move= m_DownLast.x - P_Up.x ;
			int   y_move= m_DownLast.y - P_Up.y ;
			// Each axis may move at most 8 px in either direction, e.g. a drift of (5, -8) still
			// counts as a tap.
			if( x_move > 8 ) return false;
			if( y_move > 8 ) return false;
			if( x_move < -8 ) return false;
			if( y_move < -8 ) return false;
			
			GeoPoint Center = ex_MapView.getMapCenter() ;
			Projection projction = ex_MapView.getProjection() ;

    		Rect RectVisible = new Rect() ;
            ex_MapView.getLocalVisibleRect( RectVisible ) ;
            // The searches project items through m_MapPrjct, so it must be set up before they run.
            m_MapPrjct.SetUp( projction , Center , ex_MapView.getLongitudeSpan() , ex_MapView.getLatitudeSpan() ) ;
            int ZoomLevel = m_MapView.getZoomLevel()-1 ;
            int DispMarkZoomMin = m_MarkAry.OPT_DISP_ZoomLevel_Get().Limit_Min_Get() ;
            // Marks are searched only above their minimum display zoom, compared as zoom level
            // minus one.
            if( ZoomLevel > DispMarkZoomMin ){ Log.d("TouchEvent" , "マーカーの検索") ;
            	res = Marker_Search( ex_Event.getX() , ex_Event.getY() ) ; }
            // Fishing areas are tried whenever no mark was hit.
            if( !res ){ Log.d("TouchEvent" , "釣り場の検索") ;
                res = FisingArea_Search( ex_Event.getX() , ex_Event.getY() ) ; }
			return res;
		}
		private  boolean    FisingArea_Search( float ex_X , float ex_Y ){
			int     ZoomLevel  = m_MapView.getZoomLevel() -1  ;
			int     DispFishAreaZoomMax = m_MarkAry.OPT_DISP_ZoomLevel_Get().Limit_Min_Get() ;
			Log.d("TouchEvent" , "Zoom A:" + ZoomLevel + ",M:" + DispFishAreaZoomMax ) ;
			
			// Above the mark display limit, areas are still searched up to an adjusted zoom of 13
			// and skipped beyond that.
			if( ZoomLevel > DispFishAreaZoomMax ){//マーカーモード省略化に従う 
				if( ZoomLevel > 13  ) return false ;}
			int max = m_FshgAry.size() ;
			// Every candidate lies within a 50 px box, so its distance is below 100 and always
			// beats the starting 1000.
			float dist_Min = 1000 ;
			int  idx_nearest = -1 ;
			for(int i = 0; i < max; i++ ){
				K_FISING_AREA Area = m_FshgAry.get(i) ;
				if( Area.In_Projection(m_MapPrjct) ){   //プロジェクション内か
				   K_G_POINT  pnt_mark = Area.Center_Get()  ;
				   Point pnt_mark_disp = m_MapPrjct.Point_by_K_G_POINT( pnt_mark ) ;
			   	   float dist_x = ex_X - pnt_mark_disp.x ;
			   	   if( dist_x < 0 ) dist_x = -dist_x ;
			   	   if( dist_x < 50 ){
			   		  float dist_y = ex_Y - pnt_mark_disp.y ;
				      if( dist_y < 0 ) dist_y = -dist_y ;
				      if( dist_y < 50 ){
				    	  // Distance is |dx|+|dy|; a tap at (100,100) and a center at (130,90)
				    	  // give 40, and the smallest value wins.
				    	  float dist_xy = dist_x + dist_y ;
				      	  if( dist_Min > dist_xy ){ dist_Min = dist_xy ;
				      	                         idx_nearest = i ; }
				      }
			   	    }
				}
			}
			if( idx_nearest < 0 ) return false ;
			K_FISING_AREA Area = m_FshgAry.get(idx_nearest) ;
  		    K_G_POINT  pnt_mark = Area.Center_Get()  ;
			Log.d("釣り場の検索" , Area.Name_Get()) ; 
			m_MapView.getController().animateTo( pnt_mark.GeoPoint_Get() ,  new Runnable(){
				@Override
				public void run(){ 
					int     ZoomLevel  = m_MapView.getZoomLevel() -1  ;
					// After the pan ends, it zooms in until the adjusted level reaches 14; e.g.
					// from zoom 12 it steps 11→14, three zoomIn calls.
					while( ZoomLevel < 14 ){ ZoomLevel++ ; m_MapView.getController().zoomIn() ; }
			} })   ;
			return true ;
		}
		private  boolean    Marker_Search( float ex_X , float ex_Y ){
			int item_idx = Marker_ITEM_Serch( ex_X ,ex_Y ) ;
			if( item_idx < 0 ) return false  ;
			onTap_Marker( item_idx ) ;
			return true ;
		}
		/**
		 * Same nearest-within-50-px rule as the area search, but over marks; -1 means no hit.
		 */
		private  int    Marker_ITEM_Serch( float ex_X , float ex_Y ){
			int max = m_MarkAry.size() ;
			float dist_Min = 1000 ;
			int  idx_nearest = -1 ;
			for(int i = 0; i < max; i++ ){
				K_MARK mark = m_MarkAry.get(i) ;
				if( mark.In_Projection(m_MapPrjct) ){   //プロジェクション内か
				   K_G_POINT  pnt_mark = mark.K_G_POINT_Get() ;
				   Point pnt_mark_disp = m_MapPrjct.Point_by_K_G_POINT( pnt_mark ) ;
			   	   float dist_x = ex_X - pnt_mark_disp.x ;
			   	   if( dist_x < 0 ) dist_x = -dist_x ;
			   	   if( dist_x < 50 ){
			   		  float dist_y = ex_Y - pnt_mark_disp.y ;
				      if( dist_y < 0 ) dist_y = -dist_y ;
				      if( dist_y < 50 ){
				    	  float dist_xy = dist_x + dist_y ;
				      	  if( dist_Min > dist_xy ){ dist_Min = dist_xy ;
				      	                         idx_nearest = i ; }
				      }
			   	    }
				}
			}
			return idx_nearest ;
		}
		private  void    onTap_Marker( int ex_Index ){
			K_MARK Item = m_MarkAry.get(ex_Index) ;
			if( Item == null ) return ;
			DLG_MARK DlgMark = new DLG_MARK() ;  
			// The dialog gets the mark's index in m_MarkAry, not the mark object.
			DlgMark.Init( m_ActContext ,m_MainData ,ex_Index ) ;
			DlgMark.Show() ;
		}
   
	}
//	***********************************************
//	            Processing Memo
//
// タップ検索
//	 ***********************************************
