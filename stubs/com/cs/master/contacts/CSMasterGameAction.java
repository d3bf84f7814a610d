/* Stand-in of the base SDK's game actions, the moments a game reports with submitUserInfo. */
package com.cs.master.contacts;

public enum CSMasterGameAction {
    ENTER_SERVER, LEVEL_UP
}
