/*
 * Manages two map-label painters: an outline painter and a fill painter. They share one font size
 * and each has a map colour and a satellite colour. The four-argument constructor stores the
 * colours and then calls Paint_SetUp, which configures both painters in map mode.
 * SATELLITE_Mode_Set only swaps which colour pair is active. Save writes the ID, the size, each
 * painter and its two colours in a fixed order, and Load reads them back in that same order. Load
 * then reruns Paint_SetUp, so after a load the painters are always back in map colours.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/* MAP描画用 総合 色・線・テキスト(?) */
public class K_PAINT_TXT {

    /**
     * Written first by Save and read first by Load; only the four-argument constructor sets it
     * otherwise.
     */
    private int         m_ID
                      = 0;                  ///< タブレット/スマフォ搭載の画面サイズごとにNoを分けた方が良さそう
    /**
     * Shared text size. Size_Set, Paint_SetUp and Load each push it into both painters so the
     * outline and the fill glyphs keep identical metrics.
     */
    private float       m_FSize
                      = 18;                 ///< DPI自動計算とかした方がいいかな
    /**
     * Outline painter, configured in Paint_SetUp as a 4-pixel anti-aliased stroke.
     */
    private K_PAINT     m_PT_Edge_MP
                      = new K_PAINT();      ///< map,
    /**
     * Fill painter for the glyphs themselves. Its colour is switched between map and satellite by
     * SATELLITE_Mode_Set.
     */
    private K_PAINT     m_PT_Text_MP
                      = new K_PAINT();      ///< map,phto
    /**
     * Fill colours: the _MP one is used in map mode and the _PH one in satellite mode.
     */
    private int         m_Cl_TxTx_MP        ;
    private int         m_Cl_TxTx_PH        ;
    /**
     * Outline colours, fixed by the four-argument constructor and overwritten by Load.
     */
    private int         m_Cl_TxEd_MP        ;
    private int         m_Cl_TxEd_PH        ;


    /**
     * Leaves every field at its initializer and runs no setup, so the four colours stay 0 until
     * Load fills them.
     */
    public K_PAINT_TXT( int ex_ID               ){                                                  ;  } ;
    /**
     * Colours are stored before Paint_SetUp runs, because Paint_SetUp reads m_FSize and the map
     * colours. The int font size is widened to float.
     */
    public K_PAINT_TXT( int ex_ID               ,   int ex_FontSize , int ex_MP , int ex_PH ) {
        m_ID            = ex_ID                 ;
        m_FSize         = ex_FontSize           ;
                                                ;
        m_Cl_TxTx_MP    = ex_MP                 ;
        m_Cl_TxTx_PH    = ex_PH                 ;

        m_Cl_TxEd_MP    = Color.argb( 255 , 232 , 232 , 232 )   ;   /// 色決め打ちしてるが…一応 内部にもつようにしておく
        m_Cl_TxEd_PH    = Color.argb( 255 ,  16 ,  16 ,  16 )   ;   /// 色決め打ちしてるが…一応 内部にもつようにしておく

        Paint_SetUp() ;

    }

    /** Painter初期化の手間を省くためのまとめ関数 
     *
     */
    protected void Paint_SetUp(){

        // A stroke is centred on the glyph outline, so a width of 4 reaches about 2 pixels outside
        // each glyph edge.
        m_PT_Edge_MP.setAntiAlias( true ) ;
        m_PT_Edge_MP.setStrokeWidth( 4  ) ;
        m_PT_Edge_MP.setColor( m_Cl_TxEd_MP ) ;                                     /// 白縁取
        m_PT_Edge_MP.setStyle( Paint.Style.STROKE  ) ;
        m_PT_Edge_MP.setTextSize( m_FSize ) ;                                       /// とりあえずの決め打ち
                                                                                    ;
        // The fill painter uses FILL style, and its colour is always reset to the map colour here.
        // Any call to Paint_SetUp therefore drops satellite mode.
        m_PT_Text_MP.setStrokeWidth( 0 ) ;
        m_PT_Text_MP.setAntiAlias( true ) ;
        m_PT_Text_MP.setColor( m_Cl_TxTx_MP ) ;
        m_PT_Text_MP.setStyle( Paint.Style.FILL  ) ;
        m_PT_Text_MP.setTextSize( m_FSize ) ;
                                                                                    ;
    }
                                                                                    ;

    /** m_FSize を返す
     *
     */
    public float Size_Get(){
        return m_FSize ;
    }

