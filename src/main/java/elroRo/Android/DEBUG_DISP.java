/*
 * Draws a debug overlay on the map canvas. It fills a translucent band that is 60 pixels high and
 * starts 120 pixels right of the canvas's left edge. It then writes "title= value" in edged text
 * at baseline 40, in dark red on a white-ish paint.
 */
package elroRo.Android;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class DEBUG_DISP
{
	private K_PAINT_TXT	m_PT_Item_Mark = new K_PAINT_TXT(	0,
															30,
															Color.argb(255,  64,0,0),
															Color.argb(192,  255,255,255)
															);

	DEBUG_DISP()
	{
		
	}



	public synchronized void Draw(  MAP_CANVS	ex_MapCnvs
								  ,String ex_Title
								  ,int	ex_Value
								  )
	{
      	Paint		pt = new Paint ();
    	//                        A   R   G   B
    	pt.setColor (Color.argb (96, 0,0,64));  // 背景の塗りつぶし
		pt.setAntiAlias (false);				// この値がtrueとなるとアンチエイリアシングが施されます。
		pt.setStyle (Paint.Style.FILL); 		// パレットスタイルの設定
		pt.setStrokeWidth (0);					// 線幅の設定
		
		String	str_all;
		
		// The rectangle is narrowed in place before drawing, and its top is kept from Rect_Get.
		Rect rc = ex_MapCnvs.Rect_Get ();
		
		
		rc.bottom = 60;
		rc.left	+=120;
		
		ex_MapCnvs.Canvas_Get ().drawRect (rc, pt);
		
		// A title of "Zoom" with value 12 gives "Zoom= 12".
		str_all = ex_Title
				  +
				  String.format ("= %d",ex_Value);
		
		//		描画スタイルの選択
		ex_MapCnvs.K_PAINT_TXT_Set (m_PT_Item_Mark);
		
		//		描画（文字列）
		ex_MapCnvs.Draw_Text_Edg (rc.left+4, 40, str_all );
	}

	
}
