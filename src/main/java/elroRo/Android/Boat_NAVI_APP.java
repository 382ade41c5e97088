/*
 * Creates the shared MAP2_DATA once when the application starts, loads all its data, and hands it
 * out through MAIN_DATA_Get.
 */
package elroRo.Android;

import android.app.Application;

public class Boat_NAVI_APP extends Application 
{
	private MAP2_DATA m_MainData;
	@Override
	public void onCreate() 
	{
		m_MainData = new MAP2_DATA(this);	
		m_MainData.AllData_Load_Init();
	}

	@Override
	public void onTerminate() 
	{
	}
	
	public MAP2_DATA MAIN_DATA_Get()
	{
		return m_MainData;
	}
	
}
