/*
 * Carries one status string, set once in the constructor and read back through getStatus.
 */
package com.aldator.fund.domain;

public class UpdateStatusEvent {
    private String status;

    public UpdateStatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

}
