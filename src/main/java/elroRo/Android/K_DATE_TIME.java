/*
 * android.text.format.Time subclass; Now_Init sets it to the current time.
 */
package elroRo.Android;

import android.text.format.Time;

public class	K_DATE_TIME	extends	Time {

    K_DATE_TIME(){
	}

    public void Save(){
	}

    public void Now_Init()
	{
        this.setToNow();
	}

}
