/*
 * Converts coordinates between numbers and text with N/S/E/W prefixes. The constructor formats a
 * point's absolute latitude and longitude with Location.convert and adds the hemisphere letter.
 * Convert strips such a prefix, turning S and W into a minus sign, then parses degree, minute or
 * second fields split on ':'.
 */
package elroRo.Android;

import android.location.Location;

public class LogiLati {

	private String	m_Str_Lati ;
	private String	m_Str_Logi ;

	// コンストラクタ 
	public LogiLati( K_G_POINT ex_Point , int ex_FormatID ){
		
		String str_Lati ;
		double	Lati	= ex_Point.Lati_Get() ;
		// Negative values are negated and tagged S or W, so -35.5 becomes "S:" followed by the
		// text for 35.5.
		if( Lati < 0 ){
			str_Lati =  Location.convert( -Lati ,ex_FormatID ) ;
			m_Str_Lati = "S:" + str_Lati ;
		}else{
			str_Lati = Location.convert(  Lati ,ex_FormatID ) ;
			m_Str_Lati = "N:" + str_Lati ;
		}
		
		String str_Logi ;
		double	Logi	= ex_Point.Logi_Get() ;
		if( Logi < 0 ){
			str_Logi = Location.convert( -Logi , ex_FormatID ) ;
			m_Str_Logi = "W:" + str_Logi ;
		}else{
			str_Logi = Location.convert( Logi , ex_FormatID ) ;
			m_Str_Logi = "E:" + str_Logi ;
		}
	}

	// 経度(Logitude)を文字列で取り出す
	public String	Str_Logi_Get(){
		return m_Str_Logi ;
	}

	// 緯度(Latitude)を文字列で取り出す
	public String	Str_Lati_Get(){
		return m_Str_Lati ;
	}

	///////////////////////////////////////////////////////////////////
	// 文字列として入力する場合
	///////////////////////////////////////////////////////////////////
	public static double Convert( String ex_Str_LogiLati , int ex_FormatID ){
	
		double	res = 0.0 ;
	
		String str_LogiLati = Str_Normarize(ex_Str_LogiLati) ;

		// Any other format ID returns 0.0. A missing field throws ArrayIndexOutOfBoundsException,
		// and bad text throws NumberFormatException.
		switch( ex_FormatID ) {
			case Location.FORMAT_DEGREES :
				res = Double.valueOf( str_LogiLati ) ;
				break ;
			case Location.FORMAT_MINUTES :
				{	
					String[] strary = str_LogiLati.split(":");
					double Deg = Double.valueOf( strary[0] ) ;
					double Mnt = Double.valueOf( strary[1] )/60.0 ;
					// "-0" も負として扱う
					boolean Minus = strary[0].trim().startsWith("-") ;
					// Example: "S:35:30" becomes "-35:30", giving Deg = -35 and Mnt = 0.5 negated,
					// so the result is -35.5.
					if( Minus )
						Mnt = -Mnt ;
					res = Deg+Mnt ;
				}
				break ;
			case Location.FORMAT_SECONDS :
				{
					String[] strary = str_LogiLati.split(":");
					double Deg = Double.valueOf( strary[0] ) ;
					double Mnt = Double.valueOf( strary[1] )/60.0 ;
					// "-0" も負として扱う
					boolean Minus = strary[0].trim().startsWith("-") ;
					if( Minus )
						Mnt = -Mnt ;
					double sec	= Double.valueOf( strary[2] )/3600.0 ;
					if( Minus )
						sec = -sec ;
					res = Deg+Mnt+sec ;
				}
				break ;
			default :
				break ;
		}
		return res ;
	}
	
	private static String Str_Normarize( String ex_Str ){
		// An empty string throws here because charAt(0) needs a character; lower-case prefixes are
		// accepted as well.
		char head = ex_Str.charAt(0) ;
		String res ;
		if( head == 'E' ){
			res = ex_Str.replace( "E:" , "" ) ;
		}else if( head == 'e' ){
			res = ex_Str.replace( "e:" , "" ) ;
		}else if( head == 'W' ){
			res = ex_Str.replace( "W:" , "-" ) ;
		}else if( head == 'w' ){
			res = ex_Str.replace( "w:" , "-" ) ;
		}else if( head == 'N' ){
			res = ex_Str.replace( "N:" , "" ) ;
		}else if( head == 'n' ){
			res = ex_Str.replace( "n:" , "" ) ;
		}else if( head == 'S' ){
			res = ex_Str.replace( "S:" , "-" ) ;
		}else if( head == 's' ){
			res = ex_Str.replace( "s:" , "-" ) ;
		}else{
			res = ex_Str ;
		}
		return res ;
	}
}
