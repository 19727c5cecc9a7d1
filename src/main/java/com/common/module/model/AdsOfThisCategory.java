package com.common.module.model;

/** One house ad of the app's category; the app only counts them. */
public class AdsOfThisCategory {
}
