/*
 * Draws a set of concentric distance rings around a point on the map canvas, each labelled with
 * its distance in metres. Draw compares half of the canvas's shorter side with the pixel lengths
 * of 50 to 5000 m to choose the outer radius and the ring count. Draw_Scale then draws each ring
 * from the outside inwards and writes its label. NowPos_ID_Calc decides where each label sits by
 * classifying the ring centre against a square centred on the rectangle from Rect_Get; it returns
 * one of eight direction IDs, 0 to 7. The label font comes from a static K_PAINT_TXT shared by
 * every instance, and Paint_Init must set it before Draw runs.
 */
package elroRo.Android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class K_SCALE_CR0  {

    /**
     * Shared across all instances and set only through Paint_Init. Draw hands it to the canvas as
     * the label font.
     */
    private static K_PAINT_TXT m_PT_Scale               ;
                                                       
    /**
     * The _MP pair is used in map mode and the _PH pair in satellite mode; SATELLITE_Mode_Changed
     * picks between them.
     */
    private  int   m_Cl_ScEd_MP   = Color.argb( 192 ,232 , 232 , 232 )    ;/// cEdge_MP
    private  int   m_Cl_ScFt_MP   = Color.argb( 255 , 96 ,   0 ,   0 )    ;/// tFONT_MP
    private  int   m_Cl_ScEd_PH   = Color.argb( 192 , 56 ,  56 ,  56 )    ;/// cEdge_PH
    private  int   m_Cl_ScFt_PH   = Color.argb( 192 ,255 , 216 , 216 )    ;/// tFONT_PH
                                                       
    private Paint  m_Paint_Scale    =  new Paint( ) ;                       /// スケール表示線
    private Paint  m_Paint_Scale2   ;                                       /// スケール表示線 縁どり
                                                       
                                                       
    /**
     * The 2-pixel line is drawn on top of the 4-pixel edge, leaving about a 1-pixel border on each
     * side of every ring.
     */
    K_SCALE_CR0(  )                          {  /// ctor

        m_Paint_Scale.setStyle( Paint.Style.STROKE ) ;
        m_Paint_Scale.setColor( m_Cl_ScFt_MP   );
        m_Paint_Scale.setAntiAlias( true ) ;
        m_Paint_Scale.setStrokeWidth( (float)2 ) ;

        m_Paint_Scale2 = new Paint( ) ;
        m_Paint_Scale2.setStyle( Paint.Style.STROKE ) ;
        m_Paint_Scale2.setColor( m_Cl_ScEd_MP ) ;
        m_Paint_Scale2.setAntiAlias( true ) ;
        m_Paint_Scale2.setStrokeWidth( (float)4 ) ;

    } /*ctor*/
    
    /** 一度は初期化必須
     *
     */
    public static void Paint_Init( K_PAINT_TXT  ex_Paint_TXT                   ){ /// 初期化
        K_SCALE_CR0.m_PT_Scale = ex_Paint_TXT ;
    }

    /** 衛星画像か どうかを通知貰う
     *
     */
    public void                 SATELLITE_Mode_Changed( boolean               ex_SatelliteMode ){
        // Only the ring colours change here. Label colours belong to the shared K_PAINT_TXT and
        // are switched separately.
        if( ex_SatelliteMode ){
            m_Paint_Scale2.setColor( m_Cl_ScEd_PH )   ;
            m_Paint_Scale.setColor(  m_Cl_ScFt_PH )   ;
        }
        else {
            m_Paint_Scale2.setColor( m_Cl_ScEd_MP )   ;
            m_Paint_Scale.setColor(  m_Cl_ScFt_MP )   ;
        }
    }

    /** 描画ワーカ
     *
     */
    public void Draw( MAP_CANVS           ex_MapCnvs , 
                     Point                ex_Cnter
            )       { 
        // Sets the label font before any Draw_Text_Edg call in Draw_Scale.
        ex_MapCnvs.K_PAINT_TXT_Set( m_PT_Scale ) ; /// フォント変更する時

        Canvas      Canvas1 = ex_MapCnvs.Canvas_Get()                 ;
        int w               = Canvas1.getWidth()                      ;
        int h               = Canvas1.getHeight()                     ;
        int           Width = Math.min( w , h  )                      ;
        // The direction ID is worked out once per draw and reused for every ring's label.
        int        NowPos_ID= NowPos_ID_Calc( ex_Cnter , Width /* 画面幅 */,ex_MapCnvs.Rect_Get() );
        // Half the shorter canvas side. For example, a 1080 x 1920 canvas gives 540 pixels.
        final float Width_Min =(float)(Width )/2 ; //px

        final float r_50    =  ex_MapCnvs.Pixl_by_Merter(     50) ;
        final float r_100   =  ex_MapCnvs.Pixl_by_Merter(    100) ;
        final float r_200   =  ex_MapCnvs.Pixl_by_Merter(    200) ;
        final float r_500   =  ex_MapCnvs.Pixl_by_Merter(    500) ;
        final float r_1000  =  ex_MapCnvs.Pixl_by_Merter(   1000) ;
        final float r_2000  =  ex_MapCnvs.Pixl_by_Merter(   2000) ;
        final float r_5000  =  ex_MapCnvs.Pixl_by_Merter(   5000) ;

        // The first threshold that fits picks the scale. For example, if 500 m spans 300 pixels
        // and 1000 m spans 600 pixels, then 540 is not above 600 but is above 300. That selects a
        // 2000 m outer ring with 10 rings, 200 m apart. The tests run from the largest distance
        // down, so the first match wins.
        if( Width_Min > r_5000 ){
            Draw_Scale( ex_MapCnvs , ex_Cnter , r_5000 , 5000 ,  2 , NowPos_ID ) ;
        }
        else if( Width_Min > r_2000 ){
            Draw_Scale( ex_MapCnvs , ex_Cnter , r_5000 , 5000 ,  5 , NowPos_ID ) ;
        }
        else if( Width_Min > r_1000 ){
            Draw_Scale( ex_MapCnvs , ex_Cnter , r_5000 , 5000 , 10 , NowPos_ID ) ;
        }                                                                             
        else if( Width_Min >  r_500 ){                                                
            Draw_Scale( ex_MapCnvs , ex_Cnter , r_2000 , 2000 , 10 , NowPos_ID ) ;
        } 
        else if( Width_Min >  r_200 ){
            Draw_Scale( ex_MapCnvs , ex_Cnter , r_1000 , 1000 , 10 , NowPos_ID ) ;
        }
        else if( Width_Min >  r_100 ){
            Draw_Scale( ex_MapCnvs , ex_Cnter ,  r_500 ,  500 , 10 , NowPos_ID ) ;
        }
        else if( Width_Min >   r_50 ){
            Draw_Scale( ex_MapCnvs , ex_Cnter ,  r_200 ,  200 , 10 , NowPos_ID ) ;
        }
        else {
            Draw_Scale( ex_MapCnvs , ex_Cnter ,  r_100 ,  100 , 10 , NowPos_ID ) ;
        }
    }                                                                                 
    private void Draw_Scale( MAP_CANVS           ex_MapCnvs , 
                            Point                ex_Cnter , 
                            float                ex_R_Pixl , 
                              int                ex_R_Metr , 
                              int                ex_Div,
                              int                ex_NowPos_ID ){
        String str= new String("") ;

        // Integer steps divide evenly for every pair Draw passes: 2500, 1000, 500, 200, 100, 50,
        // 20 and 10 m.
        int       step_Mtr  = ex_R_Metr/ex_Div ;
        final float step_Pix= ex_R_Pixl/ex_Div ;

        int xpos_f_EdgeTxt=0 ;
        int ypos_f_EdgeTxt=0 ;

        int yoffset         ;

        // Rings are drawn from the outer radius inwards. The radius shrinks by one step each pass,
        // so with 2000 m and 10 rings the labels read 2000, 1800, down to 200 m.
        for( int i=0 ; i<ex_Div ; i++ ){

            // Even-numbered rings are pushed down 22 pixels. Only the left and right placements
            // use this offset, so neighbouring side labels do not stack on one line.
            yoffset = (i%2 )==0? 22 : 0 ;

            str = String.format( "%d m" , ex_R_Metr ) ;
            // Edge first, then line, so the narrower line stays visible on top of the wider edge.
            ex_MapCnvs.Canvas_Get().drawCircle( ex_Cnter.x , ex_Cnter.y , ex_R_Pixl , m_Paint_Scale2 ) ; /* 一応縁どり */
            ex_MapCnvs.Canvas_Get().drawCircle( ex_Cnter.x , ex_Cnter.y , ex_R_Pixl , m_Paint_Scale   ) ;
            /* 今いるマップ位置から どの座標に文字を配置するか  */
            switch( ex_NowPos_ID ){
                case 0 :{/* 上 */
                    xpos_f_EdgeTxt= ex_Cnter.x ;
                    ypos_f_EdgeTxt= ex_Cnter.y - (int)ex_R_Pixl ;
                    break;
                }
                case 2 : {/* 右 */
                    xpos_f_EdgeTxt= ex_Cnter.x + (int)ex_R_Pixl ;
                    ypos_f_EdgeTxt= ex_Cnter.y + yoffset ;
                    break ;
                }
                case 4 : {/* 下 */
                    xpos_f_EdgeTxt= ex_Cnter.x ;
                    ypos_f_EdgeTxt= ex_Cnter.y + (int)ex_R_Pixl ;
                    break ;
                }
                case 6 : {/* 左 */
                    xpos_f_EdgeTxt= ex_Cnter.x - (int)ex_R_Pixl ;
                    ypos_f_EdgeTxt= ex_Cnter.y + yoffset ;
                    break ;
                }
            }
                ;
            /* 右上，左下 */
            int root2 = (int)(ex_R_Pixl/1.4f) ;
            switch( ex_NowPos_ID           ){
                case 7 : {/* 左上 */
                    xpos_f_EdgeTxt= ex_Cnter.x - root2 ;
                    ypos_f_EdgeTxt= ex_Cnter.y - root2 ;
                    break;
                }
                case 3 : {/* 右下 */
                    xpos_f_EdgeTxt= ex_Cnter.x + root2 ;
                    ypos_f_EdgeTxt= ex_Cnter.y + root2 ;
                    break ;
                }
                case 5 : {/* 左下 */
                    xpos_f_EdgeTxt= ex_Cnter.x - root2 ;
                    ypos_f_EdgeTxt= ex_Cnter.y + root2 ;
                    break ;
                }
                case 1 : {/* 右上 */
                    xpos_f_EdgeTxt= ex_Cnter.x + root2 ;
                    ypos_f_EdgeTxt= ex_Cnter.y - root2 ;
                    break ;
                }
            }
                ;
            // xpos and ypos start at 0 and are set by whichever of the two switches matches the
            // direction ID; IDs 0 to 7 are all covered between them.
            ex_MapCnvs.Draw_Text_Edg( xpos_f_EdgeTxt , ypos_f_EdgeTxt , str ) ;

            // Pixel and metre radii shrink together, so each label matches the ring just drawn.
            ex_R_Pixl -= step_Pix ; ex_R_Metr -= step_Mtr ;
        }

    }

    /** 9分割
     *
     */
    private int                 NowPos_ID_Calc( Point       ex_Pnt
                                              , int         ex_Width_Max
                                              , Rect        ex_Rect
                                              ){

        // Returns the label direction: 0 top, 1 upper right, 2 right, 3 lower right, 4 bottom, 5
        // lower left, 6 left, 7 upper left. The label is placed on the side of the ring that faces
        // the middle of the area.
        int         Rect_Orientation
                            = 3 ;
    
        int RcCenter_X      = ex_Rect.centerX() ;
        int RcCenter_Y      = ex_Rect.centerY() ;

        /* 全体エリア */
        Rect    rc_Disp0    = new Rect()        ;
        // The outer square has the shorter canvas side as its edge and is centred on the
        // rectangle's centre, not on the canvas.
        int p_Half          = ex_Width_Max/2    ;

        rc_Disp0.left       = RcCenter_X - p_Half   ;
        rc_Disp0.right      = RcCenter_X + p_Half   ;
        rc_Disp0.top        = RcCenter_Y - p_Half   ;
        rc_Disp0.bottom     = RcCenter_Y + p_Half   ;

        // A point outside the square on the left gets a label to its right: lower right, right or
        // upper right, depending on its row.
        if( ex_Pnt.x < rc_Disp0.left ){
            /*  座標からエリア推定  */
            if(        ex_Pnt.y < rc_Disp0.top    ){
                Rect_Orientation  = 3       ;   ;
            }
            else if(   ex_Pnt.y > rc_Disp0.bottom ){
                Rect_Orientation  = 1       ;   ;
            }
            else /* 中央 */ {
                Rect_Orientation  = 2       ;   ;
            }
        }
        else if( ex_Pnt.x > rc_Disp0.right ){
            /*  座標からエリア推定  */
            if(        ex_Pnt.y < rc_Disp0.top    ){
                Rect_Orientation  = 5       ;   ;
            }
            else if(   ex_Pnt.y > rc_Disp0.bottom ){
                Rect_Orientation  = 7       ;   ;
            }
            else /* 中央 */ {
                Rect_Orientation  = 6       ;   ;
            }
        }
        else {
            // The inner square is about one third of the outer square's side. For example, with
            // p_Half at 540 it spans the centre plus or minus 180 pixels. Together with the outer
            // square it gives the nine-way split.
            int    p_3Dvide = (p_Half/3) ; 
            Rect    rc_Disp3 = new Rect()        ;
                    rc_Disp3.left       = RcCenter_X - p_3Dvide   ;
                    rc_Disp3.right      = RcCenter_X + p_3Dvide   ;
                    rc_Disp3.top        = RcCenter_Y - p_3Dvide   ;
                    rc_Disp3.bottom     = RcCenter_Y + p_3Dvide   ;
            /*  座標からエリア推定  */
            if(        ex_Pnt.y < rc_Disp0.top    ){
                if( ex_Pnt.x < rc_Disp3.left ){         
                    Rect_Orientation  = 3       ;   ;   ;   ;   ;
                }                                       
                else if( ex_Pnt.x > rc_Disp3.right ){   
                    Rect_Orientation  = 5       ;   ;   ;   ;   ;
                }                                       
                else {                                  
                    Rect_Orientation  = 4       ;   ;   ;   ;   ;
                }                                       
            }                        
            else if(   ex_Pnt.y > rc_Disp0.bottom ){
                if( ex_Pnt.x < rc_Disp3.left ){
                    Rect_Orientation  = 1       ;   ;   ;   ;   ;
                }
                else if( ex_Pnt.x > rc_Disp3.right ){
                    Rect_Orientation  = 7       ;   ;   ;   ;   ;
                }
                else {
                    Rect_Orientation  = 0       ;   ;   ;   ;   ;
                }
            }
            else /* 中央の列 */ {
                if( ex_Pnt.x < rc_Disp3.left ){
                    if( ex_Pnt.y < rc_Disp3.top ){
                        Rect_Orientation  = 3       ;   ;   ;   ;   ;
                    }
                    else if( ex_Pnt.y > rc_Disp3.bottom ){
                        Rect_Orientation  = 1       ;   ;   ;   ;   ;
                    }
                    else {
                        Rect_Orientation  = 2       ;   ;   ;   ;   ;
                    }
                }
                else if( ex_Pnt.x > rc_Disp3.right ){
                    if( ex_Pnt.y < rc_Disp3.top ){
                        Rect_Orientation  = 5       ;   ;   ;   ;   ;
                    }
                    else if( ex_Pnt.y > rc_Disp3.bottom ){
                        Rect_Orientation  = 7       ;   ;   ;   ;   ;
                    }
                    else {
                        Rect_Orientation  = 6       ;   ;   ;   ;   ;
                    }
                }
                else /* 9分割の中央 */ {
                    // A point in the central ninth gets 4 only when it is above the inner square.
                    // Both the lower and the middle cases give 0.
                    if( ex_Pnt.y < rc_Disp3.top ){
                        Rect_Orientation  = 4       ;   ;   ;   ;   ;
                    }
                    else if( ex_Pnt.y > rc_Disp3.bottom ){
                        Rect_Orientation  = 0       ;   ;   ;   ;   ;
                    }
                    else {
                        Rect_Orientation  = 0       ;   ;   ;   ;   ;
                    }
                }
            }
        }
        return  Rect_Orientation ;
        }
}
