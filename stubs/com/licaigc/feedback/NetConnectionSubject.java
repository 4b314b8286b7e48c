// The maker's own library com.licaigc (written from its callers): keeps NetConnectionObservers and
// tells them of network state changes.
package com.licaigc.feedback;

public interface NetConnectionSubject {
    void addNetObserver(NetConnectionObserver observer);

    void removeNetObserver(NetConnectionObserver observer);

    void notifyNetObserver(int netStatus);
}
