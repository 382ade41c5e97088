/*
 * Wraps the map screen's toolbar widgets and keeps them in step with a shared MAP_APP_STAT.
 * Ctrl_SetUp must run first to bind the views from the activity layout. AppStat_SetUp then links
 * the state object and copies its flags into the toggles. Each f_Cmd_ method reads one toggle and
 * writes it back to the state. CENTER_LOCK_Push and CENTER_LOCK_Pop save and release the centre
 * lock, then restore it, while disabling and re-enabling its button.
 */
package elroRo.Android;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

public class K_TOOLBAR_0 {
    private TextView            m_Text1         = null ;
    private TextView            m_Text2         = null ;
    private TextView            m_Text3         = null ;
    private ToggleButton        m_CenterLock            ;
    private ToggleButton        m_Compass               ;
    private ToggleButton        m_Scale                 ;
    private Button              m_Point                 ;
    private ToggleButton        m_Cursor                ;
    private ToggleButton        m_Navi                  ;
    private ToggleButton        m_AreaMap               ;
    private MAP_APP_STAT        m_AppStat       = null ; /// Controlは オーナーCtrlを参照する

    public K_TOOLBAR_0            () {

        m_Text1     = null ;
        m_Text2     = null ;
        m_Text3     = null ;

        m_CenterLock
                    = null ;
        m_Compass   = null ;
        m_Scale     = null ;
        m_Point     = null ;
        m_Cursor    = null ;
        m_Navi      = null ;
        m_AreaMap   = null ;

        m_AppStat   = null ;

        // Starts false, so a Pop without an earlier Push restores the centre lock as off.
        m_CnterLock_BK
                    = false;
    }

    public void Ctrl_SetUp(Activity ex_Activity){
        m_Text1     = (TextView)    ex_Activity.findViewById(R.id.textView1);
        m_Text2     = (TextView)    ex_Activity.findViewById(R.id.textView2);
        m_Text3     = (TextView)    ex_Activity.findViewById(R.id.textView3);


        m_CenterLock
                    = (ToggleButton)ex_Activity.findViewById(R.id.toggleButton1);
        m_Compass   = (ToggleButton)ex_Activity.findViewById(R.id.toggleButton2);
        m_Scale     = (ToggleButton)ex_Activity.findViewById(R.id.toggleButton3);
        m_Point     = (Button) 		ex_Activity.findViewById(R.id.toggleButton5);
        m_Cursor    = (ToggleButton)ex_Activity.findViewById(R.id.toggleButton6);
        m_Navi      = (ToggleButton)ex_Activity.findViewById(R.id.toggleButton7);
        m_AreaMap   = (ToggleButton)ex_Activity.findViewById(R.id.toggleButton8);
    }
    public void AppStat_SetUp(MAP_APP_STAT ex_AppStat){
        m_AppStat   = ex_AppStat ;

        // Dereferences the toggles, so Ctrl_SetUp must already have bound them.
        m_CenterLock .setChecked( m_AppStat.LockCenter_Get( ) ) ;
        m_Compass    .setChecked( m_AppStat.Compass_Get(    ) ) ;
        m_Scale      .setChecked( m_AppStat.Scale_Get(      ) ) ;
        m_Cursor     .setChecked( m_AppStat.CursorMode_Get( ) ) ;
        m_Navi       .setChecked( m_AppStat.NAVI_Mode_Get(  ) ) ;
        m_AreaMap    .setChecked( m_AppStat.AreaMap_Get(    ) ) ;
    }    

    void String1_Set( String ex_Str    ){
        m_Text1.setText( ex_Str );
    }
    void String2_Set( String ex_Str    ){
        m_Text2.setText( ex_Str );
    }
    void String3_Set( String ex_Str    ){
        m_Text3.setText( ex_Str );
    }

    /** 中心固定の状態を退避して解除し ボタンを無効化
     *
     */
    private boolean                 m_CnterLock_BK ;
    public void CENTER_LOCK_Push(){
        // Saves the current lock before clearing it. A second Push without a Pop saves the false
        // set by the first one, so the following Pop restores off.
        m_CnterLock_BK  = m_AppStat.LockCenter_Get( ) ;
        m_AppStat.LockCenter_Set(false );
        m_CenterLock.setEnabled( false ) ;
        // Shows a fixed image while disabled; Pop puts the selector back.
        m_CenterLock.setBackgroundResource( R.drawable.k_center_68_09 );
        m_CenterLock.invalidate() ;
    }
    /** 退避した中心固定の状態を戻し ボタンを有効化
     *
     */
    public void CENTER_LOCK_Pop(){
        m_AppStat.LockCenter_Set( m_CnterLock_BK ) ;
        m_CenterLock.setEnabled( true ) ;
        m_CenterLock.setBackgroundResource( R.drawable.selector_center );
        m_CenterLock.invalidate() ;
    }

    /** カーソルボタンを強制的にOFF
     *
     */
    public void CURSOR_Set_Off_force(){
        // Changes only the button; the state in m_AppStat is not written here.
        m_Cursor.setChecked( false ) ;
    }

    /** ボタンの状態を中心固定に反映
     *
     */
    public boolean f_Cmd_CNTER_Lock(  ){
                    // The toggle's checked state is the source of truth. It is copied into the
                    // state object and returned to the caller.
                    boolean Rtn = m_CenterLock.isChecked( ) ;
        m_AppStat.LockCenter_Set( Rtn ) ;
        return  Rtn         ;
    }

    public boolean f_Cmd_COMPASS(  ){
                    boolean Rtn = m_Compass.isChecked( ) ;
        m_AppStat.Compass_Set( Rtn ) ;
        return  Rtn         ;
    }

    public boolean f_Cmd_SCALE(  ){
                    boolean Rtn = m_Scale.isChecked( ) ;
        m_AppStat.Scale_Set( Rtn ) ;
        return  Rtn         ;
    }

    public boolean f_Cmd_AREAMAP(  ){
                    boolean Rtn = m_AreaMap.isChecked( ) ;
        m_AppStat.AreaMap_Set( Rtn ) ;
        return  Rtn         ;
    }
    /** NAVIボタンの状態を強制的に設定
     *
     */
    public void NAVI_Set_force( boolean ex_Flg ){
        // Sets only the button. Nothing here writes the navigation mode back to m_AppStat.
        m_Navi .setChecked( ex_Flg ) ;
    }

} /* End Class */
