/*
 * Declares an empty class with no fields or methods.
 */
package com.alnelor.gamecenter;

public class ErrorCode {
}
