/*
 * Declares an empty public class with no fields or methods.
 */
package com.garritec.facebook;

public class facebookLogin {

}
