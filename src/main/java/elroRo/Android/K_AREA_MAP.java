/*
 * Holds every item read from an area-map file and draws them only above a zoom threshold. Each
 * loader skips a 128-byte header and then hands the stream to D_ITEM_ARY. Load clears the existing
 * items first, while Load_File and Load_by_Streem append to them.
 */
package elroRo.Android;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class K_AREA_MAP {

	final	String st_AreaMapFileName	=	"Area1003.AreaMap";

	K_OPT_DISP_ZOOMLEVEL	m_ZoomLevel;

	D_ITEM_ARY	m_ItemAry;

	public K_AREA_MAP()
	{
		m_ZoomLevel		=	new K_OPT_DISP_ZOOMLEVEL(13, 20);
		m_ItemAry		=	new D_ITEM_ARY();
	}

    boolean  Enable_Get()
    {
        // Becomes true once any loader has added at least one item.
        return (m_ItemAry.size() > 0);
    }

    public	void Draw(MAP_CANVS	ex_MapCnvs)
    {
        // Uses the canvas zoom minus one. With a minimum of 13, a zoom of 14 gives 13 and draws
        // nothing, while 15 gives 14 and draws.
        int	ZoomLevel	=	ex_MapCnvs.ZoomLevel_Get() - 1;
        if(ZoomLevel > m_ZoomLevel.Limit_Min_Get()){
            m_ItemAry.Draw(ex_MapCnvs);
        }
    }

    public  void    Load( APP_DATA_FILE ex_SD_File )
    {
        FileInputStream		AreaMapFile =	ex_SD_File.NEW_FILE_Load(st_AreaMapFileName);
        if( AreaMapFile != null ){
            DataInputStream	AreaMapDataFile	=	new DataInputStream( AreaMapFile );

            try {
                // skip the 128-byte file header
                byte[]	Buf	=	new byte[128];
                AreaMapDataFile.read(Buf, 0, 128);
                // Clearing here makes this loader replace the items, unlike the other two loaders.
                m_ItemAry.clear();
                m_ItemAry.Load(AreaMapDataFile);
            } catch ( IOException e) {
                e.printStackTrace();

                DBG_MsgBox.MsgBox("K_AREA_MAP : 読み込みに失敗しました");
            }
            // Reached even after a read error, because the catch reports the error and does not
            // rethrow.
            APP_DATA_FILE.Close( AreaMapFile );
        }
    }

    public  void    Load_File( APP_DATA_FILE ex_SD_File, String ex_FileName )
    {
        FileInputStream		AreaMapFile =	ex_SD_File.NEW_FILE_Load(ex_FileName);
        if( AreaMapFile != null ){
            DataInputStream	AreaMapDataFile	=	new DataInputStream( AreaMapFile );

            try {
                byte[]	Buf	=	new byte[128];
                AreaMapDataFile.read(Buf, 0, 128);
                m_ItemAry.Load(AreaMapDataFile);
            } catch ( IOException e) {
                e.printStackTrace();

                DBG_MsgBox.MsgBox("K_AREA_MAP : 読み込みに失敗しました");
            }
            APP_DATA_FILE.Close( AreaMapFile );
        }
    }

    /**
     * The caller owns the stream; it is wrapped here but not closed.
     */
    public  void    Load_by_Streem( InputStream ex_Streem )
    {
        DataInputStream	AreaMapDataFile	=	new DataInputStream( ex_Streem );

        try {
            byte[]	Buf	=	new byte[128];
            AreaMapDataFile.read(Buf, 0, 128);
            m_ItemAry.Load(AreaMapDataFile);


        } catch ( IOException e) {
            e.printStackTrace();

            DBG_MsgBox.MsgBox("K_AREA_MAP : 読み込みに失敗しました");
        }
    }

}
