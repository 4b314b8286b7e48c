// The maker's own library com.licaigc (written from its callers): a customer-service event, handed
// to CustService.CustServiceListener. No message service exists here, so none is ever delivered.
package com.licaigc.feedback;

public class CustServiceEventBean {
}
