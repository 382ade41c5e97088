/*
 * Converts a latitude or longitude written as degrees, minutes and seconds into decimal degrees.
 * Double_by_GeoStr splits the text into up to three runs of number characters, chosen by
 * Is_Number, then passes them to the seconds helper or the minutes helper, or parses the degrees
 * alone.
 */
package elroRo.Android;

public class K_GEO_STR_CNV
{
	//************************************************
	//
	//		度・分・秒の文字列から値を取り出す
	//
	//************************************************
	double Double_by_GeoStr( String ex_Str )
	{
		String str_Dig = new String( "" );
		String str_Min = new String( "" );
		String str_Sec = new String( "" );

		// 度
		char ch;
		int i, len = ex_Str.length();
		// Each loop stops at the first character Is_Number rejects and consumes just that one
		// separator. The explicit ++i is needed because break skips the loop's own increment. For
		// example, "35:30:36" gives degrees "35", minutes "30" and seconds "36".
		for( i = 0; i < len; ++i )
		{
			ch = ex_Str.charAt(i);
			if( !Is_Number( ch ) )
			{
				++i;
				break;
			}
			str_Dig = str_Dig + ch;
		}
		
		// 分
		for( ; i < len; ++i )
		{
			ch = ex_Str.charAt(i);
			if( !Is_Number( ch ) )
			{
				++i;
				break;
			}
			str_Min = str_Min + ch;
		}
		
		// 秒
		for( ; i < len; ++i )
		{
			ch = ex_Str.charAt(i);
			if( !Is_Number( ch ) )
			{
				++i;
				break;
			}
			str_Sec = str_Sec + ch;
		}
		
		// 秒がある
		if( str_Sec.length() > 0 )
			return (Double_by_GeoStr_Sec( str_Dig, str_Min, str_Sec ) );
		
		// 分がある
		if( str_Min.length() > 0 )
			return (Double_by_GeoStr_Min( str_Dig, str_Min ) );
			
		// 度だけ
		// With no minutes or seconds, an empty degree field makes parseDouble throw
		// NumberFormatException.
		return( Double.parseDouble(str_Dig) );
	}

	//******************************************************
	//	度・分・秒形式からdoubleへと変換(秒がある場合)
	//******************************************************
	double Double_by_GeoStr_Sec( String ex_str_Dig
							   ,String ex_str_Min
							   ,String ex_str_Sec )
	{
		double dig	= Double.parseDouble( ex_str_Dig );
		double min	= Double.parseDouble( ex_str_Min ) / 60.0;
		// Worked example: "35", "30", "36" give 35 + 30/60 + 36/3600 = 35 + 0.5 + 0.01 = 35.51.
		double sec	= Double.parseDouble( ex_str_Sec ) / 3600.0;
		
		// Minutes and seconds take the sign of the degrees, so "-139:30" gives -139.5.
		return( dig + Math.copySign( min + sec, dig ) );
	}
	
	//******************************************************
	//	度・分・秒形式からdoubleへと変換(分がある場合)
	//******************************************************
	double Double_by_GeoStr_Min( String ex_str_Dig
							    ,String ex_str_Min )
	{
		double dig	= Double.parseDouble( ex_str_Dig );
		double min	= Double.parseDouble( ex_str_Min ) / 60.0;
		
		// copySign reads the sign bit, so "-0:30" parses the degrees as -0.0 and still yields
		// -0.5.
		return( dig + Math.copySign( min, dig ) );
	}

	//******************************************************
	//	数字かどうか調べる
	//******************************************************
	boolean Is_Number( char ex_Ch )
	{
		switch( ex_Ch )
		{
		// Signs and the decimal point count as number characters, so "-35.5" is taken as a single
		// degree field.
		case '+':
		case '-':
		case '.':
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			return (true);
		default:
			break;
		}
		
		return (false);
	}
}
