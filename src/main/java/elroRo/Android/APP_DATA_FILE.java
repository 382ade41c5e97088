package elroRo.Android;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds paths under <base>/Uncle_KEI_APP/<app name> and opens file streams there.
 */
public class APP_DATA_FILE
{
  String m_Path;		// 保存先ルートパス
  String m_AppName;
  String m_PathApp;	// アプリ毎の保存先ルートパス
  String m_FullPath;
  
  public APP_DATA_FILE( String ex_Path, String ex_AppName )
  {
    m_Path	= ex_Path;
    m_AppName	= ex_AppName;
    // The directory is created at construction time and again whenever the base path changes.
    this.Path_Init( m_AppName );
  }

  /**<<PRIVATE>>
   * パス初期化実行
   *
   * @param ex_AppName	アプリ名
   */
  private void Path_Init( String ex_AppName )
  {
    m_PathApp	= m_Path;
    // For example, base "/sdcard" and app "Nav" give "/sdcard/Uncle_KEI_APP/Nav".
    m_PathApp	+= "/Uncle_KEI_APP/" + ex_AppName;
    File	Kei_Dir =new File( m_PathApp );
    if( !Kei_Dir.exists() ){
      // The result of mkdirs is not checked. A failure here shows up later as a null stream from
      // the open methods.
      Kei_Dir.mkdirs();
    }
  }
  /**
   * パスを設定する
   *
   * @param ex_Path	アプリデータの保存機器名とフォルダー等のパス
   */
  public void BasePath_Set( String ex_Path )
  {
    // The base path and the app directory are updated together. m_FullPath keeps its last value
    // until the next save.
    m_Path	= ex_Path;
    this.Path_Init( m_AppName );
  }

  /**
   *	パス＋ファイルの完全ファイル名
   *
   * @param ex_FileName	ファイル名
   * @return	パス＋ファイル名
   */
  public String FullPath_Get( String ex_FileName )
  {
    String	ot_FullPath;
    ot_FullPath	= m_PathApp;
    ot_FullPath	+= "/";
    ot_FullPath	+= ex_FileName;

    return ot_FullPath;
  }
  /**
   * アクセス権の為の微妙な準備（ファイル作成）
   *
   * @param ex_FileName	ファイル名
   * @return IO用のアクセス権返却
   */
  public FileOutputStream NEW_FILE_Save( String ex_FileName )
  {
    FileOutputStream  fos         = null;

    // The full path is kept in m_FullPath, unlike in NEW_FILE_Load.
    m_FullPath  =m_PathApp;
    m_FullPath  +="/";
    m_FullPath  +=ex_FileName;

    try {
      // Creates the file or truncates an existing one. The caller must close the stream and must
      // handle null on failure.
      fos = new FileOutputStream( m_FullPath );
    } catch ( IOException e ) {
      e.printStackTrace();
      Log.d( "APP_DATA_FILE", "×保管用　作成に失敗しました" );
      fos	= null;
    }
    return fos;
  }

  /**
   * アクセス権の為の微妙な準備（ファイル読み込み）
   * このファイルが存在するのが前提
   *
   * @param ex_FileName	ファイル名
   * @return IO用のアクセス権返却
   */
  public FileInputStream NEW_FILE_Load( String ex_FileName )
  {
    FileInputStream  fos         = null;
    String    FullPath;

    FullPath  =m_PathApp;
    FullPath  +="/";
    FullPath  +=ex_FileName;

    try {
      // A missing file throws FileNotFoundException, an IOException, so null is returned. Callers
      // must check for null.
      fos = new FileInputStream( FullPath );
    } catch ( IOException e ) {
      e.printStackTrace();
      Log.d( "APP_DATA_FILE", "×読み込み用　作成に失敗しました" );
      fos	= null;
    }
    return fos;
  }

  /**
   * Closes a stream, also one that an error left open; a failure to close is only printed.
   */
  static void Close( Closeable ex_Stream )
  {
    try {
      ex_Stream.close();
    } catch ( IOException e ) {
      e.printStackTrace();
    }
  }
}
