/*
 * Runs a one-shot timer on the Android Handler queue. OneShot_Start posts a single message with
 * code 5, and handleMessage passes it to the owner's TimerCallBack unless Stop was called. A
 * repeating tick needs OneShot_Start to be called again for each period.
 */
package elroRo.Android;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class K_TIMER_HDLR extends Handler {
    
    private K_OVL_LOC           m_Owner         = null ;
    private boolean             m_Stop_Request         ;
                                      
    public K_TIMER_HDLR( K_OVL_LOC     ex_Owner ){ /* ctor */
        m_Owner         = ex_Owner                  ; 
        m_Stop_Request  = false ;
    } /* ctor */

    /** 受信
     *
     */
    @Override
    public void handleMessage( Message ex_Msg ){               /* ここで Timer で期待されるタイミングごとの処理を書く */

        // Messages with any other code are ignored. A code-5 message that arrives after Stop is
        // dropped here rather than removed from the queue.
        if( ex_Msg.what == 5 ){
            if( !m_Stop_Request ){
                m_Owner.TimerCallBack( ex_Msg ) ;
            }
        }            
    }

    /** 受信設定
     *
     */
    public void OneShot_Start( long   ex_Interval ){
        // Clearing the flag means an earlier message still waiting in the queue will also be
        // delivered.
        m_Stop_Request  = false ;
        Message             Msg = obtainMessage(  5 ) ;    /* 戻りがこのMsgに */
        // Based on uptimeMillis, which does not advance during deep sleep, so the delay stretches
        // while the device sleeps.
        long NextTime = SystemClock.uptimeMillis() ;
        NextTime = NextTime + ex_Interval  ;
                                                            ;

        sendMessageAtTime( Msg , NextTime ) ;
                                                            ;
    }
                                                            ;
                                                            ;
    /** 受信停止設定
     *
     */
    public void Stop( ){
        m_Stop_Request  = true ;
    }

}
