/*
 * Lets the user adjust nine display font sizes. onCreate pairs each of nine seek bars with one
 * entry of the options font array through CTL_FONT_SETTING. Save calls Realize on every pair to
 * commit the bar values, and Cancel just closes the screen. Standard loads the default sizes onto
 * the bars, then puts the old sizes back in the options, so nothing changes unless Save follows.
 */
package elroRo.Android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

public class ACT_OPTION_FONT_SIZE extends Activity {
	private MAP2_DATA m_MainData;
	private BoatNAVI_OPTIONS m_Options;
	/**
	 * The length 9 must match seekBar1 to seekBar9, the NUM loops in the handlers, and font array
	 * entries 0 to 8.
	 */
	private CTL_FONT_SETTING[] m_CTL_Ary = new CTL_FONT_SETTING[9];

	@Override
	public void onCreate(Bundle ex_SavedInstanceState) {
		super.onCreate(ex_SavedInstanceState);
		setContentView(R.layout.act_option_font_size);
		// タイトル
		setTitle(R.string.r_STR_OPT_CHAR_DISP_SIZE_TITLE);

		// オプションデータを取得
		Boat_NAVI_APP ThisApp = (Boat_NAVI_APP) getApplication();
		// メインデータ
		m_MainData = ThisApp.MAIN_DATA_Get();
		// オプション
		m_Options = m_MainData.OPTIONS_Get();
		// フォントごとにシークバーを対応付ける
		SeekBar SeekBar_Tmp;
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar1);
		m_CTL_Ary[0] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(0),
				SeekBar_Tmp);
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar2);
		m_CTL_Ary[1] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(1),
				SeekBar_Tmp);
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar3);
		m_CTL_Ary[2] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(2),
				SeekBar_Tmp);
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar4);
		m_CTL_Ary[3] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(3),
				SeekBar_Tmp);
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar5);
		m_CTL_Ary[4] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(4),
				SeekBar_Tmp);
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar6);
		m_CTL_Ary[5] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(5),
				SeekBar_Tmp);
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar7);
		m_CTL_Ary[6] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(6),
				SeekBar_Tmp);
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar8);
		m_CTL_Ary[7] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(7),
				SeekBar_Tmp);
		SeekBar_Tmp = (SeekBar) findViewById(R.id.seekBar9);
		m_CTL_Ary[8] = new CTL_FONT_SETTING(m_Options.FONT_ARY_Get().get(8),
				SeekBar_Tmp);
	}

	// 保存ボタンが押された
	public void on_Cmd_Save(View ex_View) {
		// データを更新
		final int NUM = 9;
		for (int i = 0; i < NUM; i++) {
			m_CTL_Ary[i].Realize();
		}
		this.finish();
		// おわる
	}

	// キャンセルボタンが押された
	public void on_Cmd_Cansel(View ex_View) {
		this.finish();
		// おわる
	}

	// 標準ボタンが押された
	public void on_Cmd_Standard(View ex_View) {
		// The bars take the standard sizes; the options keep theirs until Save.
		final int NUM = 9;
		K_FONT_ARY Fonts = m_Options.FONT_ARY_Get();
		// The current sizes are kept as ints. If Size_Get returns a fraction, the cast drops it,
		// so 12.7 would be restored as 12.
		int[] Kept = new int[NUM];
		for (int i = 0; i < NUM; i++) {
			Kept[i] = (int) Fonts.get(i).Size_Get();
		}
		// This overwrites every size in the options font array with its standard value.
		Fonts.FontSize_Standerd();
		for (int i = 0; i < NUM; i++) {
			// Refresh runs while the standard size is in place. The kept size is restored only
			// after that, so reordering these two calls would show the old size on the bar.
			m_CTL_Ary[i].Refresh();
			Fonts.get(i).Size_Set(Kept[i]);
		}

	}
}
