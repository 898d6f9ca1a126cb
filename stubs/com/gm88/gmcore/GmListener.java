// Replacement for the core library's game listener: the game receives every result as a Message.
package com.gm88.gmcore;

import android.os.Message;

public interface GmListener {
    void onCallBack(Message msg);
}
