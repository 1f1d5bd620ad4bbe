/*
 * Declares an empty class with no fields or methods.
 */
package com.miberex.edu.bean;

public class UserMessage {
}
