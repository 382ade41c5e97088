/*
 * Holds the names of bottom types, taken from fixed string resources, and copies them into a list
 * adapter for display. TestLoad fills the list and Adapter_SetUp replaces the adapter's contents
 * with it, so the adapter shows nothing until TestLoad has run. Save does nothing.
 */
package elroRo.Android;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class K_MARK_BOTM_Ary extends ArrayList<String>  {

	private static final long serialVersionUID = 1L;

	K_MARK_BOTM_Ary(){
		m_Name = new String("底質タイプ一覧");
	}

	private String m_Name;
	public final String Name_Get(){ return m_Name;} 

	/**
	 * Clears the adapter first, so repeated calls replace its entries rather than append to them.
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

	/**
	 * Clears the list before adding, so repeated calls do not duplicate entries; the order of the
	 * adds fixes each name's index, with the unknown type at index 0.
	 */
	public void TestLoad( Context ex_AppContext ){
		
		clear();	//	リスト全クリア
		Resources theRes = ex_AppContext.getResources();
		
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_UNKNOWN ));
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_SANDS ));
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_MUD ));
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_SHELL ));
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_GRAVEL ));
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_STONE ));
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_ROCK ));
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_SEAWEED ));
		add( theRes.getString( R.string.r_STR_SEA_BED_TYPE_NAME_SEAWEED_G ));
	}
}
