// Stand-in for vivo's sign-in SDK config (not served here).
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    boolean mPassPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        mPassPrivacy = passPrivacy;
    }
}
