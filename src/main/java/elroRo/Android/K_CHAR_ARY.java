/*
 * Twenty-char buffer filled one char at a time, with a zero after the last char, so at most 19
 * characters fit.
 */
package elroRo.Android;

public class K_CHAR_ARY {

    char[]	m_CharAry	=	new char[ 20 ];
    int		m_Num		=	0;

    K_CHAR_ARY()
    {
    }

    void	AppendChar( char ex_Ch )
    {
        m_CharAry[ m_Num ]	=	ex_Ch;
        m_Num++;
        m_CharAry[ m_Num ]	=	(char)0;
    }

    int		GetLength()
    {
        return	m_Num;
    }

    char[]	Ary_Get()
    {
        return	m_CharAry;
    }

}
