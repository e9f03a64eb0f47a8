package com.pelvivio.awo.mobile.ra.model.config;

/**
 * One key entry of the main configuration.
 */
public class Keys {
}
