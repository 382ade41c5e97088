/*
 * Keeps the names of mark types, loaded from six string resources, and copies them into a list
 * adapter. TestLoad clears the list and adds the names in a fixed order starting with the general
 * type, so each position stays the same across calls. Adapter_SetUp clears the adapter and adds
 * every name in that order. Save does nothing.
 */
package elroRo.Android;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class K_MARK_TYPE_Ary extends ArrayList<String>  {

	private static final long serialVersionUID = 1L;

	K_MARK_TYPE_Ary(){
		m_Name = new String("マークタイプ一覧");
	}

	private String m_Name;
	public final String Name_Get(){ return m_Name;} 

	/**
	 * Clearing the adapter first means each call replaces its entries.
	 */
	public void Adapter_SetUp( ArrayAdapter<String> ex_Adapter )
	{
		ex_Adapter.clear();
		for( int i = 0; i < this.size(); i++ ){
			ex_Adapter.add( this.get(i));
		}
	}

	public void Save(){

	}

	public void TestLoad( Context ex_AppContext ){
		
		clear();	//	リスト全クリア
		Resources theRes = ex_AppContext.getResources();
		
		add( theRes.getString( R.string.r_STR_MARK_TYPE_NAME_GENERAL ) );
		add( theRes.getString( R.string.r_STR_MARK_TYPE_NAME_FISH ) );
		add( theRes.getString( R.string.r_STR_MARK_TYPE_NAME_SEAWEED ) );
		add( theRes.getString( R.string.r_STR_MARK_TYPE_NAME_FISHREEF ) );
		add( theRes.getString( R.string.r_STR_MARK_TYPE_NAME_BOUY ) );
		add( theRes.getString( R.string.r_STR_MARK_TYPE_NAME_DANGER ) );
	}
}
