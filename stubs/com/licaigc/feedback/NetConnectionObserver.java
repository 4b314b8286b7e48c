// The maker's own library com.licaigc (written from its callers): told when the network state
// changes.
package com.licaigc.feedback;

public interface NetConnectionObserver {
    void updateNetStatus(int netStatus);
}
