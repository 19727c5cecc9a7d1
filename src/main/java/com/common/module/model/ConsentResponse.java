package com.common.module.model;

/** The consent server's answer to a posted choice; the app does not read it. */
public class ConsentResponse {
}
