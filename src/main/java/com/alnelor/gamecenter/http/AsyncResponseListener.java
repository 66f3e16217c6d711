/*
 * Callback pair receiving either the response HttpEntity or the Throwable on failure.
 */
package com.alnelor.gamecenter.http;

import org.apache.http.HttpEntity;

public interface AsyncResponseListener {

	public void onResponseReceived(HttpEntity result);

	public void onResponseReceived(Throwable error);

}
