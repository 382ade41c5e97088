/*
 * Keeps an app-specific folder under a base path, creating it when absent, and opens byte streams
 * for named files inside it. The constructor or Path_Init sets that folder before NEW_FILE_Save or
 * NEW_FILE_Load build their file paths from it.
 */
package elroRo.Android;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SYS_DAT_File {
	
	private String m_PathApp;
	private String m_Path_SY;
	
	public SYS_DAT_File(	String ex_AppPath ,String ex_AppName){
			this.m_Path_SY = new String(ex_AppPath);
			// Base path plus the fixed Uncle_KEI_APP folder and the app name, e.g. base /sdcard
			// and name Game give /sdcard/Uncle_KEI_APP/Game.
			this.m_PathApp = m_Path_SY +"/Uncle_KEI_APP/"+ex_AppName ;
			
			File Kei_Dir = new File(m_PathApp);
			
			if(Kei_Dir.exists() == false ){
				Kei_Dir.mkdirs();
			}
	}
	/**
	 * パスをアプリ名で再構築します.
	 * @param ex_AppName　アプリ名
	 */
	public void Path_Init(String ex_AppName){
			// Only the app part changes; the base path kept by the constructor is reused.
			this.m_PathApp = m_Path_SY +"/Uncle_KEI_APP/"+ex_AppName ;
			
			File Kei_Dir = new File(m_PathApp);
			
			if(Kei_Dir.exists() == false ){
				Kei_Dir.mkdirs();
			}
		
	}
	/**
	 * データ保管用のファイルを作成 します.
	 * 
	 * @param 	ex_FileName ファイル名
	 * @return	オブジェクト
	 */
	public FileOutputStream NEW_FILE_Save(String ex_FileName){
		
		String FullPath = m_PathApp;
		FullPath = FullPath + "/";
		FullPath = FullPath + ex_FileName;
		
		FileOutputStream outputStream = null;
       			
		try {
	         outputStream = new FileOutputStream(FullPath);
	     } catch (IOException e1) {
	         e1.printStackTrace();
			 DBG_MsgBox.MsgBox("SYS_DAT_File : 保管用のファイル作成に失敗しました");
	     }         
		// Null when the file could not be opened, so callers must check before writing.
		return outputStream;
	}
	/**
	 * データ 読み出し用のファイルを作成 します.
	 * 
	 * @param 	ex_FileName ファイル名
	 * @return	オブジェクト
	 */
	public FileInputStream NEW_FILE_Load(String ex_FileName){
		
		String FullPath = m_PathApp;
		FullPath = FullPath + "/";
		FullPath = FullPath + ex_FileName;
		
		FileInputStream InputFile = null;
       			
		try {
	    	InputFile = new FileInputStream(FullPath);
	     } catch (IOException e1) {
	         e1.printStackTrace();
			 DBG_MsgBox.MsgBox("SYS_DAT_File : 読み込み用のファイル作成に失敗しました");
	     }         
		// Null when opening failed, e.g. the file does not exist yet.
		return InputFile;
	}

}
