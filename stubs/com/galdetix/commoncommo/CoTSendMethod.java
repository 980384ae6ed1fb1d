// Stand-in for the host's CoT send method (com.galdetix.commoncommo.CoTSendMethod).
package com.galdetix.commoncommo;

public enum CoTSendMethod {
    TAK_SERVER
}
