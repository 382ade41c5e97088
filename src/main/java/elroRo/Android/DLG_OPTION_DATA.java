/*
 * Builds and runs an options dialog for choosing where data files live, working through the shared
 * MAP2_DATA object. Init must run before Show: it inflates the layout, wires both buttons and the
 * radio listener, caches three candidate base paths and preselects the radio button for the stored
 * drive setting. Picking a radio button overwrites the path box with the matching cached path.
 * Pressing the positive button stores the path and selection, optionally deletes all tracks and
 * marks, then reloads all data.
 */
package elroRo.Android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.maps.MapActivity;

public class DLG_OPTION_DATA implements
	DialogInterface.OnClickListener
	, RadioGroup.OnCheckedChangeListener
{
	private MAP2_DATA m_MainData;
	private AlertDialog.Builder m_Dlg;
	private EditText m_DrvePath;
	private RadioGroup m_TypeSel;
	private CheckBox m_Destry_TrackData;
	private CheckBox m_Destry_MarkData;

	private int m_SelType;

	/**
	 * Candidate paths are read once here; Path_by_Value copies one of them into the edit box when
	 * the selection changes.
	 */
	private String m_Path_AndSD;
	private String m_Path_Serch;
	private String m_Path_Body;
	
	private View m_Layout;
	
	public void Init(Activity ex_ActParent,MAP2_DATA ex_MainData)
	{
		m_MainData = ex_MainData;

		MapActivity ActMain = m_MainData.ACT_Main_Get();

		m_Path_AndSD = m_MainData.Base_Path_And_Get();
		m_Path_Serch = m_MainData.Base_Path_Env_Get();
		m_Path_Body = m_MainData.Base_Path_Int_Get();

	    LayoutInflater inflater = LayoutInflater.from(ActMain);
	    m_Layout = inflater.inflate(
	    	R.layout.dlg_option_data,
			(ViewGroup) ActMain.findViewById(R.id.id_dlg_option_data)
		);
	    
		m_Dlg = new AlertDialog.Builder(ex_ActParent);
		m_Dlg.setView(m_Layout);

		m_Dlg.setPositiveButton(R.string.r_STR_SETUP,this);
		m_Dlg.setNegativeButton(R.string.r_STR_CANSEL,this);
		
		Resources Regsrc = m_MainData.RESOURCE_Get() ; 
		Drawable Pnt32 = Regsrc.getDrawable(R.drawable.androigyo2) ;
		m_Dlg.setIcon(Pnt32);

		m_Dlg.setTitle(R.string.r_STR_OPT_DATA_FILE_PATH_TITLE);

		m_DrvePath = (EditText) m_Layout.findViewById(R.id.editText1);
		
		m_TypeSel = (RadioGroup) m_Layout.findViewById(R.id.radioGroup1);
		
		m_Destry_TrackData = (CheckBox) m_Layout.findViewById(R.id.checkBox1);
		m_Destry_MarkData = (CheckBox) m_Layout.findViewById(R.id.checkBox2);
		
		// A stored value outside 0..2 matches no case, so no radio button is checked and m_SelType
		// keeps that value until the user picks one.
		m_SelType = m_MainData.APP_STAT_Get().DataDrive_Get();
	
		switch(m_SelType){
		case 0:
			m_TypeSel.check(R.id.radio0);
			break;
		case 1:
			m_TypeSel.check(R.id.radio1);
			break;
		case 2:
			m_TypeSel.check(R.id.radio2);
			break;
		}
		// Attached after the preset check, so selecting the saved choice does not call
		// onCheckedChanged.
		m_TypeSel.setOnCheckedChangeListener(this);
		
		// The box starts with the current base path rather than the cached candidate for the
		// selection.
		m_DrvePath.setText ( m_MainData.Base_Path_Get ());
		
		return;
	}

	/**
	 * Maps 0, 1 and 2 to m_Path_AndSD, m_Path_Serch and m_Path_Body; any other value leaves the
	 * text as it is.
	 */
	private void Path_by_Value(int ex_Value)
	{
		switch(ex_Value){
		case 0:
			m_DrvePath.setText ( m_Path_AndSD );
			break;
		case 1:
			m_DrvePath.setText ( m_Path_Serch );
			break;
		case 2:
			m_DrvePath.setText ( m_Path_Body );
			break;
		}
	}
	public void Show()
	{
		m_Dlg.show();
		
		return;
	}
	/**
	 * An unknown id leaves m_SelType unchanged, yet the path box is still reset from it, so any
	 * typed path is replaced on every selection change.
	 */
	public void onCheckedChanged(RadioGroup ex_RadioGroup, int ex_ID) {
		switch(ex_ID){
		case R.id.radio0:
			m_SelType = 0;
			break;
		case R.id.radio1:
			m_SelType = 1;
			break;
		case R.id.radio2:
			m_SelType = 2;
			break;
		}

		Path_by_Value ( m_SelType );
	}
	/**
	 * Only the positive button acts; the negative one just closes the dialog. AllData_Load runs
	 * last, after the path and drive are stored and any deletions are done.
	 */
	public void onClick(DialogInterface ex_Dialog, int ex_ID)
	{
		switch(ex_ID){
		case DialogInterface.BUTTON_POSITIVE:
			String Path = m_DrvePath.getText().toString();
			m_MainData.Base_Path_Set(Path);
			
			m_MainData.APP_STAT_DataDrive_Set(m_SelType);
			
			// Each checkbox clears its own list independently before the reload.
			if ( m_Destry_TrackData.isChecked() )
				m_MainData.TRCK_ARY_Del_All();
			
			if ( m_Destry_MarkData.isChecked() )
				m_MainData.MARK_ARY_Del_All();
			
			m_MainData.AllData_Load();
			
			break;
		}
		return;
	}
}