    /** m_FSize をセット
     *
     */
    public void Size_Set( int ex_FontSize ){
        // Only the size changes; colours, strokes and styles are kept. The same size is applied to
        // both painters so outline and fill stay aligned.
        m_FSize = ex_FontSize           ;
        m_PT_Edge_MP.setTextSize( m_FSize ) ;
        m_PT_Text_MP.setTextSize( m_FSize ) ;
    }
    /** 衛星画像向けに モードを切替 
     *
     */
    public void SATELLITE_Mode_Set( boolean               ex_Enable ){
            
        // The chosen mode is not stored in this object. A later Load, through Paint_SetUp, returns
        // both painters to map colours whatever was selected here.
        if( ex_Enable ){
            m_PT_Edge_MP.setColor( m_Cl_TxEd_PH )   ;
            m_PT_Text_MP.setColor( m_Cl_TxTx_PH )   ;
        }
        else {
            m_PT_Edge_MP.setColor( m_Cl_TxEd_MP )   ;
            m_PT_Text_MP.setColor( m_Cl_TxTx_MP )   ;
        }
    }

    /* getter/setter */
    
    /** 文字の縁取り描画Painterを返す
     *
     */
    public K_PAINT                  Edge_Get(){
        // Returns the object held in the field, so anything the caller changes on it also affects
        // this instance.
        return m_PT_Edge_MP ;
    }
    /** 縁取りなし文字描画Painterを返す
     *
     */
    public K_PAINT                  Text_Get(){
        return m_PT_Text_MP ;
    }
    
    /** [おまじない]文字寸法関連の情報をとるため
     *
     */
    Paint.FontMetrics               FontMetrics_Get(){
        // Metrics come from the fill painter. Both painters share m_FSize, so the outline painter
        // would give the same vertical extents.
        return m_PT_Text_MP.getFontMetrics() ;
    }


    /** セーブ
     *
     */
    public boolean  Save( DataOutputStream ex_DataFile ){
        // Field order is ID, size, outline painter, its two colours, fill painter, its two
        // colours, and Load depends on exactly this order. On IOException it reports and returns
        // false, and any bytes already written stay in the stream.
        boolean Rtn ;
        Rtn = true  ;

        try {
            ex_DataFile.writeInt(    m_ID               ) ; /* IDをセーブ */
            ex_DataFile.writeFloat(  m_FSize            ) ;

            m_PT_Edge_MP.Save(                  ex_DataFile  ) ;/* 文字縁取りPainterTextクラスをセーブ */
            ex_DataFile.writeInt(                m_Cl_TxEd_MP  ) ;
            ex_DataFile.writeInt(                m_Cl_TxEd_PH  ) ;

            m_PT_Text_MP.Save(                  ex_DataFile  ) ;/* 文字PainterTextクラスをセーブ */
            ex_DataFile.writeInt(                m_Cl_TxTx_MP  ) ;
            ex_DataFile.writeInt(                m_Cl_TxTx_PH  ) ;
        }

        catch( IOException e ){
            e.printStackTrace() ;
            DBG_MsgBox.MsgBox("K_PAINT_TXT ×書き込みに失敗しました") ;
            Rtn = false ;
        }
                ;

        return Rtn ;
    }
    /** ロード
     */
    public boolean  Load( DataInputStream ex_DataFile ){
        boolean Rtn ;
        Rtn = true  ;

        try {
            // Reads in the same order Save writes; a mismatch here would shift every later field.
            m_ID            =     ex_DataFile.readInt()    ; /// IDをロード
            m_FSize         =     ex_DataFile.readFloat()  ;

            m_PT_Edge_MP.Load(                  ex_DataFile  ) ;/* 文字縁取りPainterTextクラスをロード */
            m_Cl_TxEd_MP    =     ex_DataFile.readInt()    ; /// 一応読んでおく
            m_Cl_TxEd_PH    =     ex_DataFile.readInt()    ; /// 一応読んでおく

            m_PT_Text_MP.Load(                  ex_DataFile  ) ;/* 文字PainterTextクラスをロード */
            m_Cl_TxTx_MP    =     ex_DataFile.readInt()    ; /// 一応読んでおく
            m_Cl_TxTx_PH    =     ex_DataFile.readInt()    ; /// 一応読んでおく

            m_PT_Edge_MP.setTextSize( m_FSize ) ;
            m_PT_Text_MP.setTextSize( m_FSize ) ;

            // Reapplies anti-alias, stroke, style, size and map colours over whatever the
            // painters' own Load restored. If an IOException occurs partway through, the fields
            // read before it keep their new values and this setup is skipped.
            Paint_SetUp() ; // セットアップ
        }

        catch( IOException e ){
            e.printStackTrace() ;
            DBG_MsgBox.MsgBox("K_PAINT_TXT : 読み込みに失敗しました") ;
            Rtn = false ;
        }
            ;

        return Rtn   ;
    }
}
