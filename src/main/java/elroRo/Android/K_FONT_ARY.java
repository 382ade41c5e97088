/*
 * Holds the map's text styles as a list of K_PAINT_TXT entries, one per label kind, each built
 * from an ID, a size and two colours. Init fills the list in a fixed order, and FontSize_Standerd,
 * Save and Load all reach entries by position, so that order is the layout they share.
 * SATELLITE_Mode_Set passes the map mode on to each entry. Save writes a count and then each
 * entry, and Load reads that layout back into the entries already in the list.
 */
package elroRo.Android;

import android.graphics.Color;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

//************************************************
//
//	フォント配列
//
//************************************************
public class K_FONT_ARY extends ArrayList<K_PAINT_TXT>
{
	private static final long serialVersionUID = 1L;
	
	public final static int eFONT_ID_DEPTH_LINE	= 1000;	// メインパネルの水深線ラベル
	public final static int eFONT_ID_LIMIT_LINE	= 1001;	// メインパネルの禁止エリアラベル
	public final static int eFONT_ID_PRHIBIT_AREA	= 1002;	// メインパネルの禁止エリア名前
	public final static int eFONT_ID_NAVI_DIST	= 1003;	// 指定地点までの距離
	public final static int eFONT_ID_CURSR_LGLT	= 1004;	// カーソルライト
	public final static int eFONT_ID_AREA_NAME	= 1005;	// エリア名前
	public final static int eFONT_ID_TRACKING	= 1006;	// トラッキング距離
	public final static int eFONT_ID_MARKR_NAME	= 1007;	// マーカー名前
	public final static int eFONT_ID_SCALE_DIST	= 1008;	// 縮尺の距離
	
	/**
	 * Package-private constructor; running Init here means a new list already holds the nine
	 * entries.
	 */
	K_FONT_ARY()
	{
		Init();			// 初期化
	}

	//************************************************
	//
	//	初期化
	//
	//************************************************
	public void Init()
	{
		// Clearing first lets Init run again without doubling the entries, as Load relies on after
		// a failed read.
		clear();

		// Positions matter because FontSize_Standerd resets sizes by index: 0 area name, 1 marker
		// name, 2 tracking, 3 cursor light, 4 scale distance, 5 navigation distance, 6 depth line,
		// 7 prohibited area, 8 limit line. The IDs do not follow numeric order, so an entry's
		// index cannot be derived from its ID.
		add( new K_PAINT_TXT( eFONT_ID_AREA_NAME,		24,	Color.argb( 0xFF, 0x80, 0x00, 0x00 ),		Color.argb( 0xFF, 0xFF, 0xA0, 0xA0 ) ) );
		add( new K_PAINT_TXT( eFONT_ID_MARKR_NAME,		18,	Color.argb( 0xFF, 0x40, 0x00, 0x00 ),		Color.argb( 0xC0, 0xFF, 0xFF, 0xFF ) ) );
		add( new K_PAINT_TXT( eFONT_ID_TRACKING,		18,	Color.argb( 0xC0, 0x00, 0x40, 0x00 ),		Color.argb( 0xFF, 0xB0, 0xFF, 0xB0 ) ) );
		add( new K_PAINT_TXT( eFONT_ID_CURSR_LGLT,		24,	Color.argb( 0xFF, 0x00, 0x00, 0x40 ),		Color.argb( 0xFF, 0xE8, 0xE8, 0xE8 ) ) );
		add( new K_PAINT_TXT( eFONT_ID_SCALE_DIST,		22,	Color.argb( 0xFF, 0x00, 0x38, 0x38 ),		Color.argb( 0xFF, 0xE8, 0xE8, 0xE8 ) ) );
		add( new K_PAINT_TXT( eFONT_ID_NAVI_DIST,		30, Color.argb( 0xFF, 0x40, 0x00, 0x00 ),		Color.argb( 0xC0, 0xFF, 0xFF, 0xFF ) ) );
		add( new K_PAINT_TXT( eFONT_ID_DEPTH_LINE,		24, Color.argb( 0xFF, 0x00, 0x20, 0x70 ),		Color.argb( 0xC0, 0xFF, 0xFF, 0xFF ) ) );
		add( new K_PAINT_TXT( eFONT_ID_PRHIBIT_AREA,	18,	Color.argb( 0xFF, 0xFF, 0x40, 0x00 ),		Color.argb( 0xFF, 0xFF, 0x40, 0x00 ) ) );
		add( new K_PAINT_TXT( eFONT_ID_LIMIT_LINE,		20,	Color.argb( 0xFF, 0xFF, 0x40, 0x00 ),		Color.argb( 0xFF, 0xFF, 0x50, 0x20 ) ) );
	}

	//************************************************
	//		サイズを標準に戻す
	//************************************************
	public void FontSize_Standerd()
	{
		get(0).Size_Set( 24 );
		get(1).Size_Set( 18 );
		get(2).Size_Set( 18 );
		get(3).Size_Set( 24 );
		get(4).Size_Set( 22 );
		get(5).Size_Set( 30 );
		get(6).Size_Set( 24 );
		get(7).Size_Set( 18 );
		get(8).Size_Set( 20 );
	}
	
	//************************************************
	//		衛星モードの設定
	//************************************************
	public void SATELLITE_Mode_Set( boolean ex_Enable )
	{
		// Each entry gets the same flag, so every label switches mode together.
		for( int i = 0; i < size(); ++i )
			get(i).SATELLITE_Mode_Set( ex_Enable );
	}
	
	//************************************************
	//
	//	保管
	//
	//************************************************
	public boolean Save( DataOutputStream ex_DataFile )
	{
		try
		{
			int Num = size();
			// The count goes first so Load knows how many entry records follow.
			ex_DataFile.writeInt( Num );
			for( int i = 0; i < Num; ++i )
				get(i).Save( ex_DataFile );
		}
		catch( IOException e )
		{
			e.printStackTrace();
			DBG_MsgBox.MsgBox("K_FONT_ARY ×書き込みに失敗しました");
			return (false);
		}
		
		return (true);
	}

	//************************************************
	//
	//	読み込み
	//
	//************************************************
	public boolean Load( DataInputStream ex_DataFile )
	{
		try
		{
			int Num = ex_DataFile.readInt();
			int NumReal = size();
			// The count read from the file is capped at the list size. A file with 12 entries read
			// into the 9 from Init loads 9 and leaves 3 records in the stream. A file with 5 loads
			// 5, and entries 5 to 8 keep their Init values.
			if( Num > NumReal )	Num = NumReal;
			for( int i = 0; i < Num; ++i )
				get(i).Load( ex_DataFile );
		}
		catch( IOException e )
		{
			e.printStackTrace();
			DBG_MsgBox.MsgBox("K_FONT_ARY ×読み込みに失敗しました");
			// Some entries may already hold values from the partial read, so Init puts every entry
			// back to its defaults before reporting failure.
			Init();
			return (false);
		}
		
		return (true);
	}
}
