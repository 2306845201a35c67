/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivonex.appsflyer;

public class CustomEvent {
}
