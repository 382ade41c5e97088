/*
 * Keeps the navigation display options and stores them as a binary file of ints. Save writes a
 * fixed header, the version 0x00010002 and then each field in order. Load reads them back in the
 * same order and uses the version to skip fields that older files do not contain, so those fields
 * keep their current values. The font array writes and reads its own part at the end.
 */
package elroRo.Android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BoatNAVI_OPTIONS {
	final String st_OptionsFileName = "OPT_000.option000";
	
	private K_OPT_DISP_ZOOMLEVEL	m_ZoomLevel_Marker;
	private K_OPT_DISP_ZOOMLEVEL	m_ZoomLevel_Track;
	private K_OPT_DISP_ZOOMLEVEL	m_ZoomLevel_FishArea;
 
	private int	m_LatDisp_Format;
	private int	m_AreaDisp;
	
	private int m_BoatSize;		// 船アイコンのサイズ
	
	private K_FONT_ARY 		m_FontAry;

	public BoatNAVI_OPTIONS()
	{
		// Init runs before the other defaults so Load can reuse it; it resets only the latitude
		// format.
		Init();

		m_ZoomLevel_Marker = new K_OPT_DISP_ZOOMLEVEL( 11, 20 );
		m_ZoomLevel_Track = new K_OPT_DISP_ZOOMLEVEL( 13, 20 );
		m_ZoomLevel_FishArea = new K_OPT_DISP_ZOOMLEVEL( 12, 15 );

		m_AreaDisp = 1;
		m_BoatSize = 10;
		
		m_FontAry = new K_FONT_ARY();
	}
	
	private void Init()
	{
		m_LatDisp_Format = 2;
	}
	
	public void SATELLITE_Mode_Set( boolean ex_Enable )
	{
		m_FontAry.SATELLITE_Mode_Set( ex_Enable );
	}
	
	public void AreaDisp_Enable_Set( int ex_Enable )
	{
		m_AreaDisp = ex_Enable;
	}
	
	public int AreaDisp_Enable_Get( )
	{
		return m_AreaDisp;
	}
	
	public int LatDisp_Format_Get() 
	{ 
		return m_LatDisp_Format; 
	} 
	
	public void LatDisp_Format_Set( int ex_Format )
	{
		m_LatDisp_Format = ex_Format;
	}
	
	public K_OPT_DISP_ZOOMLEVEL ZOOMLEVEL_Marker_Get() { return m_ZoomLevel_Marker; }
	public K_OPT_DISP_ZOOMLEVEL ZOOMLEVEL_Track_Get() { return m_ZoomLevel_Track; }
	public K_OPT_DISP_ZOOMLEVEL ZOOMLEVEL_FishArea_Get() { return m_ZoomLevel_FishArea; }
	
	public int BoatSize_Get() { return m_BoatSize; }
	public void BoatSize_Set( int ex_Size)
	{
		m_BoatSize = ex_Size;
	}
	
	K_FONT_ARY FONT_ARY_Get() { return m_FontAry; }
	
	public boolean Save( APP_DATA_FILE ex_SD_File )
	{
		boolean ok = true;
		
		FileOutputStream OptionFile = ex_SD_File.NEW_FILE_Save( st_OptionsFileName );
		DataOutputStream OptionDataFile = new DataOutputStream( OptionFile );

		try 
		{
			// Load reads these header words back without checking their values.
			OptionDataFile.writeInt( 20120623 );
			OptionDataFile.writeInt( 1974 );	
			OptionDataFile.writeInt( 0x00010002 );		// Version
			OptionDataFile.writeInt( 0xFFFFCDCD );

			OptionDataFile.writeInt(m_LatDisp_Format);
			// Written as 1 and skipped on load.
			OptionDataFile.writeInt(1);
			
			// Ver > 0x00010000 の項目

			OptionDataFile.writeInt(m_AreaDisp);
			
			OptionDataFile.writeInt(m_ZoomLevel_Marker.Limit_Min_Get());
			OptionDataFile.writeInt(m_ZoomLevel_Marker.Limit_Max_Get());
			OptionDataFile.writeInt(m_ZoomLevel_Track.Limit_Min_Get());
			OptionDataFile.writeInt(m_ZoomLevel_Track.Limit_Max_Get());
			OptionDataFile.writeInt(m_ZoomLevel_FishArea.Limit_Min_Get());
			OptionDataFile.writeInt(m_ZoomLevel_FishArea.Limit_Max_Get());
			
			// Ver >= 0x00010002 の項目
			OptionDataFile.writeInt(m_BoatSize);
			
			// Font data comes last and is read only for version 0x00010002 or later, so it must
			// stay after the boat size.
			m_FontAry.Save( OptionDataFile );

			OptionFile.flush();
			
			OptionDataFile.close();
			OptionFile.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			DBG_MsgBox.MsgBox("BoatNAVI_OPTIONS ×書き込みに失敗しました" );
			// After a write error the file may hold only the fields written before it, and the
			// method returns false.
			APP_DATA_FILE.Close( OptionFile );
			ok = false;
		}
		
		return ok;
	}
	
	public void Load(APP_DATA_FILE ex_SD_File)
	{
		// Only the latitude format is reset; other fields keep their values when the file is
		// missing, is old, or fails partway.
		Init();
		
		FileInputStream OptionFile = ex_SD_File.NEW_FILE_Load( st_OptionsFileName );
		if( OptionFile != null )
		{
			DataInputStream OptionDataFile = new DataInputStream( OptionFile );

			try {
				OptionDataFile.readInt();
				OptionDataFile.readInt();
				
				// Example: a file saved at 0x00010001 passes the first test and loads the area and
				// zoom limits, but fails the second, so boat size and fonts keep their values.
				int Ver = OptionDataFile.readInt();
				OptionDataFile.readInt();

				m_LatDisp_Format = OptionDataFile.readInt();
				OptionDataFile.readInt();
				
				// Ver > 0x00010000 の項目
				if(Ver > 0x00010000)
				{ 
					m_AreaDisp = OptionDataFile.readInt();
					
					int Value = OptionDataFile.readInt();
					m_ZoomLevel_Marker.Limit_Min_Set( Value );
					Value = OptionDataFile.readInt();
					m_ZoomLevel_Marker.Limit_Max_Set( Value );
					Value = OptionDataFile.readInt();
					m_ZoomLevel_Track.Limit_Min_Set( Value );
					Value = OptionDataFile.readInt();
					m_ZoomLevel_Track.Limit_Max_Set( Value );
					Value = OptionDataFile.readInt();
					m_ZoomLevel_FishArea.Limit_Min_Set( Value );
					Value = OptionDataFile.readInt();
					m_ZoomLevel_FishArea.Limit_Max_Set( Value );
				}
				
				// Ver >= 0x00010002 の項目
				if(Ver >= 0x00010002)
				{ 
					m_BoatSize = OptionDataFile.readInt();
					m_FontAry.Load( OptionDataFile );
				}

				OptionDataFile.close();
				OptionFile.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
				DBG_MsgBox.MsgBox("BoatNAVI_OPTIONS ×読み込みに失敗しました" );
				// Fields read before the error keep their newly loaded values.
				APP_DATA_FILE.Close( OptionFile );
			}
		}
	}
}
