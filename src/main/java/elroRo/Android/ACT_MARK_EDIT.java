/*
 * Shows an edit form for the mark that MAP2_DATA hands out through MARK_Edit_Get. onCreate fills
 * the text fields and four spinners from that mark. on_Cmd_Save reads every field back into the
 * same mark, forces the mark array to file and closes the screen. Most spinner positions are used
 * directly as the mark's indices. The fishing-area spinner is the exception: it has an extra
 * "unregistered" entry at position 0, so values are shifted by one in each direction.
 */
package elroRo.Android;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class ACT_MARK_EDIT extends Activity {
	private MAP2_DATA m_MainData;
	private K_MARK m_Mark;

	@Override
	public void onCreate(Bundle ex_SavedInstanceState) {
		super.onCreate(ex_SavedInstanceState);
		setContentView(R.layout.mark_edit);
		setTitle(R.string.r_STR_MRK_EDIT);
		// メインデータ取得
		Boat_NAVI_APP ThisApp = (Boat_NAVI_APP) getApplication();
		m_MainData = ThisApp.MAIN_DATA_Get();
		// マーク取得
		m_Mark = m_MainData.MARK_Edit_Get();
		// All four adapters share the same item and single-choice dropdown layouts. Each is filled
		// later by the matching array's Adapter_SetUp.
		ArrayAdapter<String> Adpt_PntType = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		Adpt_PntType.setDropDownViewResource(
				android.R.layout.select_dialog_singlechoice);

		ArrayAdapter<String> Adpt_FsngArea = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		Adpt_FsngArea.setDropDownViewResource(
				android.R.layout.select_dialog_singlechoice);

		ArrayAdapter<String> Adpt_Symbl = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		Adpt_Symbl.setDropDownViewResource(
				android.R.layout.select_dialog_singlechoice);

		ArrayAdapter<String> Adpt_Botm = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		Adpt_Botm.setDropDownViewResource(
				android.R.layout.select_dialog_singlechoice);

		// ********************************
		// 値設定
		// ----名前
		EditText edit_View;
		String str;
		edit_View = (EditText) findViewById(R.id.id_Name);
		str = m_Mark.getTitle();
		edit_View.setText(str);
		// 緯度経度
		int FormatID = m_MainData.OPTIONS_LatiFormat_Get();
		K_G_POINT GPoint = m_Mark.K_G_POINT_Get();
		// The same options format ID is used to parse these strings in on_Cmd_Save, so an unedited
		// value is read back in the format it was shown.
		LogiLati Cnv = new LogiLati(GPoint, FormatID);
		edit_View = (EditText) findViewById(R.id.id_Edit_Lati);
		edit_View.setText(Cnv.Str_Lati_Get());
		edit_View = (EditText) findViewById(R.id.id_Edit_Logi);
		edit_View.setText(Cnv.Str_Logi_Get());
		// ----種類
		K_MARK_TYPE_Ary MarkTypeAry = m_MainData.MARK_TYPE_Ary_Get();
		MarkTypeAry.Adapter_SetUp(Adpt_PntType);
		// スピナー取り出し
		Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		spinner.setPrompt(MarkTypeAry.Name_Get()); // ダイアログ・タイトルを設定
		spinner.setAdapter(Adpt_PntType); // アダプタを設定
		// The stored type index is used as the spinner position. The adapter order from
		// Adapter_SetUp must match the type indices.
		int Indx = m_Mark.PntType_Get();
		spinner.setSelection(Indx);

		// ----日付
		TextView textView = (TextView) findViewById(R.id.textView4);
		K_DATE_TIME datetime = m_Mark.DATE_TIME_Get();
		// The month is printed plus one, and no field is zero-padded. For example, month 0, day 7
		// at 9:05:03 shows as "2024/1/7 9:5:3" for year 2024.
		String tmp = datetime.year + "/" + (datetime.month + 1) + "/"
				+ datetime.monthDay + " " + datetime.hour + ":"
				+ datetime.minute + ":" + datetime.second;
		textView.setText(tmp);
		// ----釣りエリア
		K_FISING_AREA_Ary FsngAreaAry = m_MainData.FISING_AREA_Ary_Get();
		Resources theRes = getResources();
		// 先頭は「未登録」
		Adpt_FsngArea.add(theRes.getString(R.string.r_STR_AREA_NAME_UNREG));
		FsngAreaAry.Adapter_SetUp(Adpt_FsngArea);
		// スピナー取り出し
		Spinner spinner1 = (Spinner) findViewById(R.id.spinner4);
		spinner1.setPrompt(FsngAreaAry.Name_Get()); // ダイアログ・タイトルを設定
		spinner1.setAdapter(Adpt_FsngArea); // アダプタを設定
		int FsIndx = FsngAreaAry.FISING_AREA_Indx_Get(m_Mark.FSNG_AREA_ID_Get());
		// This shifts by one for the head entry. Area index 2 selects position 3, and an index of
		// -1 would select position 0, the unregistered entry.
		FsIndx++;
		spinner1.setSelection(FsIndx);
		// ----アイコン
		K_MARK_SYMBL_Ary SymblAry = m_MainData.MARK_SYMBL_Ary_Get();
		SymblAry.Adapter_SetUp(Adpt_Symbl);
		// スピナー取り出し
		Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);
		spinner2.setPrompt(SymblAry.Name_Get()); // ダイアログ・タイトルを設定
		spinner2.setAdapter(Adpt_Symbl); // アダプタを設定
		int SymblIndx = m_Mark.Symbl_Indx_Get();
		spinner2.setSelection(SymblIndx);

		// ----釣果魚名
		EditText edit_View3;
		edit_View3 = (EditText) findViewById(R.id.editText1);
		edit_View3.setText(m_Mark.FishName_Get());
		// ----釣果深さ
		str = String.format("%.1f", m_Mark.Depth_Get());
		EditText edit_View4;
		edit_View4 = (EditText) findViewById(R.id.editText2);
		edit_View4.setText(str);
		// ----底質
		K_MARK_BOTM_Ary BotmAry = m_MainData.MARK_BOTM_Ary_Get();
		BotmAry.Adapter_SetUp(Adpt_Botm);
		// スピナー取り出し
		Spinner spinner3 = (Spinner) findViewById(R.id.spinner3);
		spinner3.setPrompt(BotmAry.Name_Get()); // ダイアログ・タイトルを設定
		spinner3.setAdapter(Adpt_Botm); // アダプタを設定
		int BIndx = m_Mark.BotmType_Get();
		spinner3.setSelection(BIndx);

	}

	// 保存ボタンが押された
	public void on_Cmd_Save(View ex_View) {
		// データを更新
		EditText edit_View;
		String str;
		// ----名前
		edit_View = (EditText) findViewById(R.id.id_Name);
		str = edit_View.getText().toString();
		m_Mark.Name_Set(str);
		// 緯度経度
		int FormatID = m_MainData.OPTIONS_LatiFormat_Get();
		EditText edit_View1 = (EditText) findViewById(R.id.id_Edit_Lati);
		// The text is parsed with the same format used for display. The point returned by the mark
		// is then given the parsed values through Set.
		double Lati = LogiLati.Convert(edit_View1.getText().toString(), FormatID);
		EditText edit_View2 = (EditText) findViewById(R.id.id_Edit_Logi);
		double Logi = LogiLati.Convert(edit_View2.getText().toString(), FormatID);
		K_G_POINT GPoint = m_Mark.K_G_POINT_Get();
		GPoint.Set(Lati, Logi);
		// ----種類
		Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		int Indx = spinner.getSelectedItemPosition();
		m_Mark.PntType_Set(Indx);
		// ----釣りエリア（先頭は未登録）
		Spinner spinner1 = (Spinner) findViewById(R.id.spinner4);
		int FsIndx = spinner1.getSelectedItemPosition();
		// This undoes the display offset. Position 0 gives -1, which is stored as no area.
		// Position 3 gives array index 2, and that area's ID is stored, not its index.
		FsIndx--;
		if (FsIndx >= 0) {
			K_FISING_AREA_Ary FsngAreaAry = m_MainData.FISING_AREA_Ary_Get();
			K_FISING_AREA Area = FsngAreaAry.get(FsIndx);
			int ID = Area.ID_Get();
			m_Mark.FSNG_AREA_ID_Set(ID);

		} else {
			m_Mark.FSNG_AREA_ID_Set(-1);
		}

		// アイコン
		Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);
		Indx = spinner2.getSelectedItemPosition();
		m_Mark.Symbl_Indx_Set(Indx);
		// ----釣果魚名
		EditText edit_View3;
		edit_View3 = (EditText) findViewById(R.id.editText1);
		str = edit_View3.getText().toString();
		m_Mark.FishName_Set(str);
		// ----釣果深さ（数値でなければ元の値のまま）
		EditText edit_View4;
		float Depth;
		edit_View4 = (EditText) findViewById(R.id.editText2);
		// An empty or non-numeric field, such as "", throws here and leaves the previous depth in
		// place.
		try {
			Depth = Float.parseFloat(edit_View4.getText().toString());
			m_Mark.Depth_Set(Depth);
		} catch (NumberFormatException e) {
			// 変更しない
		}
		// 底質
		Spinner spinner3 = (Spinner) findViewById(R.id.spinner3);
		Indx = spinner3.getSelectedItemPosition();
		m_Mark.BotmType_Set(Indx);
		// ファイル保存
		m_MainData.MARK_Ary_Get().Force_Save();
		// 終わる
		this.finish();
	}

	// キャンセルボタンが押された
	public void on_Cmd_Cansel(View ex_View) {

		// Nothing is written to the mark on cancel, because fields are copied into it only in
		// on_Cmd_Save.
		this.finish();
		// おわる
	}

}
