/* Stand-in of the base SDK's quit callback: the game closes itself when quit() runs. */
package com.cs.master.callback;

public interface CSMasterQuitCallBack {
    void quit();
}
