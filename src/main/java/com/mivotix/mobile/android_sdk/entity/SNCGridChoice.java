package com.mivotix.mobile.android_sdk.entity;

/**
 * Element type of the deprecated SNCGridChoices; grid choices are now SNCChoice objects of the
 * grid bets.
 */
@Deprecated
public class SNCGridChoice {
}
