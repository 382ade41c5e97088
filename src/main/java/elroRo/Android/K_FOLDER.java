/*
 * Tests whether a folder accepts writes by creating a small test file in it and deleting it again,
 * and reports a failure through a message box.
 */
package elroRo.Android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class K_FOLDER {
	// テストファイルを書き込んで削除し，書き込み可否を返す
	boolean Can_Write(String ex_Path){
		String  TestPath;
		// Because the name is fixed, an existing file of that name in the folder is overwritten
		// and then deleted.
		TestPath = new String(ex_Path+"/"+"CanWrite.test");
		FileOutputStream TestStream = null;
		
		try{
			TestStream = new FileOutputStream(TestPath);
			// write(int) stores only the low byte of this number; the content does not matter,
			// only whether the write succeeds.
			TestStream.write(20120220);
			TestStream.flush();
			TestStream.close();
		}catch(IOException e){
			e.printStackTrace();
			// A stream opened before the failure is closed, and its test file removed.
			if( TestStream != null ){
				APP_DATA_FILE.Close( TestStream );
				new File(TestPath).delete();
			}
			DBG_MsgBox.MsgBox("Folder"+ex_Path+"\n書き込めません");
			return false;
		}
		File thefile = new File(TestPath);
		thefile.delete();
		return true;
	}
	
	
}
