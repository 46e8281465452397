/*
 * Declares an empty configuration type with no fields or methods.
 */
package com.mivotix.mobile.android_sdk.entity;

public class SNCConfigurationCustom {
}
