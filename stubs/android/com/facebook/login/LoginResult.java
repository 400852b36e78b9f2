/* Stand-in for the Facebook SDK's LoginResult (never produced here). */
package com.facebook.login;

public class LoginResult {
}
