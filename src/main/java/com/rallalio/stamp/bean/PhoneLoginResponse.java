package com.rallalio.stamp.bean;

import com.rallalio.mylibrary.bean.LoginResponse;

/**
 * The phone login's answer, of the same shape as the library's login answer.
 */
public class PhoneLoginResponse extends LoginResponse {
}
