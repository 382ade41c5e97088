package elroRo.Android;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;


public class D_ITEM_ARY extends ArrayList<D_ITEM>{
	private static final long serialVersionUID = 1L;

	D_ITEM_ARY()
	{
	}
	/**
	 * Clears the shared depth-label record so each depth group can place its label once per
	 * drawing pass.
	 */
	public void Draw(MAP_CANVS ex_MapCnvs)
	{
		D_ITEM_DEPTH_LINE.DepthGroupAry_Clear();
		int max = size();
		for (int i=0;i<max;i++){
			D_ITEM Item = get(i);
			Item.Draw(ex_MapCnvs);
		}
		
		return;
	}
	public boolean Load(DataInputStream ex_File)
	{
		try {
			// Skip the 64-byte header
			byte [] Buf = new byte [64];
			ex_File.read(Buf,0,64);
			int max = ex_File.readInt();
			int i = 0;
			if ( max != 0 ) {
				for (i=0;i<max;i++){
					// Per item: ID, one skipped int and 24 skipped bytes, then the item's own
					// fields.
					int ItemID = ex_File.readInt();
					ex_File.readInt();
					ex_File.read(Buf,0,24);
					
					D_ITEM Item = Fctry_Item ( ItemID );
					
					// An unknown item or a failed read leaves the stream out of line, so loading
					// stops there and the items before it stay.
					if ( Item == null || Item.Load(ex_File) == false ) {
						return false;
					}
					// Line items are read but not kept
					if ( D_ITEM.eITEM_ID_LINE != ItemID ) {
						add(Item);
					}
				}
			}
			
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			DBG_MsgBox.MsgBox("D_ITEM_ARY : 読み込みに失敗しました");
			return false;
		}
	}

	/**
	 * Returns null for any ID not listed here, including eITEM_ID_none and eITEM_ID_REF_POINT.
	 */
	D_ITEM Fctry_Item(int ex_ItemID)
	{
		D_ITEM Item;
		switch ( ex_ItemID ) {
		case D_ITEM.eITEM_ID_LINE:
			Item = new D_ITEM_LINE();
			break;
		case D_ITEM.eITEM_ID_DEPTH_LINE:
			Item = new D_ITEM_DEPTH_LINE();
			break;
		case D_ITEM.eITEM_ID_SEABED_ROCKY:
			Item = new D_ITEM_SEABED_ROCKY();
			break;
		case D_ITEM.eITEM_ID_PROHIBIT:
			Item = new D_ITEM_PROHIBIT();
			break;
		case D_ITEM.eITEM_ID_LIMIT_LINE:
			Item = new D_ITEM_LIMIT_LINE();
			break;
		default:
			Item = null;
			break;
		}
		
		return Item;
	}
}
