/*
 * Declares an empty class with no fields or methods.
 */
package com.alnelor.gamecenter.http;

public class AsyncHttpSender {
}
