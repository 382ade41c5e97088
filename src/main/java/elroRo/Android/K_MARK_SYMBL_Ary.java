/*
 * Keeps a list of symbols built from three string resources and fills a list adapter with their
 * names. TestLoad clears and refills the list. Adapter_SetUp clears the adapter and adds each
 * symbol's Name_Get result in list order. Save does nothing.
 */
package elroRo.Android;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class K_MARK_SYMBL_Ary extends ArrayList<K_MARK_SYMBL> {

	private static final long serialVersionUID = 1L;

	K_MARK_SYMBL_Ary(){
		m_Name = new String("シンボル一覧");
	}

	private String m_Name;
	public final String Name_Get(){ return m_Name;} 

	public void Adapter_SetUp( ArrayAdapter<String> ex_Adapter )
	{
		String Wk_Name;
		ex_Adapter.clear();
		for( int i = 0; i < this.size(); i++ ){
			Wk_Name = this.get(i).Name_Get();
			ex_Adapter.add( Wk_Name );
		}
	}

	public void Save(){

	}

	/**
	 * Clearing first keeps repeated calls from doubling the list.
	 */
	public void TestLoad( Context ex_AppContext ){

		clear();	//	リスト全クリア
		Resources theRes = ex_AppContext.getResources();

		add( new K_MARK_SYMBL( theRes.getString( R.string.r_STR_SYMBLOL_TYPE_1 ) ));
		add( new K_MARK_SYMBL( theRes.getString( R.string.r_STR_SYMBLOL_TYPE_2 ) ));
		add( new K_MARK_SYMBL( theRes.getString( R.string.r_STR_SYMBLOL_TYPE_3 ) ));
	}
}
