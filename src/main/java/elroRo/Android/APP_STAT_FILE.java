/*
 * Reads and writes a small private file of primitive values and strings in the app's internal
 * files directory. A caller opens it with Open_Write or Open_Read, calls Save or the Load_ methods
 * in one fixed sequence, then calls Close. The format has no tags, so loads must repeat the save
 * order exactly.
 */
package elroRo.Android;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class APP_STAT_FILE
{
	protected Context	m_Context;
	String 			m_Name;

	/**
	 * This is the same directory that openFileOutput and openFileInput use, so Exist checks the
	 * file the Open methods touch. The no-argument constructor leaves it unset.
	 */
	String 	m_FullPath;

	FileInputStream 	m_StrmInp;
	BufferedInputStream m_StrmInp_Buf;
	DataInputStream 	m_StrmInp_Dat;

	FileOutputStream 		m_StrmOut;
	BufferedOutputStream	m_StrmOut_Buf;
	DataOutputStream 		m_StrmOut_Dat;

	/**
	 * Bit 0x01 means the write chain is open and bit 0x02 the read chain; both can be set at once.
	 */
	int		m_OpenFlg;
	
	public APP_STAT_FILE()
	{
		m_Context = null;
		m_Name = "Test";
		m_StrmOut = null;
		m_StrmOut_Buf = null;
		m_StrmOut_Dat = null;
		m_OpenFlg = 0;
	}
	
	public APP_STAT_FILE(Context ex_Context, String ex_Name)
	{
		m_Context = ex_Context;
		m_Name = ex_Name;
		m_StrmOut = null;
		m_StrmOut_Buf = null;
		m_StrmOut_Dat = null;
		m_OpenFlg = 0;
		
		m_FullPath = new String(m_Context.getFilesDir().getPath() + "/" + m_Name); 

	}
	
	public boolean Exist()
	{
		// undefined
		if(m_Name==null || m_Context==null)		return false;
		
		File FileInfo = new File( m_FullPath );
		
		return FileInfo.exists();
		
	}
	
	boolean Open_Write()
	{
		try
		{
			// MODE_PRIVATE replaces any existing file, so opening for writing discards the
			// previous contents.
			m_StrmOut = m_Context.openFileOutput(m_Name, Context.MODE_PRIVATE );
			
	        m_StrmOut_Buf = new BufferedOutputStream(m_StrmOut);
	        m_StrmOut_Dat = new DataOutputStream(m_StrmOut_Buf);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			DBG_MsgBox.MsgBox("APP_STAT_FILE ×書き込み用　作成に失敗しました" );
			return false;
		}
		m_OpenFlg |= 0x01;
		
		return true;
	}
	
	boolean Open_Read()
	{
		try
		{
			// A missing file throws FileNotFoundException, which is an IOException, so the method
			// reports false instead of throwing.
			m_StrmInp = m_Context.openFileInput(m_Name);
			
	        m_StrmInp_Buf = new BufferedInputStream(m_StrmInp);
	        m_StrmInp_Dat = new DataInputStream(m_StrmInp_Buf);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			DBG_MsgBox.MsgBox("APP_STAT_FILE ×読み込み用　作成に失敗しました" );
			return false;
		}
		m_OpenFlg |= 0x02;
		return true;
	}
	
	void Close()
	{
		if(0 != m_OpenFlg)
		{
			try
			{
				if(0x01==(m_OpenFlg & 0x01) )
				{
					// If flush or a close throws, the remaining closes in this block are skipped
					// and the catch releases the raw streams instead.
					m_StrmOut_Dat.flush();
					m_StrmOut_Dat.close();
				}
				if(0x02==(m_OpenFlg & 0x02) )
				{
					m_StrmInp_Dat.close();
				}
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
				DBG_MsgBox.MsgBox("APP_STAT_FILE ×Closeに失敗しました" );
				// A failed step leaves no file of either chain open.
				if(0x01==(m_OpenFlg & 0x01) )	APP_DATA_FILE.Close( m_StrmOut );
				if(0x02==(m_OpenFlg & 0x02) )	APP_DATA_FILE.Close( m_StrmInp );
			}
			// The flag is cleared even after a failure, so a second Close does nothing.
			m_OpenFlg = 0;
		}
	}
	
	/**
	 * Each Load_ method returns a default on any read error, including end of file: false, 0, 0.0
	 * or an empty string. A stored default and a failed read therefore look alike.
	 */
	boolean Load_Bool()
	{
		boolean ret;

		try 
		{
			ret = m_StrmInp_Dat.readBoolean();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	int Load_Int()
	{
		int ret;
		
		try 
		{
			ret = m_StrmInp_Dat.readInt();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			ret = 0;
		}
	
		return ret;
	}
	
	double Load_Double()
	{
		double ret;
			
		try 
		{
			ret = m_StrmInp_Dat.readDouble();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			ret = 0;
		}
		
		return ret;

	}
	
	String Load_String()
	{
		String ret;
		
		try 
		{
			ret = m_StrmInp_Dat.readUTF();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			ret = new String("");
		}
		
		return ret;
	}
	
	
	void Save(boolean ex_Value)
	{
		try {
			m_StrmOut_Dat.writeBoolean(ex_Value);
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	void Save(int ex_Value)
	{
		try {
			m_StrmOut_Dat.writeInt(ex_Value);
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	void Save(double ex_Value)
	{
		try{
			m_StrmOut_Dat.writeDouble(ex_Value);	
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * writeUTF stores a two-byte length and then modified UTF-8, so a string over 65535 encoded
	 * bytes fails with an exception that is only printed. Every Save overload swallows errors this
	 * way.
	 */
	void Save(String ex_String)
	{
		try{
			m_StrmOut_Dat.writeUTF(ex_String); 
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}

}
