/*
 * A Paint that saves and loads its color and stroke width as a fixed 24-byte record: an int, a
 * float and four reserved ints. Load must read in the order Save writes.
 */
package elroRo.Android;

import android.graphics.Paint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// ********************************************************
//      A Extand : Method
// ********************************************************
public class K_PAINT extends Paint {
    public    void   Save( DataOutputStream ex_File ){
    	try {
    		ex_File.writeInt( getColor() ) ;
    		ex_File.writeFloat( getStrokeWidth() ) ;
    		//予備領域
    		ex_File.writeInt( 0 ) ;
    		ex_File.writeInt( 0 ) ;
    		ex_File.writeInt( 0 ) ;
    		ex_File.writeInt( 0 ) ;
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox("K_PAINT : 保管に失敗しました");
		}
    }
	//---------------------------------------------------------------------------
	//　ＩＮ
	//---------------------------------------------------------------------------
    public    void   Load( DataInputStream ex_File ){
    	try {
    		    // On a read failure, values read before it stay set, and a message box is shown.
    		    setColor( ex_File.readInt() ) ;
    		    setStrokeWidth( ex_File.readFloat() ) ;
    		    ex_File.readInt() ;
    		    ex_File.readInt() ;
    		    ex_File.readInt() ;
    		    ex_File.readInt() ;
 		  } catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox( "K_PAINT : 読み込みに失敗しました" ) ;
		}
    }
}
