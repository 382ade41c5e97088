/*
 * Keeps a SeekBar in step with the text size of a K_PAINT_TXT, mapping sizes 10 to 60 onto
 * progress 0 to 50. Moving the slider only records the new size in m_LastValue. Realize writes
 * that size to the paint, and Refresh reloads the slider from the paint.
 */
package elroRo.Android;

import android.util.Log;
import android.widget.SeekBar;

public class CTL_FONT_SETTING
		implements
		SeekBar.OnSeekBarChangeListener
{
	private SeekBar		m_SeekBar;
	private int			m_LastValue;
	private K_PAINT_TXT	m_PaintTxt;

	private CTL_FONT_SETTING() {
		m_SeekBar	=null;
		m_LastValue	=20;
		m_PaintTxt	=null;
	}
	
	public CTL_FONT_SETTING(K_PAINT_TXT ex_PaintTxt, SeekBar ex_SeekBar)
	{
		m_PaintTxt	=ex_PaintTxt;
		m_SeekBar	=ex_SeekBar;
		
		m_LastValue	=(int)ex_PaintTxt.Size_Get();
		
		m_SeekBar.setMax(50);					// Min=10 Max=60
		m_LastValue	=(int)m_PaintTxt.Size_Get();
		// The size is shifted down by 10 to get the progress, so a size of 20 puts the slider at
		// 10.
		m_SeekBar.setProgress(m_LastValue - 10);
			
		m_SeekBar.setOnSeekBarChangeListener(this);
	}
	
	public void Refresh()
	{
		m_LastValue	=(int)m_PaintTxt.Size_Get();
		m_SeekBar.setProgress(m_LastValue - 10);
	}
	
	public void onProgressChanged(SeekBar ex_SeekBar, int ex_Progress,
			boolean fromTouch)
	{
		// Progress 0 maps back to size 10, and progress 50 maps back to 60.
		m_LastValue = ex_Progress + 10;
		Log.d("Changed\u5e45  ", "=" + ex_SeekBar.getMax() + "  Pos = "+m_LastValue);
	}

	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void Realize()
	{
		 m_PaintTxt.Size_Set(m_LastValue);
	}

}
