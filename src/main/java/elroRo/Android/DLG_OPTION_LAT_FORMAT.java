/*
 * Shows an options dialog for choosing one of three latitude display formats held in MAP2_DATA.
 * Init must run before Show: it inflates the layout, sets the buttons, icon and title, and checks
 * the radio button for the stored format. Radio changes only update the pending m_SelType. The
 * choice is written back only when the positive button is pressed, so cancelling discards it.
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
import android.widget.RadioGroup;

import com.google.android.maps.MapActivity;

public class DLG_OPTION_LAT_FORMAT implements
	DialogInterface.OnClickListener
	, RadioGroup.OnCheckedChangeListener
{
	private MAP2_DATA m_MainData;
	private AlertDialog.Builder m_Dlg;
	private RadioGroup m_TypeSel;
	
	/**
	 * Pending selection, 0 to 2, seeded from the stored format in Init.
	 */
	private int m_SelType;
	private View m_Layout;
	
	public void Init(Activity ex_ActParent,MAP2_DATA ex_MainData)
	{
		m_MainData = ex_MainData;

		MapActivity ActMain = m_MainData.ACT_Main_Get();

	    LayoutInflater inflater = LayoutInflater.from(ActMain);
	    m_Layout = inflater.inflate(
	    	R.layout.dlg_option_lat_format,
			(ViewGroup) ActMain.findViewById(R.id.id_dlg_option_lat_format)
		);
	    
		m_Dlg = new AlertDialog.Builder(ex_ActParent);
		m_Dlg.setView(m_Layout);

		m_Dlg.setPositiveButton(R.string.r_STR_SETUP,this);
		m_Dlg.setNegativeButton(R.string.r_STR_CANSEL,this);
		
		Resources Regsrc = m_MainData.RESOURCE_Get() ; 
		Drawable Pnt32 = Regsrc.getDrawable(R.drawable.androigyo2) ;
		m_Dlg.setIcon(Pnt32);

		m_Dlg.setTitle(R.string.r_STR_OPT_LATT_DISP_FORMAT_TITLE);

		m_TypeSel = (RadioGroup) m_Layout.findViewById(R.id.radioGroup1);
		
		m_SelType = m_MainData.OPTIONS_LatiFormat_Get();
	
		// A stored value outside 0..2 checks nothing and is written back unchanged if the user
		// accepts without picking.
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
		// Attached after the preset check, so loading the stored value does not call
		// onCheckedChanged.
		m_TypeSel.setOnCheckedChangeListener(this);
		
		return;
	}
	public void Show()
	{
		m_Dlg.show();
		
		return;
	}
	/**
	 * Ids other than the three radio buttons leave the pending value as it was.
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
	}
	/**
	 * The negative button matches no case, leaving the stored format untouched.
	 */
	public void onClick(DialogInterface ex_Dialog, int ex_ID)
	{
		switch(ex_ID){
		case DialogInterface.BUTTON_POSITIVE:
			m_MainData.OPTIONS_LatiFormat_Set(m_SelType);
			break;
		}
		return;
	}
}
