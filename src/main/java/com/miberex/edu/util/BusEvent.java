/*
 * Groups small event payload classes that are each identified by their type. The four classes with
 * fields get their values only through the constructor and expose them read-only, while the two
 * empty classes carry no data.
 */
package com.miberex.edu.util;

public class BusEvent {
  public static class LoginEvent {
    private boolean loginSuccess;

    public boolean isLoginSuccess() {
      return this.loginSuccess;
    }

    public LoginEvent(boolean loginSuccess) {
      this.loginSuccess = loginSuccess;
    }
  }

  public static class LoginOutEvent {
    private boolean isOut;

    public boolean isOut() {
      return this.isOut;
    }

    public LoginOutEvent(boolean isOut) {
      this.isOut = isOut;
    }
  }

  /**
   * Has no fields, so a receiver reacts to the event's type alone.
   */
  public static class OtherLoginEvent {
  }

  public static class ShowNavEvent {
    private boolean show;

    public ShowNavEvent(boolean show) {
      this.show = show;
    }

    public boolean isShow() {
      return this.show;
    }
  }

  public static class UpdateUserInfoEvent {
  }

  public static class UserFocusChangeEvent {
    private boolean isFocus;

    private String userId;

    public String getUserId() {
      return this.userId;
    }

    public boolean isFocus() {
      return this.isFocus;
    }

    /**
     * Pairs a user id with that user's new focus state, and stores userId as given.
     */
    public UserFocusChangeEvent(String userId, boolean isFocus) {
      this.userId = userId;
      this.isFocus = isFocus;
    }
  }
}
