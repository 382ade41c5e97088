/*
 * Runs the main map screen. onCreate takes the shared MAP2_DATA from the application object and
 * registers this activity and a K_TOOLBAR_0 with it. It then sets up the MapView with two
 * overlays: K_OVL_LOC, which also receives GPS location updates, and K_OVL_PNT. Menu items and the
 * on_Cmd_* handlers pass their work to MAP2_DATA or the location overlay, then invalidate the map
 * so it redraws. onPause saves all data, and onDestroy releases the main data and the overlays.
 * When the area map is enabled, a warning activity opens at start, and cancelling it closes this
 * screen.
 */
package elroRo.Android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ToggleButton;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.List;

public class ACT_Boat_NAVI extends MapActivity {

	/**
	 * Each ID is final with a constant initializer, so it can serve as a case label in
	 * onOptionsItemSelected. Each ID must stay distinct from the others.
	 */
	private final int cID_TRACKING_START = 1000;
	private final int cID_TRACKING_END = 1001;
	private final int cID_TRACKING_EDIT = 1002;
	private final int cID_OPTION = 1010;
	private final int cID_TEST = 2000;
	private MapView m_MapView;
	private MAP2_DATA m_MainData;
	private LocationManager m_LocationMGR;
	private K_OVL_LOC m_Ovl_Loc;
	private K_OVL_PNT m_Ovl_Pnt;
	private K_TOOLBAR_0 m_ToolBar;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle ex_SavedInstanceState) {
		super.onCreate(ex_SavedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// メインデータを取得
		Boat_NAVI_APP ThisApp = (Boat_NAVI_APP) getApplication();
		// The application object holds this instance, so the mark-edit and font-size screens read
		// and write the same data.
		m_MainData = ThisApp.MAIN_DATA_Get();
		m_MainData.ACT_Main_Set(this);

		// The toolbar is built before the location overlay because the K_OVL_LOC constructor takes
		// it.
		m_ToolBar = new K_TOOLBAR_0();
		m_ToolBar.Ctrl_SetUp(this);

		m_MainData.TOOL_BAR_Set(m_ToolBar);

		// MapView の設定
		m_MapView = (MapView) findViewById(R.id.map);
		m_MapView.setEnabled(true);
		m_MapView.setSatellite(false);
		m_MapView.setBuiltInZoomControls(true);
		m_MapView.setClickable(true);
		
		// オーバーレイの生成
		List<Overlay> mapOverlays = m_MapView.getOverlays();
		// GPS情報表示Overlay
		m_Ovl_Loc = new K_OVL_LOC(m_MainData, getApplicationContext(), m_MapView,
				m_ToolBar);
		m_MainData.GPS_Overlay_Set(m_Ovl_Loc);
		// ロケーションマネージャを生成
		m_LocationMGR = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		// The overlay is the listener for the GPS provider, with a minimum time of 2000 ms and a
		// minimum distance of 0. Updates therefore arrive on time alone, even while the boat is
		// still. This call must come after m_Ovl_Loc is created.
		m_LocationMGR.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0,
				m_Ovl_Loc); 
		
		// MapView draws overlays in list order. Adding the location overlay first puts the point
		// overlay on top of it.
		mapOverlays.add(m_Ovl_Loc);
		// ポイント表示Overlay
		Drawable Pnt32 = getResources().getDrawable(R.drawable.p11);
		// An alpha of 0 makes this drawable fully transparent when K_OVL_PNT draws it.
		Pnt32.setAlpha(0);
		m_Ovl_Pnt = new K_OVL_PNT(m_MainData, m_MapView, Pnt32);
		mapOverlays.add(m_Ovl_Pnt);
		m_MainData.PNT_Overlay_Set(m_Ovl_Pnt);
		m_MapView.setBuiltInZoomControls(true);
		// This matches setSatellite(false) above, so the main data and the map start in the same
		// mode. onStart passes the mode on to the overlay.
		m_MainData.SATELLITE_Mode_Set(false);
		m_MapView.invalidate();

		// The warning result comes back in onActivityResult under request code 5000.
		if (m_MainData.AREA_MAP_Get().Enable_Get() == true) {
			f_ACT_START_WARNING_Show();
		}
	}

	// アプリを復帰
	@Override
	protected void onRestart() {
		Log.d("メインActivty", "onRestart()　再スタート");
		super.onRestart();
	}

	// アプリがスタートした
	@Override
	protected void onStart() {
		Log.d("メインActivty", "onStart()　スタート");
		super.onStart();
		// 衛星モード変更を通知
		m_Ovl_Loc.SATELLITE_Mode_Changed();
	}

	// アプリがアクティブになった
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("メインActivty", "onResume()　アプリがカレント");
		// GPSの状態を調べる
		if (false == m_LocationMGR
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			/**
			 * GPSが許可されていなかった
			 */
			DLG_GPS_Enable dlg = new DLG_GPS_Enable();
			dlg.Init(this, m_MainData);
			dlg.Show();
		}
	}

	// アプリが隠れた
	@Override
	protected void onPause() {
		Log.d("メインActivty", "onPause()　アプリが裏");
		// ファイルに保存
		m_MainData.AllData_Save();
		super.onPause();
	}

	// アプリが停止した
	@Override
	protected void onStop() {
		Log.d("メインActivty", "onStop()　アプリが停止");
		super.onStop();
	}

	// アプリが破棄された
	@Override
	protected void onDestroy() {
		Log.d("メインActivty", "onDestroy()　破棄処理");
		// メインデータ
		m_MainData.onDestroy();
		// LOC_OVL
		m_Ovl_Loc.onDestroy();
		// The main data and the overlay are released first. Then both overlays are taken off the
		// map, before the superclass call.
		m_Ovl_Loc.disableMyLocation();
		// オーバーレイを削除
		m_MapView.getOverlays().remove(m_Ovl_Loc);
		m_MapView.getOverlays().remove(m_Ovl_Pnt);
		super.onDestroy();
	}

	// 各種変更
	@Override
	public void onConfigurationChanged(Configuration ex_NewConfig) {
		super.onConfigurationChanged(ex_NewConfig);
		Log.d("メインActivty", "こんふぃぐ変更");
	}

	// ***********************************************
	// Options　Menu
	// ***********************************************
	@Override
	public boolean onCreateOptionsMenu(Menu ot_Menu) {
		super.onCreateOptionsMenu(ot_Menu);
		// メニューを生成
		MenuItem Item_TR_ST = ot_Menu.add(0, cID_TRACKING_START, 0,
				R.string.r_STR_TRACKING_START);
		// The third argument sets the display order: start, end, edit, then options.
		MenuItem Item_TR_ED = ot_Menu.add(0, cID_TRACKING_END, 1,
				R.string.r_STR_TRACKING_END);
		MenuItem Item_TR_ET = ot_Menu.add(0, cID_TRACKING_EDIT, 2,
				R.string.r_STR_TRACKING_Edit);
		MenuItem Item_TR_OP = ot_Menu.add(0, cID_OPTION, 3,
				R.string.r_STR_OPT_SETTINGS);
		// アイコンを付ける
		Item_TR_ST.setIcon(android.R.drawable.ic_menu_save);
		Item_TR_ED.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		Item_TR_ET.setIcon(android.R.drawable.ic_menu_edit);
		Item_TR_OP.setIcon(android.R.drawable.ic_menu_manage);
		return (true);
	}

	// メニューが表示される前に呼ばれる
	@Override
	public boolean onPrepareOptionsMenu(Menu ot_Menu) {
		// メニューのイネーブルを直す
		super.onPrepareOptionsMenu(ot_Menu);
		MenuItem Item_TR_ET = ot_Menu.findItem(cID_TRACKING_EDIT);
		MenuItem Item_TR_OP = ot_Menu.findItem(cID_OPTION);
		// While a track is being recorded, edit and options are disabled. Start and end stay
		// enabled in both states.
		if (m_MainData.TRACKING_Record_Enable() == true) {
			// 編集　無効
			Item_TR_ET.setEnabled(false);
			Item_TR_OP.setEnabled(false);
		} else {
			// 編集　可
			Item_TR_ET.setEnabled(true);
			Item_TR_OP.setEnabled(true);
		}
		return (true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem ex_Sel_MenuItem) {
		// res is never changed, so every item counts as handled, including IDs that match no case.
		boolean res = true;
		switch (ex_Sel_MenuItem.getItemId()) {
		case cID_TRACKING_START:
			/**
			 * 軌跡記録開始
			 */
			m_MainData.TRACKING_Record_Start();
			m_MapView.invalidate();
			break;
		case cID_TRACKING_END:
			/**
			 * 軌跡記録停止
			 */
			m_MainData.TRACKING_Record_Stop();
			// Recording is stopped before saving, so the save covers the whole track.
			m_MainData.TRACKING_Save();
			break;
		case cID_TRACKING_EDIT:
			/**
			 * 軌跡編集
			 */
			m_MainData.f_TRACKING_EDIT();
			break;
		case cID_OPTION:
			/**
			 * オプション設定
			 */
			m_MainData.f_OPTION_SETTING();
			break;
		case cID_TEST:
			/**
			 * テスト用
			 */
			f_Test_Intent();
			break;
		default:
			;
		}
		return (res);
	}

	// *********************************************************
	// テスト
	// *********************************************************
	private void f_Test_Intent() {
		Log.d("メインActivty", "★ボタン");
		Intent IntentHelp = new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://docs.example/manual"));
		startActivity(IntentHelp);
	}

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this method. Returning false reports that no route is shown.
		return false;
	}

	// ****************************************************************************************************************************************
	// [メソッド]★開始時の警告画面を表示
	// ****************************************************************************************************************************************
	private void f_ACT_START_WARNING_Show() {
		Intent IntentWarning = new Intent(this, ACT_START_WARNING.class);
		// Request code 5000 is the value that onActivityResult matches.
		this.startActivityForResult(IntentWarning, 5000);
	}

	@Override
	protected void onActivityResult(int ex_requestCode, int ex_resultCode,
			Intent ex_Intent) {
		super.onActivityResult(ex_requestCode, ex_resultCode, ex_Intent);
		switch (ex_requestCode) {
		case 5000: {
			// 警告ウィンドウが閉じた
			if (ex_resultCode == RESULT_CANCELED) {
				this.finish();// 終了
			}
		}
			break;
		}
	}

	// ****************************************************************************************************************************************
	// [イベント]★中心ロック
	// 이벤트 ★중심 자물쇠
	// ****************************************************************************************************************************************
	public void on_Cmd_CenterLock(View ex_View) {
		m_MainData.f_Cmd_CNTER_Lock();
	}

	// ****************************************************************************************************************************************
	// [イベント]★コンパス
	// 이벤트 ★컴파스
	// ****************************************************************************************************************************************
	public void on_Cmd_Compass(View ex_View) {
		m_MainData.f_Cmd_COMPASS();
	}

	// ****************************************************************************************************************************************
	// [イベント]★スケール
	// ****************************************************************************************************************************************
	public void on_Cmd_Scale(View ex_View) {
		m_MainData.f_Cmd_SCALE();
	}

	// ****************************************************************************************************************************************
	// [イベント]★衛星写真表示
	// ****************************************************************************************************************************************
	public void on_Cmd_Saterite(View ex_View) {
		// 渡されたViewはToggleButton
		ToggleButton Btn = (ToggleButton) ex_View;
		// 現在のチェック状態を調べる
		boolean Checked = Btn.isChecked();
		// The main data and the map are set together so they stay in the same mode.
		m_MainData.SATELLITE_Mode_Set(Checked);
		m_MapView.setSatellite(Checked);
	}

	// ****************************************************************************************************************************************
	// [イベント]★地区マップ表示
	// 이벤트 ★지구지도 보기
	// ****************************************************************************************************************************************
	public void on_Cmd_AreaMap(View ex_View) {
		m_MainData.f_AREAMAP();
		m_MapView.invalidate();
	}

	// ****************************************************************************************************************************************
	// [イベント]★ポイント情報登録
	// 이벤트 ★의 정보를 등록
	// ****************************************************************************************************************************************
	public void on_Cmd_Point(View ex_View) {
		// A new generator at maximum alarm volume is built on each press. The tone is stopped, and
		// the generator released, only after the mark is placed and the map redrawn.
		ToneGenerator toneGenerator = new ToneGenerator(
				AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
		toneGenerator.startTone(97);
		// マークポイントを登録
		if (m_MainData.APP_STAT_Get().CursorMode_Get() == false) {
			// 最終点にマークを置く
			m_Ovl_Loc.Add_LastPoint();
		} else {
			// カーソルにマークを置く
			m_Ovl_Loc.Add_ThisPoint(m_MainData.CURSOR_Get()
					.TargetPoint_Get());
		}
		m_MapView.invalidate();
		toneGenerator.stopTone();
		toneGenerator.release();
		// ファイル保存
		m_MainData.MARK_Ary_Save();
	}

	// ****************************************************************************************************************************************
	// [イベント]★カーソル表示
	// 이벤트 ★커서 표시
	// ****************************************************************************************************************************************
	public void on_Cmd_Cursor(View ex_View) {
		// 渡されたViewはToggleButton
		ToggleButton Btn = (ToggleButton) ex_View;
		// 現在のチェック状態を調べる
		boolean Checked = Btn.isChecked();
		// The toggle's new state is passed on, and the map is redrawn so the cursor appears or
		// disappears at once.
		m_MainData.f_Cmd_CURSOR(Checked);
		// マップを描き直し
		m_MapView.invalidate();
	}

	// ****************************************************************************************************************************************
	// [イベント]★ナビ表示
	// ****************************************************************************************************************************************
	public void on_Cmd_Navi(View ex_View) {
		// 渡されたViewはToggleButton
		ToggleButton Btn = (ToggleButton) ex_View;
		// 現在のチェック状態を調べる
		boolean Checked = Btn.isChecked();
		// This works like the cursor toggle, but for the navigation display.
		m_MainData.f_Cmd_NAVIGATION(Checked);
		// マップを描き直し
		m_MapView.invalidate();
	}

}
