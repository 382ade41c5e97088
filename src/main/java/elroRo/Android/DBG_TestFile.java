/*
 * Writes a fixed sequence of values to a test file opened by APP_DATA_FILE.NEW_FILE_Save, using a
 * DataOutputStream. The sequence is shorts, booleans, an int, longs, doubles, and then strings. On
 * an IOException it prints the trace, shows a toast, closes the file and returns false.
 */
package elroRo.Android;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DBG_TestFile {
	final String	st_DBG_TestFileName="DBG_TestFile.bin000";
	
	
	public DBG_TestFile()
	{
		;
	}
	
	public boolean Save(APP_DATA_FILE ex_SD_File)
	{
		FileOutputStream	DBGTestFile;
		DataOutputStream	DBGTestDataFile;
		
		boolean	Ok = true;
		
		Log.d("デバッグ用テストファイル", "セーブ");
	
		DBGTestFile	=ex_SD_File.NEW_FILE_Save (st_DBG_TestFileName);
		// DataOutputStream writes big-endian fixed widths: 2 bytes per short, 1 per boolean, 4 per
		// int and 8 per long or double. The 22 values before the strings therefore fill
		// 8+4+4+16+32+8 = 72 bytes.
		DBGTestDataFile = new DataOutputStream (DBGTestFile);
		
		short		shortVal = 0x1234;
		long		longVal  = 0x12345678;
		double		doubleVal= 0.0;
		
		String text;

		try {
			DBGTestDataFile.writeShort (shortVal);
			DBGTestDataFile.writeShort (shortVal);
			DBGTestDataFile.writeShort (shortVal);
			DBGTestDataFile.writeShort (shortVal);
			
			DBGTestDataFile.writeBoolean (true);
			DBGTestDataFile.writeBoolean (false);
			DBGTestDataFile.writeBoolean (true);
			DBGTestDataFile.writeBoolean (false);

			longVal= 0x12345678;
			DBGTestDataFile.writeInt ((int)longVal);

			longVal= -2004318072;
			DBGTestDataFile.writeLong (longVal);
			longVal=  1431655765;

			DBGTestDataFile.writeLong (longVal);
			
			doubleVal= 0.0;
			DBGTestDataFile.writeDouble (doubleVal);
			doubleVal= 1.0;
			DBGTestDataFile.writeDouble (doubleVal);
			doubleVal= 2.0;
			DBGTestDataFile.writeDouble (doubleVal);
			doubleVal= 3.0;
			DBGTestDataFile.writeDouble (doubleVal);

			shortVal= 0x1234;
			DBGTestDataFile.writeShort (shortVal);
			DBGTestDataFile.writeShort (shortVal);
			DBGTestDataFile.writeShort (shortVal);
			DBGTestDataFile.writeShort (shortVal);

			text= "文字列０";			// "０"=0xFF10
			// writeUTF puts a 2-byte length before each string and encodes it as modified UTF-8,
			// so each full-width digit takes 3 bytes.
			DBGTestDataFile.writeUTF (text);
			text= "文字列０１";		// "０"=0xFF10 "１"=0xFF11
			DBGTestDataFile.writeUTF (text);
			text= "文字列０１２";	// "２"=0xFF12
			DBGTestDataFile.writeUTF (text);
			text= "文字列０１２３";	// "３"=0xFF13
			DBGTestDataFile.writeUTF (text);
			text= "12345678";
			DBGTestDataFile.writeUTF (text);
			text= "ABCDEFGH";
			DBGTestDataFile.writeUTF (text);
			DBGTestFile.flush ();
			DBGTestDataFile.close ();
	        DBGTestFile.close ();
		} catch (IOException e) {
			e.printStackTrace ();
			DBG_MsgBox.MsgBox(st_DBG_TestFileName+" ×書き込みに失敗しました");
			// Closes the raw file stream from the catch block, because a failed write skips the
			// close calls in the try block.
			APP_DATA_FILE.Close( DBGTestFile );
			Ok= false;
		}
		
		
		
		return Ok;
	}
	
	
}
