/* Stand-in of the base SDK's init callback, written from its callers. */
package com.cs.master.callback;

public interface CSMasterInitCallBack {
    void onInitSucces(int code, String msg);
}
