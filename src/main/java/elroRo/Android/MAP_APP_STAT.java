/*
 * Holds the map screen's persisted settings: view toggles, the data drive choice, a base data path
 * and a target point. Save and Load read and write one fixed field order through APP_STAT_FILE, so
 * changing either method means changing the other the same way. Load keeps defaults for any
 * trailing block the file does not contain.
 */
package elroRo.Android;

public class MAP_APP_STAT  {

	private boolean m_Loaded=false;
	private boolean m_LockCenter=false;
	private boolean m_Comapss=false;
	private boolean m_Scale=false;
	private boolean m_Satllite=false;

	private boolean m_Cursor=false;
	private boolean m_Navi=false;
	private boolean m_AreaMap=true;


	private int m_SaveDrive=0;		// valid values: 0, 1, 2
	private String m_DataDir=new String();

	private K_G_POINT m_Target=new K_G_POINT();


	public boolean LockCenter_Get(){
		return m_LockCenter;
	}
	public void LockCenter_Set(boolean ex_Flg){
		m_LockCenter=ex_Flg;
	}

	public boolean Compass_Get(){
		return m_Comapss;
	}
	public void Compass_Set(boolean ex_Flg){
		m_Comapss=ex_Flg;
	}

	public boolean Scale_Get(){
		return m_Scale;
	}
	public void Scale_Set(boolean ex_Flg){
		m_Scale=ex_Flg;
	}

	public boolean SATELLITE_Mode_Get(){
		return m_Satllite;
	}
	public void SATELLITE_Mode_Set(boolean ex_Flg){
		m_Satllite=ex_Flg;
	}

	public boolean CursorMode_Get(){
		return m_Cursor;
	}
	public void CursorMode_Set(boolean ex_Flg){
		m_Cursor=ex_Flg;
	}
	public boolean NAVI_Mode_Get(){
		return m_Navi;
	}
	public void NAVI_Mode_Set(boolean ex_Flg){
		m_Navi=ex_Flg;
	}


	public boolean AreaMap_Get(){
		return m_AreaMap;
	}
	public void AreaMap_Set(boolean ex_Flg){
		m_AreaMap=ex_Flg;
	}



	public int DataDrive_Get(){
		return m_SaveDrive;
	}
	/**
	 * Returns true only when the stored value changes; for example, setting 1 when the value is 1
	 * returns false, and setting 2 then returns true. Unlike Load, this setter does not restrict
	 * the value to 0..2.
	 */
	public boolean DataDrive_Set(int ex_SaveDrive){
		boolean Rtn;
		if(m_SaveDrive == ex_SaveDrive){
			Rtn=false;
		}else{
			m_SaveDrive=ex_SaveDrive;
			Rtn=true;
		}
		return Rtn;
	}

	public String Base_Path_Get(){
		return m_DataDir;
	}
	public void Base_Path_Set(String ex_Path){
		m_DataDir=ex_Path;
	}

	public void Target_Set(K_G_POINT ex_TargetPnt){
		m_Target.Copy_From(ex_TargetPnt);
	}
	public K_G_POINT Target_Get(){
		return m_Target;
	}

	// Each optional block is preceded by a non-zero int flag; a zero flag ends the data.
	public void Save(APP_STAT_FILE ot_Stat_File) {
		// The write order here is the read order in Load: three booleans, the drive int, the path
		// string, flag 1, three booleans, latitude then longitude, flag 1, the area-map boolean,
		// and a closing flag 0.
		ot_Stat_File.Save(m_LockCenter);
		ot_Stat_File.Save(m_Comapss);
		ot_Stat_File.Save(m_Scale);
		ot_Stat_File.Save(m_SaveDrive);
		ot_Stat_File.Save(m_DataDir);
		
		ot_Stat_File.Save(1);
		ot_Stat_File.Save(m_Satllite);
		ot_Stat_File.Save(m_Cursor);
		ot_Stat_File.Save(m_Navi);
		ot_Stat_File.Save(m_Target.Lati_Get());
		ot_Stat_File.Save(m_Target.Logi_Get());		
		ot_Stat_File.Save(1);
		ot_Stat_File.Save(m_AreaMap);
		ot_Stat_File.Save(0);
	}
		
	public void Load(APP_STAT_FILE ot_Stat_File) {
		m_LockCenter=(boolean) ot_Stat_File.Load_Bool();
		m_Comapss=(boolean) ot_Stat_File.Load_Bool();
		m_Scale=(boolean) ot_Stat_File.Load_Bool();
		m_SaveDrive=ot_Stat_File.Load_Int();
		// A drive value read from the file outside 0..2 falls back to 0, so 5 becomes 0.
		switch(m_SaveDrive){
		case 0:
		case 1:
		case 2:
			break;
		default:
			m_SaveDrive=0;
			break;
		}
		m_Loaded=true;
		
		m_DataDir=ot_Stat_File.Load_String();
		
		int Flg_Continue=ot_Stat_File.Load_Int();
		
		// These are cleared before the optional block, so a file whose first flag is 0 leaves all
		// three off.
		m_Satllite=false;
		m_Cursor=false;
		m_Navi=false;

		
		if(Flg_Continue!=0){
			m_Satllite=ot_Stat_File.Load_Bool();
			m_Cursor=ot_Stat_File.Load_Bool();
			m_Navi=ot_Stat_File.Load_Bool();
			// Both values are still read first, because the reads advance the file to the
			// navigation flag and the target doubles. Only the navigation value read from the file
			// is kept.
			m_Satllite=false;
			m_Cursor=false;
				double Lati =ot_Stat_File.Load_Double();
				double Logi =ot_Stat_File.Load_Double();
				m_Target.Set(Lati, Logi);
			
			Flg_Continue=ot_Stat_File.Load_Int();
			// When this second flag is 0, m_AreaMap keeps its current value, which is true on a
			// new instance.
			if(Flg_Continue!=0){
				m_AreaMap=ot_Stat_File.Load_Bool();
			}
		}
	}	
}
